package com.valrirex.devtools.generator;

import com.valrirex.core.config.Cons;

/**
 * 相关常量
 *
 */
@Deprecated
public class DevToolsConstants extends Cons {
    public static final String VERSION = EncodedText.decode("");

    public static final String SERVER_URL = EncodedText.decode("") + VERSION;

    public static final String STATIC_URL = EncodedText.decode("");

    @Deprecated
    public static String getBaseUrl() {
        return CodegenHelper2.isDictionaryProviderInApiOrCloud()
                ? VERSION + "-c"
                : VERSION;
    }

    public static final long CACHE_TTL_MILLIS = 7 * 86400 * 1000;

    public static final String FRONTEND_ROOT_KEY = EncodedText.decode("");
    public static final String MODULE_PAGE_KEY = EncodedText.decode("");
    public static final String MODULE_CRUD_FRONTEND_KEY = EncodedText.decode("");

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
