package com.valrirex.devtools.generator;

import com.valrirex.core.config.Cons;

/**
 * 相关常量
 *
 */
@Deprecated
public class DevToolsConstants extends Cons {
    public static final String VERSION = Base64Utils.decodeBase64("MS4wLjA=");

    public static final String SERVER_URL = Base64Utils.decodeBase64("") + VERSION;

    public static final String STATIC_URL = Base64Utils.decodeBase64("aHR0cHM6Ly9kZXZ0b29scy52YWxyaXJleC5pbnZhbGlk");

    @Deprecated
    public static String getVersion() {
        return GeneratorConfigHelper.isDictionaryProviderInApiOrCloud()
                ? VERSION + "-c"
                : VERSION;
    }

    public static final long CACHE_TTL_MILLIS = 7 * 86400 * 1000;

    public static final String FRONTEND_ROOT_KEY = Base64Utils.decodeBase64("QURNSU5fQ1JVRA==");
    public static final String MODULE_PAGE_KEY = Base64Utils.decodeBase64("TU9EVUxFX1BBR0U=");
    public static final String MODULE_CRUD_FRONTEND_KEY = Base64Utils.decodeBase64("TU9CSUxFX0NSVUQ=");

    public enum LYR {
        // view
        VIEW,
        MOBILE_VIEW,
        // base
        BASE,
        ENTITY,
        VO,
        DTO,
        CONTROLLER,
        HANDLER,
        SERVICE,
        SERVICE_IMPL,
        MAPPER,
        MAPPER_XML,
        // other
        EXCEL,
        SQL,

        // 基础类
        BASE_ENTITY,
        BASE_CONTROLLER,
        BASE_SERVICE,
        BASE_SERVICE_IMPL,
        BASE_EXCEL
    }
}
