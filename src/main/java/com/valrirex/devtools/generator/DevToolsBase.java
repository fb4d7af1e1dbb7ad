/*
 * Adds nothing to BaseConfig2 except its own fixed serialVersionUID.
 */
package com.valrirex.devtools.generator;

/**
 * 基类
 */
@Deprecated
public class DevToolsBase extends BaseConfig2 {
	
	private static final long serialVersionUID = 1100111110100011000L;

}
