/*
 * Exposes HTTP endpoints for saving, listing, fetching, deleting and name/code-checking panel
 * records, and for creating their backing table. The write endpoints first ask
 * GeneratorConfigHelper for a placeholder message and refuse with a validation failure when one
 * comes back. Generation, saving and decryption go through the ConfigStore, while queries, deletes
 * and existence checks go through the EntityQueryService. Every panel sent back passes through
 * decryptPanel or decryptPanels first. Expected failures are returned as JsonResult codes, while
 * exceptions from the services propagate out of the handlers.
 */
package com.valrirex.devtools.generator;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.valrirex.core.entity.BaseEntity;
import com.valrirex.core.util.SqlFileInitializer;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.JsonResult;

import io.swagger.v3.oas.annotations.Hidden;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 页面生成器 Controller
 *
 */
@Hidden
@RestController
@RequestMapping("/valrirex/devtools/pnds")
@Deprecated
public class PanelController {
    private static final Logger log = LoggerFactory.getLogger(PanelController.class);

    /**
     * Probe statement decoded once at class load; createPanelTable takes its successful execution
     * as proof that the table already exists.
     */
    private static final String checkSql = Base64Utils.decodeBase64("U0VMRUNUIGlkIEZST00gJHtTQ0hFTUF9LnZhbHJpcmV4X2N1c3RvbV9wYW5lbCBXSEVSRSBpZD0w");

    /**
     * Used for generation, saving and decryption of panels.
     */
    @Autowired
    private ConfigStore panelService;
    /**
     * Used for list, delete and existence queries against panel rows.
     */
    @Autowired
    private EntityQueryService panelEntityService;
    @Autowired
    private FileTreeService fileTreeService;

    //====================自定义页面生成器===================//
    /**
     * 执行页面定制
     * @param request
     * @return
     */
    @OperationLog
    @PostMapping("/gn")
    @Deprecated
    public JsonResult savePanel(@Valid @ModelAttribute ExportRequest request) throws Exception{
        // 前置校验，不通过时返回提示
        String noPlaceholder = GeneratorConfigHelper.getNoPathPlaceholder();
        // A non-empty message from the helper blocks the request before any generation or saving
        // happens.
        if (V.notEmpty(noPlaceholder)) {
            return JsonResult.FAIL_VALIDATION(noPlaceholder);
        }
        // Code is generated before anything is saved, so a non-empty failure text returns early
        // and no panel record is written.
        String exportFailText = panelService.generatePanelCode(request);
        if (V.notEmpty(exportFailText)){
            return JsonResult.FAIL_OPERATION(exportFailText);
        }
        // The false flag is what separates this path from saveAndApply, which passes true.
        Panel panel = this.panelService.savePanel(request, false);
        // The return value is not used, so the response carries the panel object in whatever state
        // decryptPanel leaves it.
        panelService.decryptPanel(panel);
        return JsonResult.OK(panel);
    }

    /**
     * 保存并应用
     * @param request
     * @return
     */
    @OperationLog
    @PostMapping("/svastpn")
    @Deprecated
    public JsonResult saveAndApply(@Valid @ModelAttribute ExportRequest request) throws Exception{
        // 前置校验，不通过时返回提示
        String noPlaceholder = GeneratorConfigHelper.getNoPathPlaceholder();
        if (V.notEmpty(noPlaceholder)) {
            return JsonResult.FAIL_VALIDATION(noPlaceholder);
        }
        // Unlike savePanel, no generatePanelCode call happens here, and true is passed as the
        // flag.
        Panel panel = this.panelService.savePanel(request, true);
        panelService.decryptPanel(panel);
        return JsonResult.OK(panel);
    }

    @OperationLog
    @GetMapping("/pnls")
    @Deprecated
    public JsonResult listPanels() throws Exception {
        // Excludes the two frontend project types and sorts by descending id; for example, ids 3,
        // 7 and 5 come back as 7, 5, 3.
        List<Panel> results = panelEntityService.getEntityList(Wrappers.<Panel>lambdaQuery()
            .notIn(Panel::getProjectType, Arrays.asList(DevToolsConstants.FRONTEND_ROOT_KEY, DevToolsConstants.MODULE_CRUD_FRONTEND_KEY))
            .orderByDesc(Panel::getId));
        panelService.decryptPanels(results);
        return JsonResult.OK(results);
    }

    @OperationLog
    @PostMapping("rm/{id}")
    @Deprecated
    public JsonResult removePanel(@PathVariable("id") Long id) throws Exception{
        // The delete outcome is wrapped in an OK result, so a false value still arrives with
        // success status and the caller must read the data.
        boolean result = panelEntityService.deleteEntity(id);
        return JsonResult.OK(result);
    }

