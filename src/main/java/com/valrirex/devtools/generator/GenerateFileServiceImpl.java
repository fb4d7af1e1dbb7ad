package com.valrirex.devtools.generator;

import com.valrirex.core.exception.BusinessException;
import com.valrirex.core.util.JSON;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.Status;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Service
@Primary
@Deprecated
public class GenerateFileServiceImpl implements ContentGenerator {
    private static final Logger log = LoggerFactory.getLogger(GenerateFileServiceImpl.class);

    @Autowired
    private DevToolsService tableService;
    @Autowired
    private ResourceService columnService;

    private static final String lineSeparator = System.lineSeparator();

    @Override
    @Deprecated
    public String render(ConfigPayload configPayload) throws Exception {
        TableInfo tableInfo = tableService.getTableInfo(configPayload.getTableName());
        if (V.isEmpty(tableInfo)) {
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5pWw5o2u6KGo5LiN5a2Y5Zyo"));
        }
        EntityMeta entityMeta = CodegenHelper.buildModelTemplate(tableInfo, tableService);
        // 获取配置
        ApiRequest<EntityMeta, ConfigPayload, GenerateFileAction, ?, ?> apiRequest = new ApiRequest<EntityMeta, ConfigPayload, GenerateFileAction, Object, Object>()
            .withDefaultClientConfig()
            .setModelObject(entityMeta);
        configPayload.setVersion(DevToolsConstants.getVersion());
        apiRequest.setQueryMapDto(configPayload);
        // 尝试加载配置与模板
        ApiResult apiResult = null;
        try {
            apiResult = QueryTemplateFactory.buildWithPrefix(apiRequest);
        } catch (Exception e) {
            log.error(Base64Utils.decodeBase64("6LCD55SoZGV2dG9vbHPmnI3liqHmjqXlj6PlvILluLg6IHt9"), e.getMessage());
        }
        if (V.isEmpty(apiResult)) {
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("6I635Y+W56e75Yqo56uv6aG16Z2i5aSx6LSl77yM6K+35qOA5p+lZGV2dG9vbHPmnI3liqHphY3nva4="));
        }
        // 合法性校验后获取配置信息
        List<GenerateFileAction> actions = apiResult.getGenerateFileActions();
        if (V.isEmpty(actions)) {
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5pyq6I635Y+W5Yiw56e75Yqo56uv6aG16Z2i5paH5Lu2"));
        }
        // 校验结果是否提示错误
        if (V.notEmpty(apiResult.getErrorMsg()) && (apiResult.getErrorMsg().contains(Base64Utils.decodeBase64("55m75b2V")) || apiResult.getErrorMsg().contains(Base64Utils.decodeBase64("6LSm5Y+3")))) {
            log.warn(apiResult.getErrorMsg());
            return apiResult.getErrorMsg();
        }
        // 填充模板
        apiResult.applyModel(entityMeta.getModel());
        String codeString = apiResult.toCodeString();
        // 保存移动端页面
        saveMobilePages(configPayload.getMobilePages());
        if (V.notEmpty(codeString)) {
            log.warn(codeString);
            return codeString;
        }
        return null;
    }

    @Override
    @Deprecated
    public String getContent() throws Exception {
        File file = getMobileViewFile();
        return FileUtils.readFileToString(file, Base64Utils.decodeBase64("VVRGLTg="));
    }

    /**
     * 保存移动端页面
     *
     * @param mobilePages
     * @throws Exception
     */
    @Deprecated
    private void saveMobilePages(String mobilePages) throws Exception {
        if (V.isEmpty(mobilePages)) {
            return;
        }
        File file = getMobileViewFile();
        String existingJson = FileUtils.readFileToString(file, Base64Utils.decodeBase64("VVRGLTg="));
        // json转为对象
        List<PathStyle> existingPages = JSON.parseArray(existingJson, PathStyle.class);
        // 参数解析
        try {
            List<PathStyle> newPages = JSON.parseArray(mobilePages, PathStyle.class);
            List<String> lines = new ArrayList<>();
            if (V.isEmpty(existingPages)) {
                for (PathStyle page : newPages) {
                    lines.add(JSON.stringify(page));
                }
                FileUtils.writeStringToFile(file, "[" + S.joinWith(lineSeparator + ",", lines) + "]", Base64Utils.decodeBase64("VVRGLTg="));

            }
            // 合并去重
            else {
                Map<String, PathStyle> pageMap = existingPages.stream().collect(
                    Collectors.toMap(PathStyle::getPath, Function.identity(), (existing, replacement) -> existing));
                for (PathStyle page : newPages) {
                    if (V.notEmpty(pageMap.get(page.getPath()))) {
                        pageMap.remove(page.getPath());
                    }
                }
                List<PathStyle> merged = new ArrayList<>(pageMap.values());
                merged.addAll(newPages);
                // 再次保存
                for (PathStyle page : merged) {
                    lines.add(JSON.stringify(page));
                }
                FileUtils.writeStringToFile(file, "[" + S.joinWith(lineSeparator + ",", lines) + "]", Base64Utils.decodeBase64("VVRGLTg="));
            }
        } catch (Exception e) {
            log.warn(Base64Utils.decodeBase64("5L+d5a2Y56e75Yqo56uv6aG16Z2i5YiX6KGo5byC5bi4"), e);
            throw e;
        }
    }

    /**
     * 获取或创建移动端配置文件
     *
     * @return
     */
    @Deprecated
    private File getMobileViewFile() throws Exception {
        String filePath = "";
        String outputDir = GeneratorConfigHelper.resolveOutputPath(DevToolsConstants.LYR.MOBILE_VIEW);
        filePath = outputDir + Base64Utils.decodeBase64("c3JjL2RldnRvb2xzLXBhZ2VzLmpzb24=");
        // 初始化文件
        File file = new File(filePath);
        if (!file.exists()) {
            FileUtils.writeStringToFile(file, "[]", Base64Utils.decodeBase64("VVRGLTg="));
        }
        return file;
    }
}
