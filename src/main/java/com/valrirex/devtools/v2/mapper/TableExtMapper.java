package com.valrirex.devtools.v2.mapper;

import com.valrirex.core.mapper.BaseCrudMapper;
import com.valrirex.devtools.generator.TableExt;

import org.apache.ibatis.annotations.Mapper;

/**
 * 表扩展Mapper
 *
 */
@Mapper
@Deprecated
public interface TableExtMapper extends BaseCrudMapper<TableExt> {

}
