/*
 * Registers a Spring service built on BaseServiceImpl over PanelMapper and Panel, and exposes it
 * as EntityQueryService. @Primary makes Spring pick it when several EntityQueryService beans could
 * be injected. The only member it adds is a logger.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.service.impl.BaseServiceImpl;
import com.valrirex.devtools.v2.mapper.PanelMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

/**
 * 插件服务
 */
@Service
@Primary
@Deprecated
public class PluginServiceImpl extends BaseServiceImpl<PanelMapper, Panel> implements EntityQueryService {
	
	private static final Logger log = LoggerFactory.getLogger(PluginServiceImpl.class);

}
