package com.valrirex.devtools.generator;

import java.util.List;

@Deprecated
public class DevToolsRemoteApi extends HttpRestHelper {

    @Deprecated
    public static ApiResult postSingleRequest(ApiRequest<EntityMeta, ClassStorageRequest, GenerateFileAction, ?, ?> request){
        // Every call builds its URL from the inherited getDevToolsBaseUrl, which returns the devtools
        // server's base URL, plus a fixed path suffix. Only the suffix differs between requests.
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L3BjZC9hcGkvZ24=");
        return postForResult(url, request);
    }

    @Deprecated
    public static ApiResult postTextRequest(ApiRequest<String, ?, ?, ?, ?> request){
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L3BjZC9hcGkvY2hr");
        return postForResult(url, request);
    }

    @Deprecated
    public static List<ColumnInfo> postColumnListRequest(ApiRequest<?, ?, String, List<ColumnInfo>, String> request){
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L3BjZC9hcGkvZXJjbGJ2bw==");
        return postForList(url, request);
    }

    @Deprecated
    public static ApiResult postBatchRequest(ApiRequest<EntityMeta, ClassStorageRequest, List<GenerateFileAction>, GenerateConfig, String> request){
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L3BjZC9hcGkvbWxj");
        return postForResult(url, request);
    }
}
