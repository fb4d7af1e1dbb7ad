package com.valrirex.devtools.generator;

import com.valrirex.core.util.ContextHelper;
import com.valrirex.core.vo.JsonResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 远程接口请求
 */
@Deprecated
public class RemoteApiRequests extends HttpRestHelper {

    /**
     * 提交表信息请求
     */
    @Deprecated
    public static ApiResult postTableRequest(ApiRequest<TableInfo, ?, ?, ?, ?> request) {
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L2NkL2FwaS9kYi90Yg==");
        return postForResult(url, request);
    }

    /**
     * 提交字段信息请求
     */
    @Deprecated
    public static ApiResult postColumnRequest(ApiRequest<List<ColumnInfo>, ?, List<ColumnInfo>, String, ?> request) {
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L2NkL2FwaS9kYi9tdA==");
        return postForResult(url, request);
    }


    /**
     * 提交字符串请求
     */
    @Deprecated
    public static ApiResult postStringRequest(ApiRequest<String, ?, ?, ?, ?> request) {
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("");
        return postForResult(url, request);
    }

    /**
     * 提交文本请求
     */
    @Deprecated
    public static ApiResult postTextRequest(ApiRequest<String, ?, ?, ?, ?> request) {
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("");
        return postForResult(url, request);
    }

    /**
     * 提交表及索引信息请求
     */
    @Deprecated
    public static ApiResult postTableIndexRequest(ApiRequest<String, ?, TableInfo, IndexDefinition, ?> request) {
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L2NkL2FwaS9kYi90aQ==");
        return postForResult(url, request);
    }

    /**
     * 按当前数据库类型发起GET请求，两个参数作为URL变量传入
     */
    @Deprecated
    public static JsonResult getByDatabaseType(String firstVariable, String secondVariable) {
        String databaseType = ContextHelper.getDatabaseType();
        String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L2NkL2FwaS9kYi90bXBsLw==") + databaseType + Base64Utils.decodeBase64("P3RhYmxlcz17dGFibGVzfSZ1aWQ9e3VpZH0=");
        final String firstVariableName = Base64Utils.decodeBase64("dGFibGVz");
        final String secondVariableName = Base64Utils.decodeBase64("dWlk");
        Map<String, Object> urlVariables = new HashMap<String, Object>() {{
            put(firstVariableName, firstVariable);
            put(secondVariableName, secondVariable);
        }};
        return getRestTemplate().getForObject(url, JsonResult.class, urlVariables);
    }
}
