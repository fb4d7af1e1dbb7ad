package com.valrirex.devtools.v2.mapper;

import com.valrirex.core.mapper.BaseCrudMapper;
import com.valrirex.devtools.generator.ColumnExt;

import org.apache.ibatis.annotations.Mapper;

/**
 * 字段拓展Mapper
 *
 */
@Mapper
@Deprecated
public interface ColumnExtMapper extends BaseCrudMapper<ColumnExt> {

}
