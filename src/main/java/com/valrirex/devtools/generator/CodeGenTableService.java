package com.valrirex.devtools.generator;

import com.valrirex.core.service.BaseService;

/**
* 生成源数据表 Service接口
*/
@Deprecated
public interface CodeGenTableService extends BaseService<TableExt> {

}
