package com.valrirex.core.service;

import com.baomidou.mybatisplus.core.conditions.Wrapper;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the host framework's service base: only the members the devtools add-on calls.
 */
public interface BaseService<T> {

    List<T> getEntityList(Wrapper<T> queryWrapper);

    /** the first match, without an error on several */
    T getSingleEntity(Wrapper<T> queryWrapper);

    T getEntity(Serializable id);

    /** writes the generated id back to the entity */
    boolean createEntity(T entity);

    boolean createEntities(Collection<T> entities);

    boolean updateEntity(T entity);

    boolean updateEntity(Wrapper<T> updateWrapper);

    boolean deleteEntity(Serializable id);

    /** takes ids or entities */
    boolean deleteEntities(Collection<? extends Serializable> idsOrEntities);

    boolean deleteEntities(Wrapper<T> queryWrapper);

    boolean exists(Wrapper<T> queryWrapper);
}
