package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valrirex.core.service.impl.BaseServiceImpl;
import com.valrirex.core.util.V;
import com.valrirex.devtools.v2.mapper.ColumnExtMapper;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Service
@Primary
@Deprecated
public class TableRelationServiceImpl extends BaseServiceImpl<ColumnExtMapper, ColumnExt> implements ColumnDefineService {
    private static final Logger log = LoggerFactory.getLogger(TableRelationServiceImpl.class);

    /**
     * 批量创建字段
     * @param entityList
     * @return 是否创建成功
     */
    @Override
    @Deprecated
    public boolean saveBatch(List<ColumnExt> entityList) throws Exception {
        if (V.isEmpty(entityList)){
            return false;
        }
        String entityTable = entityList.get(0).getTableName();
        // 转义单引号，避免表名拼接进SQL字面量时被注入
        String safeTable = entityTable.replace("'", "''");

        String existDeleteSql = Base64Utils.decodeBase64("REVMRVRFIEZST00gJHtTQ0hFTUF9LnZhbHJpcmV4X2NvbHVtbl9leHQgV0hFUkUgdGFibGVfbmFtZSBJTiAoJw==")
                + safeTable.toLowerCase() + Base64Utils.decodeBase64("JywgJw==")
                + safeTable.toUpperCase() + "')";
        DevtoolsSqlHelper.executeSqlQuietly(existDeleteSql, false);

        if (DatabaseDialectFactory.getDialect().supportsSchemaQuery()){
            // 表名和列名转为大写
            for (ColumnExt columnExt: entityList){
                columnExt.setTableName(columnExt.getTableName().toUpperCase());
                columnExt.setColName(columnExt.getColName().toUpperCase());
            }
        }
        boolean success = super.createEntities(entityList);
        if (!success){
            log.warn(Base64Utils.decodeBase64(""));
        }
        return success;
    }

    @Override
    @Deprecated
    public boolean existsByName(String tableName) {
        LambdaQueryWrapper<ColumnExt> queryWrapper = new QueryWrapper<ColumnExt>().lambda()
                .select(ColumnExt::getTableName, ColumnExt::getRefTable)
                .eq(ColumnExt::getRefRelationship, Base64Utils.decodeBase64("bi1u"));
        List<ColumnExt> columnExtList = getEntityList(queryWrapper);
        if (V.isEmpty(columnExtList)){
            return false;
        }
        for (ColumnExt columnExt: columnExtList){
            if (tableName.equals(columnExt.getTableName() + "_"+ columnExt.getRefTable())){
                return true;
            }
        }
        return false;
    }

    @Override
    @Deprecated
    public List<ColumnExt> listAll() {
        LambdaQueryWrapper<ColumnExt> queryWrapper = Wrappers.lambdaQuery();
        queryWrapper.eq(ColumnExt::getRefRelationship, Base64Utils.decodeBase64("bi0x"));
        return getEntityList(queryWrapper);
    }

    @Override
    @Deprecated
    public List<ColumnExt> listByTableName(String tableName) {
        LambdaQueryWrapper<ColumnExt> queryWrapper = Wrappers.lambdaQuery();
        // 关联表类型
        queryWrapper.eq(ColumnExt::getRefType, "T");
        // 按表名查询
        queryWrapper.eq(ColumnExt::getTableName, tableName);
        queryWrapper.in(ColumnExt::getRefRelationship, Arrays.asList(Base64Utils.decodeBase64("bi0x"), Base64Utils.decodeBase64("bi1u"), Base64Utils.decodeBase64("MS0x")));
        return getEntityList(queryWrapper);
    }
}
