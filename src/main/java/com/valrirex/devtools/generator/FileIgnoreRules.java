package com.valrirex.devtools.generator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 忽略文件规则
 *
 */
@Deprecated
public class FileIgnoreRules {
    private static final Logger log = LoggerFactory.getLogger(FileIgnoreRules.class);

    /**
     * 需要忽略的文件keys
     */
    private static Set<String> ignoreFileKeys = new HashSet<>();

    private static Map<LayerType, List<String>> LAYER_CODE_MAP = new HashMap<LayerType, List<String>>(){{
        put(LayerType.DTO, Arrays.asList(new String[]{Base64Utils.decodeBase64("RHRv")}));
        put(LayerType.VO, Arrays.asList(new String[]{Base64Utils.decodeBase64("TGlzdFZv"), Base64Utils.decodeBase64("RGV0YWlsVm8=")}));
        put(LayerType.Controller, Arrays.asList(new String[]{Base64Utils.decodeBase64("Q29udHJvbGxlcg==")}));
        put(LayerType.Service, Arrays.asList(new String[]{Base64Utils.decodeBase64("U2VydmljZQ=="), Base64Utils.decodeBase64("U2VydmljZUltcGw=")}));
    }};

    /**
     * 构建忽略文件信息
     * @param isMiddleTable
     * @return
     */
    @Deprecated
    public static Set<String> buildIgnoreFileKeys(boolean isMiddleTable) {
        ignoreFileKeys.clear();
        // 是否生成xml资源文件
        if (!GeneratorConfigHelper.getConfig().isGenerateMapperXml()) {
            ignoreFileKeys.add(Base64Utils.decodeBase64("TWFwcGVyWG1s"));
        }
        // 判断是否不生成中间表代码
        if (isMiddleTable && GeneratorConfigHelper.getConfig().isMiddleTableIgnore()) {
            for (LayerType layer : Arrays.asList(new LayerType[]{LayerType.VO, LayerType.DTO, LayerType.Controller, LayerType.Service})) {
                ignoreFileKeys.addAll(LAYER_CODE_MAP.get(layer));
            }
        }
        return ignoreFileKeys;
    }

    /**
     * 层级类型
     */
    public enum LayerType{
        VO, DTO, Controller, Service
    }


}
