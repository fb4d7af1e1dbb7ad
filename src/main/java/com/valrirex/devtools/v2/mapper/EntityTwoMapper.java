package com.valrirex.devtools.v2.mapper;

import com.valrirex.core.mapper.BaseCrudMapper;
import com.valrirex.devtools.generator.Panel;

import org.apache.ibatis.annotations.Mapper;

/**
 * 实体二Mapper
 *
 */
@Mapper
@Deprecated
public interface EntityTwoMapper extends BaseCrudMapper<Panel> {

}
