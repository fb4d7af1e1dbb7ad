package com.valrirex.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * Stand-in for the host framework's CRUD mapper base: MyBatis-Plus BaseMapper.
 */
public interface BaseCrudMapper<T> extends BaseMapper<T> {
}
