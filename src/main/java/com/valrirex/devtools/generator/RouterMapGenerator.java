/*
 * Drives frontend code generation for a table, or for a page with no main table, by sending table
 * metadata to a remote generation service and running any follow-up commands it returns. The
 * generated file actions then feed three steps: a rewrite of a generated block in the project's
 * router file, permission registration and a lint pass over the frontend files. A block of the
 * router file is located by a start marker and by counting lines that hold '[' and ']';
 * updateRouterFile rewrites that block and readRouterConfig reads it back. resolveFormFields asks
 * the remote service for the form fields of a layer file, caching results in a static map keyed by
 * the file's MD5 hash.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.exception.BusinessException;
import com.valrirex.core.util.BeanUtils;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.Status;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

/***
 * 路由更新
 */
@Service
@Primary
@Deprecated
public class RouterMapGenerator implements PanelService {
    private static final Logger log = LoggerFactory.getLogger(RouterMapGenerator.class);

    /**
     * Supplies table info, column lists, table lists and bind columns; both generation and field
     * resolution read metadata through it.
     */
    @Autowired
    private DevToolsService tableMetaService;
    /**
     * Receives the relative paths of generated frontend files for the lint step.
     */
    @Autowired
    private ViewCommandRunner frontendFileService;
    /**
     * Stores the permissions collected from the generation result, for either mode.
     */
    @Autowired
    private ResourceService permissionApiService;

