package com.valrirex.devtools.generator;

/**
 * 模型来源枚举
 */
public enum ModelOrigin {
    /**
     * 来源于后端
     */
    BACKED,
    /**
     * 来源于前端
     */
    FRONTEND,
    /**
     * 来源于后端的统计实体类
     */
    BACKED_STATISTIC_INIT,

    ;

}
