/*
 * Exposes REST endpoints for the panel generator: saving panel definitions, listing form fields,
 * reporting the admin UI project type and router config, listing terminal resources, adding
 * methods, and loading stored panels by code. Each handler delegates to one of four injected
 * services and wraps the outcome in a JsonResult. Most read handlers turn a BusinessException into
 * a failure result instead of letting it propagate. The three write endpoints first call
 * GeneratorConfigHelper.getNoPathPlaceholder and stop with a validation failure when V.notEmpty
 * accepts its message, so nothing is saved or generated in that case.
 */
package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valrirex.core.exception.BusinessException;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.JsonResult;

import io.swagger.v3.oas.annotations.Hidden;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Hidden
@Deprecated
@RestController
@RequestMapping("/valrirex/devtools/pcds")
public class AdminPanelController {

    private static final Logger log = LoggerFactory.getLogger(AdminPanelController.class);

    /**
     * The field names do not follow the injected types: panelSyncService holds a ConfigStore and
     * terminalService holds a ResourceService, so check the type before changing a call.
     */
    @Autowired
    private PanelService panelService;
    @Autowired
    private EntityQueryService panelEntityService;
    @Autowired
    private ConfigStore panelSyncService;
    @Autowired
    private ResourceService terminalService;

    /**
     * 保持同步，同步输入表单的字段定义
     * @param panelSync 同步数据
     */
    @Deprecated
    @OperationLog
    @PostMapping("/gn")
    public JsonResult savePanel(@Valid @ModelAttribute ClassStorageRequest panelSync) throws Exception {
        String message = GeneratorConfigHelper.getNoPathPlaceholder();
        if(V.notEmpty(message)) {
            return JsonResult.FAIL_VALIDATION(message);
        }
        // Conversion also persists the panel; the router is then generated from the same request,
        // and a non-empty message from it fails the call.
        Panel panel = panelSyncService.savePanelConfig(panelSync);
        String msg = panelService.generateRouter(panelSync);
        // When V.notEmpty accepts the router message, the call reports an operation failure
        // carrying that message even though savePanelConfig has already run. Otherwise the saved
        // panel is returned.
        return V.notEmpty(msg) ? JsonResult.FAIL_OPERATION(msg) : JsonResult.OK(panel);
    }

    /**
     * 同步属性、方法、事件
     * @param panelSync 同步数据
     */
    @Deprecated
    @OperationLog
    @PostMapping("/ss")
    public JsonResult savePanelData(@ModelAttribute ClassStorageRequest panelSync) throws Exception {
        // Unlike savePanel, this request has no @Valid, so its bean constraints are not checked
        // here, and no router is generated after saving.
        String message = GeneratorConfigHelper.getNoPathPlaceholder();
        if(V.notEmpty(message)) {
            return JsonResult.FAIL_VALIDATION(message);
        }
        panelSyncService.savePanelConfig(panelSync);
        return JsonResult.OK();
    }

    /**
     * 获取所有可用的VO字段清单
     * @param tableName 表名
     * @param voType VO类型
     */
    @Deprecated
    @OperationLog
    @GetMapping("/vorl/{tableName}/{voType}")
    public JsonResult listPanelVos(@PathVariable("tableName") String tableName, @PathVariable("voType") String voType) throws Exception {
        // A BusinessException from resolveFormFields becomes an exception failure carrying its
        // message. Any other exception propagates out of the handler.
        try {
            List<FieldInfo> result = panelService.resolveFormFields(tableName , voType);
            return JsonResult.OK(result);
        }
        catch (BusinessException e) {
            return JsonResult.FAIL_EXCEPTION(e.getMessage());
        }
    }

    /**
     * 获取默认项目类型
     */
    @Deprecated
    @OperationLog
    @GetMapping("/pt")
    public JsonResult getAdminUiPath() throws Exception {
        // The admin UI output path must be configured before project detection runs. When
        // V.isEmpty accepts it, a fixed message decoded from an embedded Base64 string is returned
        // as an operation failure.
        if (V.isEmpty(GeneratorConfigHelper.getConfig().getOutputPathAdminUi())) {
            return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6K+36YWN572uYWRtaW7liY3nq6/pobnnm67ot6/lvoQ6IHZhbHJpcmV4LmRldnRvb2xzLm91dHB1dC1wYXRoLWFkbWluLXVp"));
        }
        // Each path either overwrites this from detectProjectType or returns early. The empty
        // initial value therefore never reaches the response.
        String appType = "";
        try {
            appType = CodegenHelper.detectProjectType();
        }
        catch (BusinessException e) {
            return JsonResult.FAIL_OPERATION(e.getMessage());
        }
        return JsonResult.OK(appType);
    }

    /**
     * 获取项目的运行信息
     */
    @Deprecated
    @OperationLog
    @GetMapping("/rt")
    public JsonResult getRuntimeInfo() throws Exception {
        String routerConfig = "";
        try {
            routerConfig = panelService.readRouterConfig();
        }
        catch (BusinessException e) {
            return JsonResult.FAIL_OPERATION(e.getMessage());
        }
        return JsonResult.OK(routerConfig);
    }

    /**
     * 获取终端类型
     */
    @Deprecated
    @OperationLog
    @GetMapping("/trmnl")
    public JsonResult listTerminals() throws Exception {
        try {
            // A raw List is returned exactly as listMenuResources builds it. A BusinessException
            // becomes an operation failure.
            List terminals = terminalService.listMenuResources();
            return JsonResult.OK(terminals);
        }
        catch (BusinessException e) {
            return JsonResult.FAIL_OPERATION(e.getMessage());
        }
    }

    /**
     * 新增方法
     * @param params 参数
     */
    @Deprecated
    @OperationLog
    @PostMapping("/addm")
    public JsonResult addPanelMethod(@RequestBody Map<String, Object> params) throws Exception {
        String message = GeneratorConfigHelper.getNoPathPlaceholder();
        if(V.notEmpty(message)) {
            return JsonResult.FAIL_VALIDATION(message);
        }
        // The body map is passed whole to saveResource without any field checks here, and the
        // saved ResourcePermission is returned.
        ResourcePermission panelMethod = terminalService.saveResource(params);
        return JsonResult.OK(panelMethod);
    }

    /**
     * 按面板编码加载面板列表
     * @param tableName 面板编码
     */
    @Deprecated
    @OperationLog
    @GetMapping("/rctl")
    public JsonResult listPanelEntities(@RequestParam("tableName") String tableName) throws Exception {
        // An absent tableName gives a successful empty result instead of running the query with a
        // blank code.
        if(V.isEmpty(tableName)) {
            return JsonResult.OK();
        }
        // Matches panels whose project type is DevToolsConstants.FRONTEND_ROOT_KEY and whose panel
        // code equals tableName, with the highest id first.
        LambdaQueryWrapper<Panel> wrapper = new LambdaQueryWrapper<Panel>()
                .eq(Panel::getProjectType, DevToolsConstants.FRONTEND_ROOT_KEY)
                .eq(Panel::getPanelCode, tableName)
                .orderByDesc(Panel::getId);
        List<Panel> panels = panelEntityService.getEntityList(wrapper);

        // This runs after the query and before the response, so the returned entities are the ones
        // decryptPanels has processed.
        panelSyncService.decryptPanels(panels);
        return JsonResult.OK(panels);
    }


}
