package com.valrirex.devtools.generator;

import java.util.List;
import java.util.Map;

/**
 * Deprecated client whose calls each build a URL by appending a fixed path to the prefix from
 * getDevToolsBaseUrl() and posting the request.
 */
@Deprecated
public class RemoteApiClient extends HttpRestHelper{

    @Deprecated
    public static ApiResult queryLicense(ApiRequest<String, ?, ?, ?, ?> request){
        // The prefix from getDevToolsBaseUrl() comes first, so the decoded path is appended to it;
        // every method here follows the same pattern.
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L2NkL2FwaS9saWNlbnNl");
        // The response is passed back as an ApiResult without any check here.
        return postForResult(url, request);
    }

    @Deprecated
    public static ApiResult queryNg(ApiRequest<EntityMeta, AppTemplateInfo, ?, ?, ?> request){
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L2NkL2FwaS9nbg==");
        return postForResult(url, request);
    }

    @Deprecated
    public static ApiResult queryCmn(ApiRequest<EntityMeta, AppTemplateInfo, List<ColumnInfo>, List<GenerateFileAction>, ModifyJavaAction> data){
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L2NkL2FwaS9tZC9jbW4=");
        return postForResult(url, data);
    }

    @Deprecated
    public static ApiResult queryMdTb(ApiRequest<List<ColumnInfo>, AppTemplateInfo, List<GenerateFileAction>, ?, ?> request){
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L2NkL2FwaS9tZC90Yg==");
        return postForResult(url, request);
    }

    @Deprecated
    public static ApiResult queryRmtb(ApiRequest<List<ColumnInfo>, ?, List<GenerateFileAction>, ?, ?> data){
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L2NkL2FwaS9tZC9ybXRi");
        return postForResult(url, data);
    }

    @Deprecated
    public static ApiResult queryRmtbf(ApiRequest<?, ?, List<GenerateFileAction>, UpdateCollector, TableProfile> data){
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L2NkL2FwaS9tZC9yYm10Zg==");
        return postForResult(url, data);
    }

    @Deprecated
    public static List<RelationFieldConfig> queryEtrf(ApiRequest<?, ?, Map, List<RelationFieldConfig>, String> data){
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L2NkL2FwaS9ldHJm");
        return postForItemList(url, data);
    }
}
