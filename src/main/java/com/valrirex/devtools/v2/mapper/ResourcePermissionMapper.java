package com.valrirex.devtools.v2.mapper;

import com.valrirex.core.mapper.BaseCrudMapper;
import com.valrirex.devtools.generator.ResourcePermission;

import org.apache.ibatis.annotations.Mapper;

/**
 * 资源权限Mapper
 *
 */
@Mapper
@Deprecated
public interface ResourcePermissionMapper extends BaseCrudMapper<ResourcePermission> {

}
