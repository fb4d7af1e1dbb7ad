package com.valrirex.devtools.v2.mapper;

import com.valrirex.core.mapper.BaseCrudMapper;
import com.valrirex.devtools.generator.Panel;

import org.apache.ibatis.annotations.Mapper;

/**
 * 面板Mapper
 *
 */
@Mapper
@Deprecated
public interface PanelMapper extends BaseCrudMapper<Panel> {

}
