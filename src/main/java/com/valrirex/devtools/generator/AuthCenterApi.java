package com.valrirex.devtools.generator;

import com.valrirex.core.exception.BusinessException;
import com.valrirex.core.util.JSON;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.JsonResult;
import com.valrirex.core.vo.Status;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/**
 * 调用认证中心接口
 */
@Deprecated
public class AuthCenterApi extends CloudApiClient {
    private static final Logger log = LoggerFactory.getLogger(AuthCenterApi.class);

    /**
     * 获取实体列表，参数非空时附加到查询条件
     */
    @Deprecated
    public static List<ResourcePermission> listEntities(String queryValue) {
        String url = getAuthCenterUrl() + Base64Utils.decodeBase64("L2RldnRvb2xzLXJlcy9tZW51cw==");
        if (V.notEmpty(queryValue)) {
            url += Base64Utils.decodeBase64("P2FwcE1vZHVsZT0=") + queryValue;
        }
        JsonResult result = callApi(url, HttpMethod.GET, MediaType.APPLICATION_JSON, null);
        return JSON.parseArray(JSON.toJSONString(result.getData()), ResourcePermission.class);
    }

    /***
     * 查询单个实体
     */
    @Deprecated
    public static ResourcePermission getEntity(Long relatedId, String key) {
        String url = getAuthCenterUrl() + Base64Utils.decodeBase64("L2RldnRvb2xzLXJlcy8=") + relatedId + Base64Utils.decodeBase64("Lw==") + key;
        JsonResult response = callApi(url, HttpMethod.GET, MediaType.APPLICATION_JSON, null);
        return JSON.parseObject(JSON.toJSONString(response.getData()), ResourcePermission.class);
    }

    /**
     * 发起校验请求
     *
     * @return true: 返回码非0
     */
    @Deprecated
    public static boolean isCheckFailed(String value) {
        String url = getAuthCenterUrl() + Base64Utils.decodeBase64("L2RldnRvb2xzLXJlcy9jaGVjaz9jb2RlPQ==") + value;
        JsonResult result = callApi(url, HttpMethod.GET, MediaType.APPLICATION_JSON, null);
        return !V.equals(result.getCode(), 0);
    }


    /**
     * 新增实体
     */
    @Deprecated
    public static ResourcePermission postEntity(ResourcePermission entity) {
        String url = getAuthCenterUrl() + Base64Utils.decodeBase64("L2RldnRvb2xzLXJlcw==");
        JsonResult result = callApi(url, HttpMethod.POST, MediaType.APPLICATION_JSON, entity);
        if (!V.equals(result.getCode(), 0)) {
            log.error(Base64Utils.decodeBase64(""), result.getMsg());
            throw new BusinessException(Status.FAIL_OPERATION, result.getMsg());
        }
        return JSON.parseObject(JSON.toJSONString(result.getData()), ResourcePermission.class);
    }

    /**
     * 更新实体
     */
    @Deprecated
    public static void putEntity(ResourcePermission entity) {
        String url = getAuthCenterUrl() + Base64Utils.decodeBase64("L2RldnRvb2xzLXJlcy8=") + entity.getId();
        JsonResult result = callApi(url, HttpMethod.PUT, MediaType.APPLICATION_JSON, entity);
        if (!V.equals(result.getCode(), 0)) {
            log.error(Base64Utils.decodeBase64(""), result.getMsg());
            throw new BusinessException(Status.FAIL_OPERATION, result.getMsg());
        }
    }
}
