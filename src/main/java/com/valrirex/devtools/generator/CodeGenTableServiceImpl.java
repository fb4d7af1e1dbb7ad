package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.valrirex.core.entity.BaseEntity;
import com.valrirex.core.service.impl.BaseServiceImpl;
import com.valrirex.core.util.V;
import com.valrirex.devtools.v2.mapper.TableExtMapper;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

/**
 * 代码生成配置实现类
 */
@Service
@Primary
@Deprecated
public class CodeGenTableServiceImpl extends BaseServiceImpl<TableExtMapper, TableExt> implements CodeGenTableService {

    private static final Logger log = LoggerFactory.getLogger(CodeGenTableServiceImpl.class);


    @Deprecated
    @Override
    public boolean createEntity( TableExt entity) {
        // 根据表名判定是否已存在，存在则更新
        LambdaQueryWrapper<TableExt> wrapper = Wrappers.lambdaQuery(TableExt.class)
                .select(BaseEntity::getId)
                .eq(TableExt::getTableName, entity.getTableName());

        TableExt ormEntity = getSingleEntity(wrapper);
        if (V.isEmpty(entity.getModule())) {
            entity.setModule(null);
        }
        if (ormEntity == null) {
            super.createEntity(entity);
        } else {
            entity.setId(ormEntity.getId());
            super.updateEntity(entity);
        }
        return true;
    }



}