    /**
     * 生成路由
     */
    @Override
    @Deprecated
    public String generateRouter(ClassStorageRequest classStorageRequest) throws Exception {
        // Page mode has no main table, so tableInfo and entityMeta stay null for the rest of the
        // method, and every later branch on tableInfo or entityMeta depends on this flag.
        boolean isPageList = DevToolsConstants.MODULE_PAGE_KEY.equals(classStorageRequest.getTableName());
        TableInfo tableInfo = null;
        EntityMeta entityMeta = null;
        if (!isPageList) {
            // The table must resolve to metadata; an empty result stops generation before any
            // remote call.
            tableInfo = tableMetaService.getTableInfo(classStorageRequest.getTableName());
            if (V.isEmpty(tableInfo)) {
                throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("5b2T5YmN6KGo5LiN5a2Y5Zyo77yB"));
            }
            /*** 构建模板渲染实体 */
            entityMeta = CodegenHelper.buildModelTemplate(tableInfo, tableMetaService);
        }
        // The last two type arguments are wildcards because this first request only carries the
        // model, the query DTO and one file action.
        ApiRequest<EntityMeta, ClassStorageRequest, GenerateFileAction,
                ?, ?> apiRequest = new ApiRequest<EntityMeta, ClassStorageRequest, GenerateFileAction, Object, Object>().withDefaultClientConfig();
        if (!isPageList) {
            // Only table mode attaches the model and the existing DTO file action;
            // buildRouterAction returns null when that file is empty, so the extra object may be
            // null.
            apiRequest.setModelObject(entityMeta).setAdditionalObj1(buildRouterAction(tableInfo.getModule(), tableInfo.getClassName()));
        }
        // The tool version is stamped onto the request DTO before it is sent, and the same DTO is
        // reused for the follow-up command requests.
        classStorageRequest.setVersion(DevToolsConstants.getVersion());
        apiRequest.setQueryMapDto(classStorageRequest);
        ApiResult apiResult = null;
        // Any exception from the first request is logged and swallowed, leaving apiResult null;
        // the empty check below then turns it into a BusinessException.
        try {
            apiResult = DevToolsRemoteApi.postSingleRequest(apiRequest);
        } catch (Exception exception) {
            log.error(Base64Utils.decodeBase64("5Yid5aeL5Luj56CB5aSx6LSlOiB7fQ=="), exception.getMessage());
        }
        if (V.isEmpty(apiResult)) {
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("55Sf5oiQ5Luj56CB5aSx6LSl77yM6K+36YeN6K+V77yB"));
        }
        // This list is extended with the results of each follow-up command and later filtered for
        // lint, so addAll below relies on it accepting additions.
        List<GenerateFileAction> fileActions = apiResult.getGenerateFileActions();
        if (V.isEmpty(fileActions)) {
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("55Sf5oiQ5p6E5bu65Luj56CB5aSx6LSl77yB"));
        }
        /*** 处理返回的命令模型 */
        if (V.notEmpty(apiResult.getResultCommandModelList())) {
            // One request object is reused for every returned command; each iteration overwrites
            // the model and all three extra objects before posting.
            ApiRequest<EntityMeta, ClassStorageRequest, List<GenerateFileAction>,
                    GenerateConfig, String> commandRequest = new ApiRequest<EntityMeta, ClassStorageRequest,
                    List<GenerateFileAction>, GenerateConfig, String>().withDefaultClientConfig().setModelObject(entityMeta).setQueryMapDto(classStorageRequest);
            for (ResultCommandModel resultCommandModel : apiResult.getResultCommandModelList()) {
                // The command's config is filled in place: when it names no table and a main table
                // exists, it inherits the main table's identifiers. Otherwise its own table is
                // looked up, and fields are copied only if that lookup returns metadata.
                GenerateConfig generateParam = resultCommandModel.getModelInfo();
                /*** 如果表为空则默认为主实体*/
                if (V.isEmpty(generateParam.getTableName())
                        && tableInfo != null) {
                    generateParam.setModule(tableInfo.getModule());
                    generateParam.setTableName(tableInfo.getTableName());
                    generateParam.setClassName(tableInfo.getClassName());
                    generateParam.setInstClassName(tableInfo.getInstClassName());
                    generateParam.setObjName(tableInfo.getObjName());
                } else {
                    // In page mode with an empty command table name this branch still runs,
                    // looking up the empty name.
                    TableInfo paramTableInfo = tableMetaService.getTableInfo(generateParam.getTableName());
                    EntityMeta tmpEntityMeta = CodegenHelper.buildModelTemplate(paramTableInfo, tableMetaService);
                    if (paramTableInfo != null) {
                        generateParam.setModule(paramTableInfo.getModule());
                        generateParam.setClassName(paramTableInfo.getClassName());
                        generateParam.setInstClassName(paramTableInfo.getInstClassName());
                        generateParam.setObjName(paramTableInfo.getObjName());
                        generateParam.setModelObject(tmpEntityMeta);
                    }
                }
                /*** 生成上下文，包含表信息（页面模式无主表，取命令模型的表）*/
                GenerateConfig modelInfo = tableInfo == null ? generateParam : new GenerateConfig();
                if (tableInfo != null) {
                    modelInfo.setModule(tableInfo.getModule())
                            .setTableName(tableInfo.getTableName())
                            .setClassName(tableInfo.getClassName())
                            .setInstClassName(tableInfo.getInstClassName())
                            .setObjName(tableInfo.getObjName());
                }
                // The swagger, IAM and lombok flags come from the global generator config and
                // overwrite whatever the command carried.
                generateParam.setEnableSwagger(GeneratorConfigHelper.getGeneratorInfo().isEnableSwagger());
                generateParam.setEnableValrirexIam(GeneratorConfigHelper.getGeneratorInfo().isEnableValrirexIam());
                generateParam.setEnableLombok(GeneratorConfigHelper.getGeneratorInfo().isEnableLombok());
                commandRequest.setModelObject(entityMeta).setAdditionalObj1(CodegenHelper.buildGeneratedFiles(modelInfo, resultCommandModel.getModifyList()))
                        .setAdditionalObj2(generateParam).setAdditionalObj3(resultCommandModel.getEffectPanel());
                /*** 传递前端代码到服务端*/
                if (V.notEmpty(commandRequest.getAdditionalObj1())) {
                    // Each planned file whose path matches a file from the first response takes
                    // that file's content, so follow-up commands work on the freshly generated
                    // code. For example, a planned file at the same path as a generated list view
                    // receives the generated text, and unmatched paths keep their own content.
                    Map<String, GenerateFileAction> fileActionMap = BeanUtils.convertToStringKeyObjectMap(fileActions, GenerateFileAction::getPath);
                    for (GenerateFileAction fileAction : commandRequest.getAdditionalObj1()) {
                        GenerateFileAction tmpAction = fileActionMap.get(fileAction.getPath());
                        if (tmpAction != null) {
                            fileAction.setContent(tmpAction.getContent());
                        }
                    }
                }
                // Unlike the first request, exceptions from a batch request are not caught and
                // abort the whole generation; its file actions join the lint list.
                ApiResult tmpResult = DevToolsRemoteApi.postBatchRequest(commandRequest);
                fileActions.addAll(tmpResult.getGenerateFileActions());
            }
        }
        // When the error message contains either of two fixed words, it is returned right away, so
        // router update, permissions and lint are skipped even though follow-up commands already
        // ran.
        if (V.notEmpty(apiResult.getErrorMsg()) && (apiResult.getErrorMsg().contains("\u767b\u5f55") || apiResult.getErrorMsg().contains("\u8d26\u53f7"))) {
            log.warn(apiResult.getErrorMsg());
            return apiResult.getErrorMsg();
        }
        // In page mode the model applied to the result is null.
        if (entityMeta != null) {
            apiResult.applyModel(entityMeta.getModel());
        } else {
            apiResult.applyModel(null);
        }
        /*** 返回值 */
        String errorMsg = apiResult.toCodeString();
        /*** 1.更新路由 */
        if (classStorageRequest.isHasListPage()) {
            // The router file is rewritten only when the request says a list page exists; its
            // merge input is the request's original and generated router text.
            this.updateRouterFile(classStorageRequest);
        }
        /*** 2.注册Api权限 */
        permissionApiService.savePermissions(classStorageRequest, tableInfo, apiResult.getFrontendPermissionApiListMap());
        /*** 3.处理异步npm lint --fix */
        String modelPath = GeneratorConfigHelper.resolveOutputPath(DevToolsConstants.LYR.VIEW);
        List<String> lintFiles = fileActions.stream().filter(item ->
                        V.equals(item.getGenerateType(), ModelOrigin.FRONTEND)).map(GenerateFileAction::getPath).
                map(item -> BuildPathResolver.simplifyRelativePath(S.replace(item, modelPath, ""))).collect(Collectors.toList());
        frontendFileService.runAsync(lintFiles);
        /*** 如果返回结果不为空 */
        if (V.notEmpty(errorMsg)) {
            // A non-empty code string from the result is returned as the message after all side
            // effects have run; null means success.
            log.warn(errorMsg);
            return errorMsg;
        }
        return null;
    }

    /**
     * 字段缓存
     */
    private static ConcurrentHashMap<String, List<FieldInfo>> fieldCache = new ConcurrentHashMap<>();

    /**
     * 解析表单字段
     */
    @Override
    @Deprecated
    public List<FieldInfo> resolveFormFields(String tableName, String actionName) throws Exception {
        // The layer file path is built from the action name plus the table's class name and
        // module, and its full content is what the remote parser reads.
        TableProfile profile = TableProfileCache.getTableProfile(tableName);
        String apiPath = ApiPathResolver.buildLayerPath(actionName, profile.getClassName(), profile.getModule());
        String routerFileBody = ClassProbe.readFileContent(apiPath);
        // A missing or empty layer file is logged and rejected, because fields cannot be resolved
        // without it.
        if (V.isEmpty(routerFileBody)) {
            log.warn(Base64Utils.decodeBase64("e30uamF2YSDmlofku7bkuI3lrZjlnKjvvIzor7fnlJ/miJDlvZPliY3ooajnmoTlkI7nq6/ku6PnoIHlkI7lho3kvb/nlKjliY3nq6/nlJ/miJDlmajvvIzlkKbliJnliY3nq6/lsIbml6Dms5Xlr7nlhbPogZTlrZfmrrXlgZrlpITnkIbjgII="), profile.getClassName());
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("6K+35YWI55Sf5oiQ5b2T5YmN6KGoIA==") + tableName + Base64Utils.decodeBase64("IOeahOWQjuerr+S7o+eggQ=="));
        }
        List<FieldInfo> result = null;
        // The cache key depends only on the file content, not on the table or action name, so any
        // edit to the file misses the cache, while identical content shares an entry; entries are
        // never removed here.
        String signature = DigestUtils.md5DigestAsHex(routerFileBody.getBytes());
        result = fieldCache.get(signature);
        // A hit returns the cached list instance itself, so every caller with the same content
        // shares one list.
        if (result != null) {
            return result;
        }
        /*** 1.解析字段 */
        result = buildFieldList(profile, actionName, routerFileBody);
        /*** 2.缓存 */
        fieldCache.put(signature, result);
        // Two concurrent misses may both build the list; the later put replaces the earlier one,
        // and an empty list from buildFieldList is cached too.
        return result;
    }

    /**
     * 读取路由配置
     */
    @Override
    @Deprecated
    public String readRouterConfig() throws Exception {
        /*** 1.文件发读取路由文件 */
        String projectType = CodegenHelper.detectProjectType();
        // Reading starts at the first line containing the start marker and counts lines, not
        // characters, holding '[' and ']'. It stops before the line where the counts become equal.
        // For example, "const x = [", "  {path:'a'},", "]" collects the first two lines, and the
        // substring after the first '[' returns "\n  {path:'a'},\n". A marker line with no '['
        // balances at 0 and 0 at once, so the result is "".
        File file = resolveRouterFile(projectType);
        FileInputStream fis = new FileInputStream(file);
        InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
        BufferedReader br = new BufferedReader(isr);
        String lineStr = null;
        StringBuilder result = new StringBuilder();
        int startNum = 0;
        int endNum = 0;
        boolean isBegin = false;
        while ((lineStr = br.readLine()) != null) {
            if (lineStr.contains(startMarker) || isBegin) {
                /*** 标记开始 */
                isBegin = true;
                if (lineStr.contains("[")) {
                    startNum++;
                }
                if (lineStr.contains("]")) {
                    endNum++;
                }
                /*** 包含结束标记 */
                if (startNum == endNum) {
                    break;
                }
                result.append(lineStr).append("\n");
            } else {
                continue;
            }
        }
        try {
            fis.close();
            isr.close();
            br.close();
        } catch (IOException e) {
            log.error(Base64Utils.decodeBase64("SU9FeGNlcHRpb27vvJp7fQ=="), e.getMessage());
        }
        if (V.isEmpty(result.toString())) {
            return "";
        }
        return result.toString().substring(result.toString().indexOf("[") + 1);
    }

    /**
     * 换行符
     */
    private static final String lineSeparator = System.lineSeparator();
    /***
     * 开始标记
     */
    private static String startMarker = Base64Utils.decodeBase64("Z2VuZXJhdGVSb3V0ZXJNYXA=");
    /**
     * This marker identifies the closing call line; updateRouterFile keeps such lines as they are
     * and appends one when absent.
     */
    private static String endMarker = Base64Utils.decodeBase64("Li4uZ2VuZXJhdGVSb3V0ZXJNYXA=");
    /**
     * Written where the removed block stood, then replaced by the rebuilt block; it is appended at
     * the end when the file had no start marker.
     */
    private static String placeholderMarker = Base64Utils.decodeBase64("JHtnZW5lcmF0ZVJvdXRlck1hcH0=");

    /**
     * Merges the current generated routes into the request's original router text, then rewrites
     * the marked block of the router file with the result. If the child entry for this class is
     * already configured, it is first cut out through parseRouterBlock; a parse failure leaves the
     * file untouched.
     */
    @Deprecated
    private void updateRouterFile(ClassStorageRequest classStorageRequest) throws Exception {
        /*** 1.获取配置的路由*/
        String originRouter = classStorageRequest.getOriginRouter();
        // Becomes the whole new block body; hasChildRoutes stays true unless parseRouterBlock
        // reports the entry had no siblings, and it decides whether the inserted child gets a
        // leading comma.
        String newRouter = "";
        /*** 判断配置的路由是在哪一个文件 ，读取当前保存的路由配置*/
        boolean hasChildRoutes = true;
        if (V.notEmpty(originRouter)) {
            /*** 不是主实体，默认列表页 */
            String type = DevToolsConstants.MODULE_PAGE_KEY.equals(classStorageRequest.getTableName()) ? Base64Utils.decodeBase64("SW5kZXg=") : Base64Utils.decodeBase64("TGlzdA==");
            /*** ant vue 与 element  表头前端路由有所不同 :
             *  ant vue {
             *       path:'ImAdmin',
             *       name: 'imAdmin',
             *       component: () => import('@/view/imAdmin'),
             *   },
             *   element: {
             *        path: '/ImAdmin',
             *        component: Layout,
             *        redirect: '/ImAdmin/view/ImAdmin/List',
             *        meta: { title: 'ImAdmin', icon: 'example' },
             *        alwaysShow: false,
             *        children: [{
             *            path: 'view/ImAdmin/List',
             *            component: () => import('@/view/ImAdmin/List'),
             *            meta: { title: 'ImAdmin列表', icon: 'table', noCache: false }
             *        }]
             *    },
             *    element的路由分为单选和多选
             */
            /*** 1.单选，如果配置的路由为单选 */
            String preConfigWhiteRouterK = S.join("'", S.uncapFirst(classStorageRequest.getClassName()), type, "'");
            // The key is the uncapitalised class name plus the type suffix, built once with single
            // quotes and once with double quotes, so both route styles are detected.
            String preConfigWhiteRouterV = S.join("\"", S.uncapFirst(classStorageRequest.getClassName()), type, "\"");
            /*** 是否配置路由*/
            boolean isPreConfigRouterK = originRouter.contains(preConfigWhiteRouterK);
            boolean isPreConfigRouterV = originRouter.contains(preConfigWhiteRouterV);
            /*** 单选或多选 */
            if (isPreConfigRouterK || isPreConfigRouterV) {
                // The matched quote style is passed on, because parseRouterBlock splits the text
                // on that exact key.
                String tmpWhite = isPreConfigRouterK ? preConfigWhiteRouterK : preConfigWhiteRouterV;
                try {
                    Map<String, Object> tmpObj = parseRouterBlock(originRouter, tmpWhite, classStorageRequest.getModuleName());
                    originRouter = String.valueOf(tmpObj.get(Base64Utils.decodeBase64("b3JpZ2luUm91dGVy")));
                    // 是否有子路由
                    if (V.notEmpty(tmpObj.get(Base64Utils.decodeBase64("aGFzQ2hpbGRyZW4=")))) {
                        hasChildRoutes = Boolean.valueOf(String.valueOf(tmpObj.get(Base64Utils.decodeBase64("aGFzQ2hpbGRyZW4="))));
                    }
                } catch (Exception exception) {
                    log.warn(Base64Utils.decodeBase64("5Yqo5oCB5pu05pS56Lev55Sx5aSx6LSl77yM57u05oyB5LmL5YmN6Lev55Sx5L+h5oGv77yM6K+35omL5Yqo6Iez6Lev55Sx5paH5Lu25Lit6LCD5pW077yB"));
                    return;
                }
            }
        }
        /*** 2.合并到当前生成的路由 */
        if (V.isEmpty(originRouter)) {
            // With no prior router text, the freshly generated router becomes the block body as
            // is.
            newRouter = classStorageRequest.getCurrentGenerateRouter();
        } else {
            String trimmedRouter = originRouter.trim();
            boolean commaFlag = trimmedRouter.endsWith(",");
            String moduleName = classStorageRequest.getModuleName();
            /*** 如果包含对应的实体路由*/
            if (this.containsModuleKey(originRouter, moduleName)) {
                /*** 按行拆分路由配置 */
                String[] routerSplit = originRouter.split("\n");
                // The scan state marks the line where the module's child list closes. insertIndex
                // stays 0 when nothing balances, so the child is then inserted at the top.
                boolean isContain = false;
                int insertIndex = 0;
                int openBracketLines = 0, closeBracketLines = 0, closeBraceIndex = 0, commaBraceIndex = 0;
                boolean endsWithCommaBrace = false;
                boolean endsWithBrace = false;
                List<String> asList = Arrays.asList(routerSplit);
                int size = asList.size();
                List<String> lineList = new ArrayList<>(asList);
                /*** 1、查找有没有配置相同的实体，根据实体的2个符号判断，查找实体的插入位置及已有 */
                for (int ind = 0; ind < size; ind++) {
                    // From the first line with the module key, lines holding '[' and ']' are
                    // counted. For example, "{path:'mod'," then " children: [", "  {a}", " ]"
                    // balances at " ]", which has no '}', so insertIndex becomes that line and the
                    // child is inserted before it.
                    String line = asList.get(ind);
                    if (this.containsModuleKey(line, moduleName) || isContain) {
                        isContain = true;
                        if (line.contains("[")) {
                            openBracketLines++;
                        }
                        if (line.contains("]")) {
                            closeBracketLines++;
                        }
                        /*** 当前行包含实体标识时继续查找*/
                        if (isContain && this.containsModuleKey(line, moduleName) && openBracketLines != 0) {
                            // Lines repeating the module key after a '[' are skipped without being
                            // tested for balance.
                            continue;
                        }
                        if (openBracketLines == closeBracketLines) {
                            if (openBracketLines == 0) {
                                continue;
                            }
                            /*** 配置了{},*/
                            if (line.contains("},")) {
                                // A balancing line with "}," is rewritten below only if it
                                // contains the exact "},]" sequence; otherwise replaceFirst
                                // changes nothing and no child is added.
                                endsWithCommaBrace = true;
                                commaBraceIndex = ind;
                                break;
                            } else if (line.contains("}")) {
                                endsWithBrace = true;
                                closeBraceIndex = ind;
                                break;
                            } else {
                                insertIndex = ind;
                                break;
                            }
                        }
                    }
                }
                /*** 2.未配置需要在插入位置生成相同组件的child */
                if (!endsWithBrace && !endsWithCommaBrace) {
                    /*** 是否需要主动添加一个逗号 */
                    if (hasChildRoutes) {
                        // The comma prefix separates the new child from an existing sibling entry;
                        // without siblings the child is inserted bare.
                        lineList.add(insertIndex, S.join(",", classStorageRequest.getCurrentChildRouter()));
                    } else {
                        lineList.add(insertIndex, S.join(classStorageRequest.getCurrentChildRouter()));
                    }
                }
                /*** 3.存在 },]的模式，追加配置的路由 ， 存在 },]结尾为多实体*/
                if (endsWithCommaBrace) {
                    // The regex escapes the brace, and only the first match on the line is
                    // rewritten to close the old entry, add the child and reclose the list.
                    String lineStr = lineList.get(commaBraceIndex);
                    lineStr = lineStr.replaceFirst("\\},]", S.join("},", classStorageRequest.getCurrentChildRouter(), "]"));
                    lineList.set(commaBraceIndex, lineStr);
                }
                // The same append applies to a line ending the list with "}]" and no comma.
                if (endsWithBrace) {
                    String lineStr = lineList.get(closeBraceIndex);
                    lineStr = lineStr.replaceFirst("\\}]", S.join("},", classStorageRequest.getCurrentChildRouter(), "]"));
                    lineList.set(closeBraceIndex, lineStr);
                }
                newRouter = S.join(lineList, "\n");
            } else if (commaFlag) {
                /*** 3.新增路由 */
                newRouter = S.join(originRouter, classStorageRequest.getCurrentGenerateRouter());
            } else {
                // Without the module key, the generated router is appended as a new top-level
                // entry, adding a comma unless the trimmed text already ends with one.
                newRouter = S.join(trimmedRouter, ",", classStorageRequest.getCurrentGenerateRouter());
            }
        }
        /*** 4.文件发写入路由文件 */
        String projectType = CodegenHelper.detectProjectType();
        // The file is read again and copied line by line, except for block lines, which are
        // dropped until their bracket lines balance at a non-zero count. The placeholder is
        // written once at each block start.
        File file = resolveRouterFile(projectType);
        FileInputStream fis = new FileInputStream(file);
        InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
        BufferedReader br = new BufferedReader(isr);
        String lineStr = null;
        StringBuilder result = new StringBuilder();
        int startNum = 0;
        int endNum = 0;
        /*** 文件中存在{generateRouterMap} ，开始或删除*/
        boolean isBegin = false;
        while ((lineStr = br.readLine()) != null) {
            if (lineStr.contains(startMarker) || isBegin) {
                /*** 1.包含.. .generateRouterMap*/
                if (lineStr.contains(endMarker)) {
                    // End-marker lines are checked before block handling, so they survive even
                    // inside a block being removed.
                    result.append(lineStr).append(lineSeparator);
                    continue;
                }
                /*** 标记开始 */
                if (!isBegin) {
                    // Written only on the first line of a block; after a block closes, a later
                    // start-marker line opens another block and writes another placeholder.
                    result.append(placeholderMarker).append(lineSeparator);
                }
                isBegin = true;
                if (lineStr.contains("[")) {
                    startNum++;
                }
                if (lineStr.contains("]")) {
                    endNum++;
                }
                /*** 包含结束标记 */
                if (startNum == endNum && startNum != 0) {
                    // Resetting isBegin ends removal, so the following lines are copied again.
                    isBegin = false;
                    continue;
                }
                continue;
            }
            result.append(lineStr).append(lineSeparator);
        }
        try {
            fis.close();
            isr.close();
            br.close();
        } catch (IOException e) {
            log.error(Base64Utils.decodeBase64("SU9FeGNlcHRpb27vvJp7fQ=="), e.getMessage());
        }
        // With no block in the file, the rebuilt block is appended at the end instead.
        if (!result.toString().contains(placeholderMarker)) {
            /*** 还未确定位置*/
            result.append(placeholderMarker).append(lineSeparator);
        }
        // The closing call line is added only when missing; the two project types use two
        // different fixed call prefixes, both followed by the end marker and ")".
        if (!result.toString().contains(endMarker)) {
            /*** 直接追加在最后面*/
            if (V.equals(Base64Utils.decodeBase64("YW50ZHY="), projectType)) {
                result.append(Base64Utils.decodeBase64("YXN5bmNSb3V0ZXJNYXBbMF0uY2hpbGRyZW4uc3BsaWNlKDEsIDAsIA==")).append(endMarker).append(")").append(lineSeparator);
            } else {
                result.append(Base64Utils.decodeBase64("YXN5bmNSb3V0ZXMuc3BsaWNlKDAsIDAsIA==")).append(endMarker).append(")").append(lineSeparator);
            }
        }
        /*** 5.合并文件内容*/
        String tmpRouter = S.join(Base64Utils.decodeBase64("Y29uc3Qg"), startMarker, Base64Utils.decodeBase64("ID0gWw=="), lineSeparator, newRouter.trim(), lineSeparator, "]");
        // Every placeholder occurrence is replaced by a declaration opening with the start marker
        // and holding the trimmed new router, closed by "]" on its own line.
        String newConfig = result.toString().replace(placeholderMarker, tmpRouter);
        /*** 乱码*/
        if (newConfig.contains(Base64Utils.decodeBase64("PSZndDs="))) {
            // A fixed character sequence is mapped back to "=>" before the whole file is
            // overwritten with the new content.
            newConfig = S.replaceChars(newConfig, Base64Utils.decodeBase64("PSZndDs="), "=>");
        }
        /*** 6.写入文件 */
        FileUtils.writeStringToFile(file, newConfig, Base64Utils.decodeBase64("VVRGLTg="));
    }

    /**
     * 解析路由
     */
    @Deprecated
    private Map<String, Object> parseRouterBlock(String originRouter, String preConfigRouterK, String moduleKey) throws Exception {
        // Cuts the configured child entry for this class out of the router text and reports
        // whether it had no siblings; the result is read by updateRouterFile through fixed keys.
        // split treats the key as a regex and splits at every match, so only the text up to the
        // second match is kept after the key.
        Map<String, Object> resultMap = new HashMap<>();
        originRouter = originRouter.trim();
        /*** 定位到实体 */
        String[] keySplit = originRouter.split(preConfigRouterK);
        // keySplit[0] is everything before the key; trimming back to its last '{' drops the
        // opening of the entry holding the key.
        String start = keySplit[0];
        String end = keySplit[1];
        /*** 去掉 {previous 至 {*/
        start = start.substring(0, start.lastIndexOf("{")).trim();
        /*** 去掉path*/
        int endNum = end.indexOf("}") + 1;
        // Skipping past the first '}' and then past the next one removes the rest of the entry.
        // For example, ", meta: { title: 'T' } }, {path:'y'}]" leaves ", {path:'y'}]", and
        // stripping the comma gives "{path:'y'}]". A missing '}' gives indexOf -1 plus 1, which
        // keeps the whole remainder.
        String nameConfig = keySplit[1].substring(endNum);
        /*** 找到children: [ chilren = [{ view/xxx/Form ， xxx/xxx/xx}*/
        String childrenStr = nameConfig.substring(nameConfig.indexOf("}") + 1).trim();
        // A separating comma after the removed entry is dropped.
        if (childrenStr.startsWith(",")) {
            childrenStr = childrenStr.substring(1).trim();
        }
        /*** 子路由不以{开头时，去掉前段结尾的逗号*/
        if (!childrenStr.startsWith("{") && start.endsWith(",")) {
            // When no sibling follows, the comma ending the preceding text is removed instead.
            start = start.substring(0, start.length() - 1).trim();
        }
        /*** 发现之前添加[,在此时判断是单选还是多选*/
        if (start.endsWith("[") && childrenStr.startsWith("]")) {
            // A list left as "[" followed by "]" means the entry was the only child; the next
            // branch handles the case where the remaining text lacks the module key.
            if (!this.containsModuleKey(start, moduleKey)) {
                /*** 追加到正常位置*/
                int lastBraceIndex = start.lastIndexOf("{");
                // Two more '{' openings are cut from the front and one more '}'-closed segment
                // from the back, removing the now-empty parent as well.
                start = start.substring(0, lastBraceIndex);
                int prevBraceIndex = start.lastIndexOf("{");
                start = start.substring(0, prevBraceIndex).trim();
                /*** 去掉除path之后的config， 配置后面的}*/
                int childEndIndex = childrenStr.indexOf("}") + 1;
                childrenStr = childrenStr.substring(childEndIndex).trim();
                if (childrenStr.startsWith(",")) {
                    childrenStr = childrenStr.substring(1).trim();
                }
            } else {
                /*** 不存在子元素*/
                resultMap.put(Base64Utils.decodeBase64("aGFzQ2hpbGRyZW4="), false);
            }
        }
        // The joined result is trimmed, and the child text is indented with a fixed prefix.
        resultMap.put(Base64Utils.decodeBase64("b3JpZ2luUm91dGVy"), (start + "\n" + Base64Utils.decodeBase64("ICAgICAg") + childrenStr).trim());
        return resultMap;
    }

    /**
     * 解析所在路由位置
     */
    @Deprecated
    private File resolveRouterFile(String projectType) throws Exception {
        /*** 1.找到配置路由的地方 */
        String filePath = "";
        // Each of two project types maps to a fixed relative router path; any other type is
        // rejected. The relative path is concatenated to the view root without adding a separator.
        String rootPath = GeneratorConfigHelper.resolveOutputPath(DevToolsConstants.LYR.VIEW);
        if (V.equals(projectType, Base64Utils.decodeBase64("YW50ZHY="))) {
            /*** ant Vue*/
            filePath = rootPath + Base64Utils.decodeBase64("c3JjL2NvbmZpZy9yb3V0ZXIuY29uZmlnLmpz");
        } else if (V.equals(projectType, Base64Utils.decodeBase64("ZWxlbWVudA=="))) {
            /*** ele*/
            filePath = rootPath + Base64Utils.decodeBase64("c3JjL3JvdXRlci9pbmRleC5qcw==");
        } else {
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("6I635Y+W5YmN56uv6aG555uu57G75Z6L5aSx6LSl77yM6K+35qOA5p+l5YmN56uv6aG555uu6YWN572u"));
        }
        File file = new File(filePath);
        // A missing router file is logged with its path and rejected, so neither reading nor
        // rewriting runs against a missing file.
        if (!file.exists()) {
            log.error(Base64Utils.decodeBase64("5b2T5YmN6K6/6Zeu55qE6Lev55Sx5paH5Zyw5Z2A5Li677yae30="), filePath);
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("6I635Y+W5YmN56uv6Lev55Sx6YWN572u5aSx6LSl77yM6K+35qOA5p+l5YmN56uv6aG56Lev55Sx55uu6YWN572u"));
        }
        return file;
    }

    /**
     * 读取文件内容并构建文件动作
     */
    @Deprecated
    private GenerateFileAction buildRouterAction(String modelName, String className) {
        // Reads the DTO source for the class and module; empty content yields null, and a null
        // action is what generateRouter attaches to the request.
        String infoPath = ApiPathResolver.buildDtoFilePath(className, modelName);
        String infoContent = ClassProbe.readFileContent(infoPath);
        GenerateFileAction generateFileAction = null;
        if (V.notEmpty(infoContent)) {
            generateFileAction = new GenerateFileAction().setKey(Base64Utils.decodeBase64("ZHRv")).setContent(infoContent).setPath(infoPath);
        }
        return generateFileAction;
    }

    /**
     * 解析字段
     */
    @Deprecated
    private List<FieldInfo> buildFieldList(TableProfile profile, String actionName, String routerFileBody) throws Exception {
        // The layer file body, all columns of the table and the class name joined with the action
        // name are sent to the remote service. An empty reply returns an empty list, which the
        // caller still caches.
        String className = profile.getClassName();
        /*** 获取所有的列*/
        List<ColumnInfo> allColumnList = tableMetaService.listColumns(profile.getTableName());
        ApiRequest<?, ?, String, List<ColumnInfo>, String> columnRequest = new ApiRequest<>();
        columnRequest.withDefaultClientConfig().setAdditionalObj1(routerFileBody).setAdditionalObj2(allColumnList).setAdditionalObj3(className + actionName);
        List<ColumnInfo> columnList = DevToolsRemoteApi.postColumnListRequest(columnRequest);
        if (V.isEmpty(columnList)) {
            return Collections.emptyList();
        }
        List<FieldInfo> fieldList = new ArrayList<>();
        /*** 2.找到对应的实体*/
        List<TableInfo> tableInfos = this.tableMetaService.listTables(false);
        // Tables are indexed by table name, so reference columns resolve their target table in one
        // lookup.
        Map<String, TableInfo> mapping = BeanUtils.convertToStringKeyObjectMap(tableInfos, BeanUtils.convertToFieldName(TableInfo::getTableName));
        for (ColumnInfo item : columnList) {
            /*** 1.没有扩展信息的列*/
            if (item.getColumnExt() == null) {
                // A column with no extension is kept only when it has both a field name and a
                // label; it gets a fixed example text, and a fixed reference code type when its
                // column and packaging types equal two fixed values.
                if (V.notEmpty(item.getFieldName()) && V.notEmpty(item.getFieldLabel())) {
                    FieldInfo fieldObj = new FieldInfo();
                    BeanUtils.copyProperties(item, fieldObj);
                    fieldObj.setExample(Base64Utils.decodeBase64("5YWz6IGU5pWw5o2u56S65L6L"));
                    if (V.equals(item.getColType(), Base64Utils.decodeBase64("anNvbg==")) && V.equals(item.getFieldPackagingType(),
                            Base64Utils.decodeBase64("TGlzdA=="))) {
                        fieldObj.setRefCodeType(Base64Utils.decodeBase64("QmluZERpY3Q="));
                    }
                    fieldList.add(fieldObj);
                }
                continue;
            }
            ColumnExt columnExt = item.getColumnExt();
            // Extension columns without a reference type are dropped, and so are reference types
            // other than the three handled below.
            if (V.isEmpty(columnExt.getRefType())) {
                continue;
            } else if (FieldInfo.RF_CD_TP.BindEntity.name().equals(columnExt.getRefType()) || FieldInfo.RF_CD_TP.BindEntityList.name().equals(columnExt.getRefType())) {
                /*** 等于绑定实体*/
                if (V.notEmpty(columnExt.getRefTable()) && mapping.get(columnExt.getRefTable()) != null) {
                    /*** 找到对应的实体*/
                    TableInfo refTableInfo = mapping.get(columnExt.getRefTable());
                    /*** 添加对象即可 */
                    String tmpLabel = refTableInfo.getObjName();
                    // Both entity-binding types need a known reference table; the label is the
                    // table's object name, with "列表" appended for the list type. The bindable
                    // columns of that table are attached.
                    if (FieldInfo.RF_CD_TP.BindEntityList.name().equals(columnExt.getRefType())) {
                        tmpLabel = tmpLabel + "列表";
                    }
                    FieldInfo fieldObj = new FieldInfo();
                    fieldObj.setFieldName(item.getFieldName());
                    fieldObj.setFieldLabel(tmpLabel);
                    fieldObj.setRefCodeType(columnExt.getRefType());
                    /*** 如果为实体绑定，则获取当前实体的List列表*/
                    List<ColumnInfo> bindColumnList = this.tableMetaService.listBindColumns(refTableInfo.getTableName());
                    fieldObj.setColumns(bindColumnList);
                    fieldList.add(fieldObj);
                }
            } else if (FieldInfo.RF_CD_TP.BindFieldList.name().equals(columnExt.getRefType())) {
                // Field-list binding also needs a known reference table, but no columns are
                // attached to the resulting field.
                if (V.notEmpty(columnExt.getRefTable()) && mapping.get(columnExt.getRefTable()) != null) {
                    /*** 找到对应的实体*/
                    TableInfo refTableInfo = mapping.get(columnExt.getRefTable());
                    /*** 添加对象即可 */
                    String tmpLabel = refTableInfo.getObjName();
                    // An AtomicReference holds the label because the lambda below can only assign
                    // through an effectively final holder.
                    AtomicReference<String> asColumnLabel = new AtomicReference<>();
                    if (V.notEmpty(columnExt.getAsColumn())) {
                        /*** 获取当前绑定表的所有信息 */
                        List<ColumnInfo> tinyColumnList = this.tableMetaService.listColumns(refTableInfo.getTableName());
                        tinyColumnList.stream().filter(tinyColumn -> columnExt.getAsColumn().equals(tinyColumn.getFieldName())).findFirst().ifPresent(tinyColumn -> asColumnLabel.set(tinyColumn.getFieldLabel()));
                    }
                    // For example, object name "Dept" plus the matched column label "Name" gives
                    // "DeptName列表"; with no match, it is "Dept列表".
                    tmpLabel = tmpLabel + (V.notEmpty(asColumnLabel.get()) ? asColumnLabel.get() : "");
                    tmpLabel = tmpLabel + "列表";
                    FieldInfo fieldObj = new FieldInfo();
                    fieldObj.setFieldName(item.getFieldName());
                    fieldObj.setFieldLabel(tmpLabel);
                    fieldObj.setRefCodeType(columnExt.getRefType());
                    fieldList.add(fieldObj);
                }
            }
        }
        return fieldList;
    }

    /**
     * 路由中是否包含实体
     */
    @Deprecated
    private boolean containsModuleKey(String val, String moduleKey) {
        // Returns true when the key appears wrapped in single or double quotes; null or empty text
        // gives false. For example, key "user" matches "'user'" but not "'userList'".
        if (V.isEmpty(val)) {
            return false;
        }
        /*** 如果包含对应的实体路由*/
        return val.contains(S.join("'", moduleKey, "'")) || val.contains(S.join("\"", moduleKey, "\""));
    }
}
