/*
 * Sends authenticated HTTP requests to a remote API and keeps the access token they need in static
 * fields shared by every caller. callApi first asks getAccessToken for a token. getAccessToken
 * returns the cached token while it is still valid, and otherwise fetches a new one through
 * requestAccessToken. requestAccessToken posts a form with HTTP Basic client credentials to a path
 * on the configured gateway. The settings object is fetched lazily from the Spring context and
 * then reused by getAccessToken and getAuthCenterUrl.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.exception.BusinessException;
import com.valrirex.core.util.ContextHelper;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.JsonResult;
import com.valrirex.core.vo.Status;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Cloud API 请求客户端
 *
 * @deprecated 该类已弃用
 */
@Deprecated
public class CloudApiClient extends HttpRestHelper {
    private static final Logger log = LoggerFactory.getLogger(CloudApiClient.class);

    /**
     * Token reused by every call while the current time is before expireTime; it is replaced
     * together with tokenType and expireTime.
     */
    private static String accessToken = null;
    /**
     * Scheme text that callApi puts before the token in the request header, separated by one
     * space.
     */
    private static String tokenType = null;

    /**
     * Absolute deadline in epoch milliseconds: fetch time plus the token lifetime in seconds times
     * 1000, so a lifetime of 7200 fetched at T gives T + 7,200,000.
     */
    private static Long expireTime = null;

    /**
     * Looked up from the Spring context on first need and kept for all later calls.
     */
    private static DevToolsProperties authConfig;

    /**
     * 获取Cloud API远程调用结果
     */
    @Deprecated
    protected static JsonResult callApi(String url, HttpMethod method, MediaType mediaType, Object body) {
        // Any failure, whether fetching the token or sending the request, is logged and turns into
        // a null return, so callers must handle null.
        try {
            // 获取access_token
            String token = getAccessToken();
            HttpHeaders headers = new HttpHeaders();
            // A null mediaType means the body is sent as JSON.
            if (mediaType == null) {
                headers.setContentType(MediaType.APPLICATION_JSON);
            }
            else {
                headers.setContentType(mediaType);
            }
            // The header value is tokenType, a space, then the token.
            headers.add(Base64Utils.decodeBase64("QXV0aG9yaXphdGlvbg=="), tokenType + " " + token);
            HttpEntity<Object> entity = new HttpEntity<>(body, headers);
            RestTemplate restTemplate = getRestTemplate();
            // The response body is mapped to JsonResult; an empty body gives null.
            ResponseEntity<JsonResult> response = restTemplate.exchange(url, method, entity, JsonResult.class);
            return response.getBody();
        }
        catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6K+35rGC5o6l5Y+j5byC5bi4OiB7fQ=="), e.getMessage());
        }
        return null;
    }

    /**
     * 获取access_token
     */
    @Deprecated
    protected static String getAccessToken() {
        // The cache is used only when the token and the deadline are both present and the deadline
        // has not passed; in every other case a new token is requested.
        if (V.notEmpty(accessToken) && V.notEmpty(expireTime) && System.currentTimeMillis() < expireTime) {
            return accessToken;
        }
        if (authConfig == null) {
            authConfig = ContextHelper.getBean(DevToolsProperties.class);
        }
        Map<String, Object> tokenMap = requestAccessToken(authConfig);
        // String.valueOf turns a missing entry into the text "null" rather than a null reference.
        accessToken = String.valueOf(tokenMap.get(Base64Utils.decodeBase64("YWTqHMMrS6Fhz7Av")));
        tokenType = String.valueOf(tokenMap.get(Base64Utils.decodeBase64("dG9rZW5fdHlwZQ==")));
        // A missing or non-numeric lifetime entry makes Long.valueOf throw NumberFormatException
        // here, which propagates to the caller.
        Long expiresIn = Long.valueOf(String.valueOf(tokenMap.get(Base64Utils.decodeBase64("ZXhwaXJlc19pbg=="))));
        expireTime = System.currentTimeMillis() + expiresIn * 1000;
        return accessToken;
    }

    /**
     * 调用认证服务的token API获取access_token
     */
    @Deprecated
    protected static Map requestAccessToken(DevToolsProperties authConfig) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);

        // Basic Auth header  ( by client_id and client_secret )
        String clientId = authConfig.getCloudAuthClientId();
        String clientSecret = authConfig.getCloudAuthClientSecret();
        // The client id and secret are joined by a colon, encoded as UTF-8 and then Base64, which
        // is the standard HTTP Basic credential format.
        byte[] credentialsBytes = (clientId + ":" + clientSecret).getBytes(StandardCharsets.UTF_8);
        String encoded = Base64.getEncoder().encodeToString(credentialsBytes);
        headers.add("Authorization", Base64Utils.decodeBase64("QmFzaWMg") + encoded);
        // 请求表单数据封装成MultiValueMap对象
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // The form has three entries: a fixed one, then the configured user name and password.
        form.add(Base64Utils.decodeBase64("Z3JhbnRfdHlwZQ=="), Base64Utils.decodeBase64("cGFzc3dvcmQ="));
        form.add(Base64Utils.decodeBase64("dXNlcm5hbWU="), authConfig.getCloudAuthUsername());
        form.add(Base64Utils.decodeBase64("cGFzc3dvcmQ="), authConfig.getCloudAuthPassword());
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<>(form, headers);
        // 使用RestTemplate发送表单请求
        RestTemplate restTemplate = getRestTemplate();
        // Registers a form converter so the MultiValueMap can be written as a URL-encoded body. It
        // is added on every call to whatever template getRestTemplate returns.
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        // 返回access_token结果
        ResponseEntity<Map> response = restTemplate.postForEntity(authConfig.getCloudGatewayUriWithSlash() + Base64Utils.decodeBase64("YXV0aC1jZW50ZXIvb2F1dGgvdG9rZW4="), requestEntity, Map.class);
        Map body = response.getBody();
        // A null or empty response body raises BusinessException instead of returning.
        if (V.isEmpty(body)) {
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("6K+35rGC5pyN5Yqh5Yet6K+B5aSx6LSl77yM6K+35qOA5p+lY2xvdWTnm7jlhbPphY3nva7pobk="));
        }
        return body;
    }

    /**
     * Uses the same lazily loaded settings as getAccessToken and returns the configured
     * user-center URI.
     */
    @Deprecated
    protected static String getAuthCenterUrl() {
        if (authConfig == null) {
            authConfig = ContextHelper.getBean(DevToolsProperties.class);
        }
        return authConfig.getUserCenterUri();
    }

}
