package com.valrirex.core.plugin;

/**
 * Stand-in for the host framework's plug-in marker.
 */
public interface PluginManager {
}
