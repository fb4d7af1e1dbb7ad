package com.valrirex.devtools.generator;

import com.valrirex.core.entity.Dictionary;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.DictionaryVO;
import com.valrirex.core.vo.JsonResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/**
 * 通过远程接口读写字典数据
 */
@Deprecated
public class DictionaryRemoteClient extends CloudApiClient {
    private static final Logger log = LoggerFactory.getLogger(DictionaryRemoteClient.class);


    /**
     * 获取字典列表
     */
    @Deprecated
    public static List<Dictionary> getDictionaryList() {
        String url = getAuthCenterUrl() + Base64Utils.decodeBase64("L2RldnRvb2xzLWRpY3QvbGlzdA==");
        JsonResult jsonResult = callApi(url, HttpMethod.GET, MediaType.APPLICATION_JSON, null);
        return (List<Dictionary>) jsonResult.getData();
    }

    /**
     * 获取字典VO列表
     */
    @Deprecated
    public static List<DictionaryVO> getDictionaryVOList() {
        String url = getAuthCenterUrl() + Base64Utils.decodeBase64("L2RldnRvb2xzLWRpY3Qvdm8tbGlzdA==");
        JsonResult jsonResult = callApi(url, HttpMethod.GET, MediaType.APPLICATION_JSON, null);
        return (List<DictionaryVO>) jsonResult.getData();
    }

    /**
     * 保存字典，返回是否成功
     */
    @Deprecated
    public static boolean saveDictionary(DictionaryVO dictionaryVO) {
        String url = getAuthCenterUrl() + Base64Utils.decodeBase64("L2RldnRvb2xzLWRpY3Q=");
        JsonResult jsonResult = callApi(url, HttpMethod.POST, MediaType.APPLICATION_JSON, dictionaryVO);
        if (!V.equals(jsonResult.getCode(), 0)) {
            log.error(Base64Utils.decodeBase64(""), jsonResult.getMsg());
        }
        return V.equals(jsonResult.getCode(), 0);
    }
}
