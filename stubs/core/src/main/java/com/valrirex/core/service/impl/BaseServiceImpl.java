/*
 * Most methods forward to the matching ServiceImpl call; createEntities and deleteEntities return
 * false on an empty collection without touching the database, and deleteEntities swaps BaseEntity
 * items for their ids.
 */
package com.valrirex.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valrirex.core.entity.BaseEntity;
import com.valrirex.core.mapper.BaseCrudMapper;
import com.valrirex.core.service.BaseService;
import com.valrirex.core.util.V;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the host framework's service base implementation: hands on to MyBatis-Plus
 * ServiceImpl.
 */
public class BaseServiceImpl<M extends BaseCrudMapper<T>, T> extends ServiceImpl<M, T> implements BaseService<T> {

    @Override
    public List<T> getEntityList(Wrapper<T> queryWrapper) {
        return list(queryWrapper);
    }

    @Override
    public T getSingleEntity(Wrapper<T> queryWrapper) {
        return getOne(queryWrapper, false);
    }

    @Override
    public T getEntity(Serializable id) {
        return getById(id);
    }

    @Override
    public boolean createEntity(T entity) {
        return save(entity);
    }

    @Override
    public boolean createEntities(Collection<T> entities) {
        if (V.isEmpty(entities)) {
            return false;
        }
        return saveBatch(entities);
    }

    @Override
    public boolean updateEntity(T entity) {
        return updateById(entity);
    }

    @Override
    public boolean updateEntity(Wrapper<T> updateWrapper) {
        return update(updateWrapper);
    }

    @Override
    public boolean deleteEntity(Serializable id) {
        return removeById(id);
    }

    @Override
    public boolean deleteEntities(Collection<? extends Serializable> idsOrEntities) {
        if (V.isEmpty(idsOrEntities)) {
            return false;
        }
        List<Serializable> ids = idsOrEntities.stream()
                .map(item -> item instanceof BaseEntity ? ((BaseEntity) item).getId() : item)
                .collect(Collectors.toList());
        return removeByIds(ids);
    }

    @Override
    public boolean deleteEntities(Wrapper<T> queryWrapper) {
        return remove(queryWrapper);
    }

    @Override
    public boolean exists(Wrapper<T> queryWrapper) {
        return getBaseMapper().exists(queryWrapper);
    }
}
