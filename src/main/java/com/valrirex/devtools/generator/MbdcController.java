/*
 * REST endpoints for the code-generation panel. One endpoint checks path settings, saves the
 * submitted configuration and renders code, reporting any failure text from the renderer. Another
 * confirms that a mobile UI output path is configured. A third returns the generated content. The
 * last lists saved panels for a table name after decrypting them. Every endpoint carries
 * OperationLog.
 */
package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valrirex.core.entity.BaseEntity;
import com.valrirex.core.exception.BusinessException;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.JsonResult;

import io.swagger.v3.oas.annotations.Hidden;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * MBDC交互控制统一请求接口
 *
 * @deprecated MBDC功能已弃用
 */
@Hidden
@RestController
@RequestMapping("/valrirex/devtools/mbdc")
@Deprecated
public class MbdcController {
    private static final Logger log = LoggerFactory.getLogger(MbdcController.class);
    /**
     * Renders code from a payload and returns the generated content.
     */
    @Autowired
    private ContentGenerator generatorService;
    /**
     * Queries Panel records.
     */
    @Autowired
    private EntityQueryService entityService;
    /**
     * Saves panel configuration and decrypts loaded panels.
     */
    @Autowired
    private ConfigStore panelService;

    /**
     * 提交配置
     */
    @OperationLog
    @PostMapping("/gn")
    @Deprecated
    public JsonResult submitPanel(@Valid @ModelAttribute ConfigPayload payload) throws Exception {
        // A non-empty message from getNoPathPlaceholder stops the request with a validation
        // failure before anything is saved.
        String message = GeneratorConfigHelper.getNoPathPlaceholder();
        if (V.notEmpty(message)) {
            return JsonResult.FAIL_VALIDATION(message);
        }
        // 转换数据
        panelService.savePanelConfig(payload);
        // 渲染文件，生成代码
        String renderFailText = generatorService.render(payload);
        // The renderer returns failure text, and empty text means success. The configuration has
        // already been saved by this point even if rendering fails.
        if (V.notEmpty(renderFailText)) {
            return JsonResult.FAIL_OPERATION(renderFailText);
        }
        return JsonResult.OK();
    }

    /**
     * mobile-UI项目是否存在
     */
    @OperationLog
    @GetMapping("/pt")
    @Deprecated
    public JsonResult checkMobileUiPath() throws Exception {
        // Fails with fixed text when no mobile UI output path is configured; otherwise returns OK
        // with a fixed value.
        if (V.isEmpty(GeneratorConfigHelper.getConfig().getOutputPathMobileUi())) {
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6K+36YWN572ubW9iaWxl5YmN56uv6aG555uu6Lev5b6EOiB2YWxyaXJleC5kZXZ0b29scy5vdXRwdXQtcGF0aC1tb2JpbGUtdWk="));
        }
        return JsonResult.OK(Base64Utils.decodeBase64("dVZpZXc="));
    }

    /**
     * 返回当前生成的代码
     */
    @OperationLog
    @GetMapping("/rt")
    @Deprecated
    public JsonResult getGeneratedCode() throws Exception {
        String content = "";
        // A BusinessException from getContent becomes a failure result carrying its message; any
        // other exception propagates.
        try {
            content = generatorService.getContent();
        }
        catch (BusinessException e) {
            return JsonResult.FAIL_OPERATION(e.getMessage());
        }
        return JsonResult.OK(content);
    }

    /**
     * 返回当前表配置
     */
    @OperationLog
    @GetMapping("/rctl")
    @Deprecated
    public JsonResult listPanelsByTableName(HttpServletRequest request, @RequestParam("tableName") String tableName) throws Exception {
        // An empty table name returns OK with no data rather than an error.
        if (V.isEmpty(tableName)) {
            return JsonResult.OK();
        }
        // Selects panels with the frontend CRUD project type whose panel code equals tableName,
        // with the highest id first.
        List<Panel> panels = entityService.getEntityList(Wrappers.<Panel>lambdaQuery()
                .eq(Panel::getProjectType, DevToolsConstants.MODULE_CRUD_FRONTEND_KEY)
                .eq(Panel::getPanelCode, tableName)
                .orderByDesc(BaseEntity::getId));
        // The same list passed to decryptPanels is returned, so any changes it makes to the
        // entries reach the response.
        panelService.decryptPanels(panels);
        return JsonResult.OK(panels);
    }

}
