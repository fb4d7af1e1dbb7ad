package com.valrirex.devtools.v2.mapper;

import com.valrirex.core.mapper.BaseCrudMapper;
import com.valrirex.devtools.generator.ResourcePermission;

import org.apache.ibatis.annotations.Mapper;

/**
 * 实体一Mapper
 *
 */
@Mapper
@Deprecated
public interface EntityOneMapper extends BaseCrudMapper<ResourcePermission> {

}
