/*
 * Static helpers that call a remote service over HTTP through one RestTemplate bean, looked up
 * lazily from the application context and cached. Each request helper catches any exception, logs
 * its message and returns null, so callers must read null as a failed request. Array responses
 * become fixed-size lists, and an empty list comes back when V.isEmpty reports the array empty.
 * Raw text is read through the request factory directly, while map, result and list calls go
 * through the template's message conversion.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.ContextHelper;
import com.valrirex.core.util.V;

import java.io.InputStreamReader;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.client.RestTemplate;

/**
 * Http请求相关处理
 *
 */
@Deprecated
public class HttpRestHelper {
    private static final Logger log = LoggerFactory.getLogger(HttpRestHelper.class);

    /**
     * Set lazily by getRestTemplate and shared by every static helper.
     */
    private static RestTemplate cachedRestTemplate;

    /**
     * GET请求获取文本内容
     *
     * @param url
     * @return
     */
    @Deprecated
    protected static String fetchRemoteText(String url) {
        InputStreamReader reader = null;
        try {
            // A malformed url throws here and is caught below like any other failure.
            URI uri = new URI(url);
            ClientHttpRequest request = getRestTemplate().getRequestFactory().createRequest(uri, HttpMethod.GET);
            ClientHttpResponse response = request.execute();
            // No charset is given, so the body is decoded with the platform default; the reader is
            // closed in the finally block.
            reader = new InputStreamReader(response.getBody());
            // The whole response body is read into one string.
            return FileCopyUtils.copyToString(reader);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6K+35rGC5o6l5Y+j5byC5bi4OiB7fQ=="), e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Reached only after an exception was caught.
        return null;
    }

    /**
     * http get获取结果转换map
     *
     * @param url
     * @param uriVariables
     * @return
     */
    @Deprecated
    protected static Map<String, Object> getForMap(String url, Object... uriVariables) {
        try {
            // The response body is converted to a raw Map by the template's converters;
            // uriVariables fill the placeholders in url.
            return getRestTemplate().getForObject(url, Map.class, uriVariables);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6K+35rGC5o6l5Y+j5byC5bi4OiB7fQ=="), e.getMessage());
        }
        return null;
    }

    /**
     * http post获取结果
     *
     * @param url
     * @param uriVariables
     * @return
     */
    @Deprecated
    protected static ApiResult postForResult(String url, ApiRequest<?, ?, ?, ?, ?> request, Object... uriVariables) {
        try {
            // The request object becomes the POST body and the reply is converted to ApiResult.
            return getRestTemplate().postForObject(url, request, ApiResult.class, uriVariables);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6K+35rGC5o6l5Y+j5byC5bi4OiB7fQ=="), e.getMessage());
        }
        return null;
    }

    /**
     * http post获取item清单
     *
     * @param url
     * @param uriVariables
     * @return
     */
    @Deprecated
    protected static List<ColumnInfo> postForList(String url, ApiRequest<?, ?, ?, ?, ?> request, Object... uriVariables) {
        try {
            ColumnInfo[] items = getRestTemplate().postForObject(url, request, ColumnInfo[].class, uriVariables);
            // A null or empty array gives an immutable empty list, so null still means only that
            // the request failed.
            if (V.isEmpty(items)) {
                return Collections.emptyList();
            }
            // Arrays.asList wraps the array, so the returned list is fixed-size.
            return Arrays.asList(items);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6K+35rGC5o6l5Y+j5byC5bi4OiB7fQ=="), e.getMessage());
        }
        return null;
    }

    /**
     * http post获取item清单
     *
     * @param url
     * @param uriVariables
     * @return
     */
    @Deprecated
    protected static List<RelationFieldConfig> postForItemList(String url, ApiRequest<?, ?, ?, ?, ?> request, Object... uriVariables) {
        try {
            RelationFieldConfig[] items = getRestTemplate().postForObject(url, request, RelationFieldConfig[].class, uriVariables);
            // Same empty handling as postForList, but for RelationFieldConfig items.
            if (V.isEmpty(items)) {
                return Collections.emptyList();
            }
            return Arrays.asList(items);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6K+35rGC5o6l5Y+j5byC5bi4OiB7fQ=="), e.getMessage());
        }
        return null;
    }

    @Deprecated
    protected static String getDevToolsBaseUrl() {
        return DevToolsProxyConfig.getDevToolsBaseUrl();
    }

    /***
     * 获取RestTemplate
     * @return
     */
    @Deprecated
    protected static RestTemplate getRestTemplate() {
        // Looked up by the decoded bean name on first use and cached; a null lookup is retried on
        // the next call.
        if (cachedRestTemplate == null) {
            cachedRestTemplate = (RestTemplate) ContextHelper.getBean(Base64Utils.decodeBase64("dmFscmlyZXhEZXZ0b29sc1Jlc3RUZW1wbGF0ZQ=="));
        }
        return cachedRestTemplate;
    }


}
