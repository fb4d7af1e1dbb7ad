package com.valrirex.devtools.generator;

import com.valrirex.core.service.BaseService;

/**
 * Panel 实体的基础服务接口
 */
@Deprecated
public interface EntityQueryService extends BaseService<Panel> {}
