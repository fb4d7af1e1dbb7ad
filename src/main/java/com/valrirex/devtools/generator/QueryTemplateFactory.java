package com.valrirex.devtools.generator;

/**
* 生成器API请求接口
*/
@Deprecated
public class QueryTemplateFactory extends HttpRestHelper {
     /**
     * POST调用DevTools
     * @param request 请求参数
     * @return 响应结果
     */
    @Deprecated
    public static ApiResult buildWithPrefix(ApiRequest<EntityMeta, ConfigPayload, GenerateFileAction, ?, ?> request) {
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L21iZC9hcGkvZ24=");
        return postForResult(url, request);
    }

    @Deprecated
    public static ApiResult buildWithDefaultPrefix(ApiRequest<String, ?, ?, ?, ?> request){
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("");
        return postForResult(url, request);
    }
}
