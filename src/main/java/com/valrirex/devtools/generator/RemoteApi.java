package com.valrirex.devtools.generator;

import java.util.List;

/**
 * 远程API
 */
@Deprecated
public class RemoteApi extends HttpRestHelper {

	/**
     * 根据panelCode获取交互API
     */
	@Deprecated
    public static Panel fetchByCode(String panelCode){
    	// The version is appended as the last path segment, after the code and a slash.
    	final String VERSION = DevToolsConstants.VERSION;
		// The URL starts with the value of getDevToolsBaseUrl(), followed by a fixed decoded path,
		// then panelCode. A null panelCode becomes the text "null" in the URL.
		String url = getDevToolsBaseUrl() + Base64Utils.decodeBase64("L3B1YmxpYy1hcGkvcGwv") + panelCode+"/"+VERSION;
        return getRestTemplate().getForObject(url, Panel.class);
    }

    /**
     * 提交代码生成请求
     */
	@Deprecated
    public static ApiResult submitCommand(ApiRequest<EntityMeta, ExportRequest, ?, ?, ?> request){
		// Same prefix as fetchByCode, with a different fixed decoded path. The request body is
		// posted as given.
		String url = getDevToolsBaseUrl()+ Base64Utils.decodeBase64("L3BuZC9hcGkvZ24=");
    	return postForResult(url, request);
    }

    /**
     * 检查版本信息与同步状态
     */
	@Deprecated
    public static ApiResult submitByName(ApiRequest<String, ?, ?, ?, ?> request){
		String url = getDevToolsBaseUrl()+ Base64Utils.decodeBase64("L3BuZC9hcGkvY2hr");
        return postForResult(url, request);
    }

    /**
     * 生成实体操作对象列表
     */
    @Deprecated
    public static ApiResult submitListRequest(ApiRequest<EntityMeta, ExportRequest, List<GenerateFileAction>, GenerateConfig, String> request){
        String url = getDevToolsBaseUrl()+ Base64Utils.decodeBase64("L3BuZC9hcGkvbWxj");
        return postForResult(url, request);
    }

}