    /**
     * 根据编码获取面板
     * @param code
     * @return
     */
    @OperationLog
    @GetMapping("/pnif/{code}")
    @Deprecated
    public JsonResult getPanelByCode(@PathVariable("code") String code) throws Exception {
        // Looks the panel up through RemoteApi rather than the local entity service; a null result
        // falls through to the failure response.
        Panel panel = RemoteApi.fetchByCode(code);
        if (panel != null) {
            panelService.decryptPanel(panel);
            return JsonResult.OK(panel);
        }
        return JsonResult.FAIL_EXCEPTION(Base64Utils.decodeBase64("6I635Y+W5pWw5o2u5aSx6LSl"));
    }

    @OperationLog
    @GetMapping("/drls")
    @Deprecated
    public JsonResult listDataRules() throws Exception{
        // Passes null as the only argument and returns the service's node list as it comes.
        return JsonResult.OK(fileTreeService.listFileNodes(null));
    }

    // ============ 执行表创建 =================
    @OperationLog
    @PostMapping("/cpntb")
    @Deprecated
    public JsonResult createPanelTable() throws Exception{
        // 前置校验，不通过时返回提示
        String noPlaceholder = GeneratorConfigHelper.getNoPathPlaceholder();
        if (V.notEmpty(noPlaceholder)) {
            return JsonResult.FAIL_VALIDATION(noPlaceholder);
        }
        // If the probe statement executes, the table is treated as present and no SQL file is run,
        // so repeated calls do not re-run the script.
        boolean panelTableExists = SqlFileInitializer.checkSqlExecutable(checkSql);
        if (panelTableExists) {
            return JsonResult.OK(Base64Utils.decodeBase64("6Z2i5p2/6KGo5bey5a2Y5Zyo")); // 表存在直接返回
        }
        String sqlFilePath = DevtoolsSqlHelper.getDevtoolsSqlPath();
        // Hands the devtools SQL file path a one-element list holding a decoded name, plus an
        // empty second list.
        SqlFileInitializer.extractAndExecuteSqls(this.getClass(), sqlFilePath, new ArrayList<String>(){{
            add(Base64Utils.decodeBase64("dmFscmlyZXhfY3VzdG9tX3BhbmVs")); }}, Collections.emptyList());
        return JsonResult.OK(Base64Utils.decodeBase64("5Yib5bu66Z2i5p2/6KGo5oiQ5Yqf"));
    }

    @OperationLog
    @GetMapping("/chknmdup")
    @Deprecated
    public JsonResult checkNameDuplicate(@RequestParam(required = false, name = "id") Long id, @RequestParam(name = "panelName") String name) {
        // A null or empty name skips the query and returns OK, so blank input is never reported as
        // a duplicate.
        if (V.notEmpty(name)) {
            // Selects only the id column, since only existence matters.
            LambdaQueryWrapper<Panel> query = Wrappers.<Panel>lambdaQuery().select(BaseEntity::getId)
                    .eq(Panel::getPanelName, name);
            // When editing, the record's own id is excluded; for example, id=5 with a name held
            // only by row 5 finds no match and returns OK.
            if (V.notEmpty(id)) {
                query.ne(BaseEntity::getId, id);
            }
            boolean exist = panelEntityService.exists(query);
            if (exist) {
                return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6Z2i5p2/5ZCN56ew5bey5a2Y5Zyo"));
            }
        }
        return JsonResult.OK();
    }

    @OperationLog
    @GetMapping("/chkcddup")
    @Deprecated
    public JsonResult checkCodeDuplicate(@RequestParam(required = false, name = "id") Long id, @RequestParam(name = "panelCode") String code) {
        // Same rule as checkNameDuplicate, applied to the panel code: blank input skips the query,
        // and a given id is excluded from the match.
        if (V.notEmpty(code)) {
            LambdaQueryWrapper<Panel> query = Wrappers.<Panel>lambdaQuery().select(BaseEntity::getId)
                    .eq(Panel::getPanelCode, code);
            if (V.notEmpty(id)) {
                query.ne(BaseEntity::getId, id);
            }
            boolean exist = panelEntityService.exists(query);
            if (exist) {
                return JsonResult.FAIL_OPERATION(Base64Utils.decodeBase64("6Z2i5p2/57yW56CB5bey5a2Y5Zyo"));
            }
        }
        return JsonResult.OK();
    }

}
