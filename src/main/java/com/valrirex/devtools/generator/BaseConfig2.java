/*
 * Empty serializable type whose only member is a fixed serialVersionUID.
 */
package com.valrirex.devtools.generator;

import java.io.Serializable;

/**
 * 配置基类
 */
@Deprecated
public class BaseConfig2 implements Serializable {
    private static final long serialVersionUID = 1111011011111011101L;
}
