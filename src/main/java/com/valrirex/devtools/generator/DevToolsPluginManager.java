package com.valrirex.devtools.generator;

import com.valrirex.core.plugin.PluginManager;

/**
 * 插件管理
 */
@Deprecated
public class DevToolsPluginManager implements PluginManager {

}
