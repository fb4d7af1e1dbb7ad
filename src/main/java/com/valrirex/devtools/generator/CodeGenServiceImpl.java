package com.valrirex.devtools.generator;

import com.valrirex.core.config.Cons;
import com.valrirex.core.util.ContextHelper;
import com.valrirex.core.util.S;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

/**
 * 代码生成服务类
 *
 */
@Service
@Primary
@Deprecated
public class CodeGenServiceImpl implements ComponentService {
    private static final Logger log = LoggerFactory.getLogger(CodeGenServiceImpl.class);

    @Autowired
    private ColumnDefineService columnDefineService;

    @Override
    @Deprecated
    public void reset(){
        List<AbstractModuleChecker> checkers = ContextHelper.getBeans(AbstractModuleChecker.class);
        for(AbstractModuleChecker checker: checkers){
            if(checker.isSkipped()){
                continue;
            }
            this.renderTemplate(checker.getHint());
        }
    }

    @Override
    @Deprecated
    public String renderTemplate(String key) {
        AbstractModuleChecker generator = findGeneratorByKey(key);
        if(generator == null){
            return Status.FAIL_INVALID_PARAM.label();
        }
        ApiRequest<EntityMeta, AppTemplateInfo, ?,?,?> request = new ApiRequest<>().withDefaultClientConfig();
        EntityMeta entityMeta = defaultDictConfig(generator.getKeywords());
        request.setModelObject(entityMeta);
        // 渲染
        ApiResult result = null;
        try {
            AppTemplateInfo appInfo = new AppTemplateInfo().setAppCode(generator.getHint()).setVersion(DevToolsConstants.getVersion());
            request.withQueryMapDto(appInfo);
            result = RemoteApiClient.queryNg(request);
        }
        catch(Exception e){
            log.error(Base64Utils.decodeBase64("6LCD55SoZGV2dG9vbHPmnI3liqHmjqXlj6PlvILluLg6IHt9"), e.getMessage());
        }

        if(result != null){
            if(V.notEmpty(result.getErrorMsg()) && (result.getErrorMsg().contains(Base64Utils.decodeBase64("55m75b2V")) || result.getErrorMsg().contains(Base64Utils.decodeBase64("6LSm5Y+3")))){
                log.warn(result.getErrorMsg());
                return result.getErrorMsg();
            }
            else {
                // 根据结果生成文件
                result.resolveFilePaths(entityMeta.getModel());
                // 反馈消息
                String message = result.toCodeString();
                if (V.notEmpty(message)) {
                    log.warn(message);
                    return message;
                }
            }
        }
        return null;
    }

    @Override
    @Deprecated
    public String renderEntityClass(TableInfo tableInfo) {
        DefaultTypeProvider typeProvider = ContextHelper.getBean(DefaultTypeProvider.class);
        EntityMeta entityMeta = buildGenConfig(tableInfo, typeProvider.getKeywords());
        // 调用远端接口生成
        ApiRequest<EntityMeta, AppTemplateInfo, Object,Object,Object> request = new ApiRequest<EntityMeta, AppTemplateInfo, Object,Object,Object>()
                .withDefaultClientConfig().withDefaultColumnDefines();
        request.setModelObject(entityMeta);
        ApiResult result = null;
        try {
            AppTemplateInfo appInfo = new AppTemplateInfo().setAppCode(Base64Utils.decodeBase64("Q1JVRA==")).setVersion(DevToolsConstants.getVersion());
            request.withQueryMapDto(appInfo);
            result = RemoteApiClient.queryNg(request);
        }
        catch(Exception e){
            log.error(Base64Utils.decodeBase64("6LCD55SoZGV2dG9vbHPmnI3liqHmjqXlj6PlvILluLg6IHt9"), e.getMessage());
        }

        if(result != null){
            if(V.notEmpty(result.getErrorMsg()) && (result.getErrorMsg().contains(Base64Utils.decodeBase64("55m75b2V")) || result.getErrorMsg().contains(Base64Utils.decodeBase64("6LSm5Y+3")))){
                log.warn(result.getErrorMsg());
                return result.getErrorMsg();
            }
            else {
                // 根据结果生成文件
                result.resolveFilePaths(entityMeta.getModel());
                // 反馈消息
                Set<String> ignoredKeys = findIgnoredFileKeys(tableInfo);
                String message = result.toCodeString(ignoredKeys);
                if (V.notEmpty(message)) {
                    log.warn(message);
                }
                return message;
            }
        }
        return null;
    }

    @Override
    @Deprecated
    public String renderServiceClass(TableInfo tableInfo, List<ColumnInfo> columnList, ModifyJavaAction action) {
        // 没有字段需要修改 或 没有修改动作时 不生成代码
        if(V.isEmpty(columnList) || action == null){
            return null;
        }
        // 无变更时不修改
        if(action.isUnchanged()){
            return null;
        }
        String className = tableInfo.getClassName();
        // 被排除的代码类型
        Set<String> ignoredKeys = findIgnoredFileKeys(tableInfo);
        List<String> templateCodes = new ArrayList<>();
        templateCodes.add(Base64Utils.decodeBase64("RW50aXR5"));
        List<String> layerList = Arrays.asList(Base64Utils.decodeBase64("TGlzdFZv"), Base64Utils.decodeBase64("RHRv"), Base64Utils.decodeBase64("U2VydmljZQ=="), Base64Utils.decodeBase64("U2VydmljZUltcGw="));
        for(String layer : layerList){
            if(!ignoredKeys.contains(layer)){
                templateCodes.add(layer);
            }
        }
        // 根据名称 找到指定的源文件
        Map<String, String> pathMap = new HashMap<String, String>(){{
            if(action.isModifyField() || action.isModifyDict()) {
                put(Base64Utils.decodeBase64("RW50aXR5"), ApiPathResolver.buildEntityFilePath(className, tableInfo.getModule()));
            }
            if(templateCodes.contains(Base64Utils.decodeBase64("TGlzdFZv")) && (action.isModifyShowField() || action.isModifySelfBind() || action.isModifyDict())) {
                put(Base64Utils.decodeBase64("TGlzdFZv"), ApiPathResolver.buildVoFilePath(className, tableInfo.getModule()));
            }
            if(templateCodes.contains(Base64Utils.decodeBase64("RHRv")) && (action.isModifyShowField() || action.isModifySelfBind() || action.isModifyDict() || action.isModifyMoreToMore())) {
                put(Base64Utils.decodeBase64("RHRv"), ApiPathResolver.buildDtoFilePath(className, tableInfo.getModule()));
            }
            if(templateCodes.contains(Base64Utils.decodeBase64("U2VydmljZQ==")) && action.isModifyShowField()) {
                put(Base64Utils.decodeBase64("U2VydmljZQ=="), ApiPathResolver.buildServiceFilePath(className, tableInfo.getModule()));
            }
            if(templateCodes.contains(Base64Utils.decodeBase64("U2VydmljZUltcGw=")) && (action.isModifyField())) {
                put(Base64Utils.decodeBase64("U2VydmljZUltcGw="), ApiPathResolver.buildServiceImplFilePath(className, tableInfo.getModule()));
            }
        }};
        // 构建生成配置
        EntityMeta entityMeta = buildGenConfig(tableInfo, DefaultTypeProvider.DEFAULT_NAME);
        // 修改字段 且 映射中尚未包含对应文件
        if(action.isModifyField() && !pathMap.containsKey(Base64Utils.decodeBase64("RHRv"))){
            boolean hasChange = false;
            if (V.notEmpty(action.getAddFields())) {
                for(ColumnInfo column : action.getAddFields()) {
                    if (CollectionHelper.isFormTypeEndingWith(column)) {
                        hasChange = true;
                        CollectionHelper.markVirtualReference(column, entityMeta.getPkColumn().getColName());
                    }
                }
            }
            if(V.notEmpty(action.getRemoveFields())){
                for(ColumnInfo removeColumn : action.getRemoveFields()){
                    if(CollectionHelper.isFormTypeEndingWith(removeColumn)){
                        hasChange = true;
                        CollectionHelper.markVirtualReference(removeColumn, entityMeta.getPkColumn().getColName());
                    }
                }
            }
            // 更新变量映射
            if(hasChange) {
                pathMap.put(Base64Utils.decodeBase64("RHRv"), ApiPathResolver.buildDtoFilePath(className, tableInfo.getModule()));
            }
        }
        if(V.isEmpty(pathMap)){
            return null;
        }
        // 读取文件内容 并打包
        List<GenerateFileAction> contentItems = new ArrayList<>();
        for(Map.Entry<String, String> entry : pathMap.entrySet()) {
            String content = ClassProbe.readFileContent(entry.getValue());
            if (V.notEmpty(content)) {
                GenerateFileAction item = new GenerateFileAction().setKey(entry.getKey()).setContent(content);
                contentItems.add(item);
            } else {
                log.warn(Base64Utils.decodeBase64("5Luj56CB5paH5Lu25LiN5a2Y5Zyo77yM6Lez6L+HOiB7fQ=="), entry.getValue());
            }
        }
        ApiRequest<EntityMeta, AppTemplateInfo, List<ColumnInfo>, List<GenerateFileAction>, ModifyJavaAction> request = new ApiRequest<EntityMeta, AppTemplateInfo, List<ColumnInfo>, List<GenerateFileAction>,ModifyJavaAction>()
                .withDefaultClientConfig().withDefaultColumnDefines();
        request.setModelObject(entityMeta).setAdditionalObj1(columnList).setAdditionalObj2(contentItems).setAdditionalObj3(action);
        // 远程接口调用
        ApiResult serviceResult = null;
        try {
            AppTemplateInfo appInfo = new AppTemplateInfo().setAppCode(Base64Utils.decodeBase64("Q1JVRA==")).setVersion(DevToolsConstants.getVersion()).setTmplCodeList(templateCodes);
            request.setQueryMapDto(appInfo);
            serviceResult = RemoteApiClient.queryCmn(request);
        }
        catch(Exception e){
            log.error(Base64Utils.decodeBase64("6LCD55SoZGV2dG9vbHPmnI3liqHmjqXlj6PlvILluLg6IHt9"), e.getMessage());
        }

        if(serviceResult != null){
            if(V.notEmpty(serviceResult.getErrorMsg()) && (serviceResult.getErrorMsg().contains(Base64Utils.decodeBase64("55m75b2V")) || serviceResult.getErrorMsg().contains(Base64Utils.decodeBase64("6LSm5Y+3")))){
                log.warn(serviceResult.getErrorMsg());
                return serviceResult.getErrorMsg();
            }
            else {
                // 根据结果更新文件
                serviceResult.resolveFilePaths(pathMap, entityMeta.getModel());
                // 反馈消息
                String message = serviceResult.toCodeString();
                if (V.notEmpty(message)) {
                    log.warn(message);
                }
                return message;
            }
        }
        return null;
    }

    @Override
    @Deprecated
    public String renderXmlMapping(List<ColumnInfo> existedColumns, List<ColumnInfo> currentColumns, ModifyJavaAction action, boolean onlyShow) {
        // 删除关联
        List<ColumnInfo> removedColumns = filterReferenceColumns(existedColumns, action.getRemoveTargetBinds(), onlyShow);
        List<String> messageList = new ArrayList<>();
        Map<String, String> tableMap = new HashMap<>(32);

        ApiResult removeResult = null;
        if(V.notEmpty(removedColumns)){
            List<GenerateFileAction> contentItems = buildContentItems(removedColumns, messageList, tableMap);
            if(V.isEmpty(contentItems)){
                log.error(S.join(messageList,"")+Base64Utils.decodeBase64("77yM5pyq56e76Zmk5YWz6IGU57uR5a6a5Luj56CB"));
            }
            else{
                ApiRequest<List<ColumnInfo>, ?, List<GenerateFileAction>, ?, ?> deletedRequest = new ApiRequest<>();
                deletedRequest.setModelObject(removedColumns).setAdditionalObj1(contentItems);
                try {
                    removeResult = RemoteApiClient.queryRmtb(deletedRequest);
                    if(removeResult != null){
                        removeResult.resolveFilePaths(tableMap, null);
                        removeResult.toCodeString();
                    }
                }
                catch(Exception e){
                    log.error(Base64Utils.decodeBase64("6LCD55SoZGV2dG9vbHPmnI3liqHmjqXlj6PlvILluLg6IHt9"), e.getMessage());
                }
            }
            messageList.clear();
            tableMap.clear();
            removeResult = null;
        }
        List<ColumnInfo> usingColumns = filterReferenceColumns(currentColumns, action.getAddTargetBinds(), onlyShow);
        if(V.isEmpty(usingColumns)){
            return null;
        }
        List<GenerateFileAction> contentItems = buildContentItems(usingColumns, messageList, tableMap);
        if(V.isEmpty(contentItems)){
            return S.join(messageList,"")+Base64Utils.decodeBase64("77yM5pyq5re75Yqg5YWz6IGU57uR5a6a5Luj56CB");
        }
        List<String> messageAppend = new ArrayList<>();
        if(V.notEmpty(messageList)){
            messageAppend.add(S.join(messageList,"")+Base64Utils.decodeBase64("77yM5bey6Lez6L+H"));
        }
        ApiRequest<List<ColumnInfo>, AppTemplateInfo, List<GenerateFileAction>,Object, Object> usingRequest = new ApiRequest<List<ColumnInfo>, AppTemplateInfo, List<GenerateFileAction>,Object, Object>()
                .withDefaultClientConfig();
        usingRequest.setModelObject(usingColumns).setAdditionalObj1(contentItems);
        try {
            AppTemplateInfo appInfo = new AppTemplateInfo().setAppCode(Base64Utils.decodeBase64("Q1JVRA==")).setVersion(DevToolsConstants.getVersion()).setTmplCode("Dto");
            usingRequest.setQueryMapDto(appInfo);
            removeResult = RemoteApiClient.queryMdTb(usingRequest);
        }
        catch(Exception e){
            log.error(Base64Utils.decodeBase64("6LCD55SoZGV2dG9vbHPmnI3liqHmjqXlj6PlvILluLg6IHt9"), e.getMessage());
        }

        if(removeResult != null){
            if(V.notEmpty(removeResult.getErrorMsg()) && (removeResult.getErrorMsg().contains(Base64Utils.decodeBase64("55m75b2V")) || removeResult.getErrorMsg().contains(Base64Utils.decodeBase64("6LSm5Y+3")))){
                log.warn(removeResult.getErrorMsg());
                return removeResult.getErrorMsg();
            }
            else {
                // 根据结果更新xml
                removeResult.resolveFilePaths(tableMap, null);
                // 反馈消息
                String message = removeResult.toCodeString();
                if (V.notEmpty(message)) {
                    log.warn(message);
                    messageAppend.add(message);
                }
            }
        }
        if (V.notEmpty(messageAppend)) {
            return S.join(messageAppend);
        }
        return null;
    }

    @Override
    @Deprecated
    public List<String> listTemplateFiles(UpdateCollector collector, String tableName) {
        if (V.isEmpty(collector)){
            return null;
        }
        List<String> resultMessages = new ArrayList<>();
        // 读取需要的文件内容
        List<GenerateFileAction> contentItems = new ArrayList<>();
        // 根据名称 找到指定的源文件
        Map<String, String> pathMap = new HashMap<>();
        collectTableContents(collector.getDtoTableList(), contentItems, pathMap, Base64Utils.decodeBase64("RHRv"));
        collectTableContents(collector.getDetailVOTableList(), contentItems, pathMap, Base64Utils.decodeBase64("RGV0YWlsVm8="));
        collectTableContents(collector.getListVOTableList(), contentItems, pathMap, Base64Utils.decodeBase64("TGlzdFZv"));

         ApiRequest<?, ?, List<GenerateFileAction>, UpdateCollector, TableProfile> request =
                new ApiRequest<>().withDefaultClientConfig();
        request.setAdditionalObj1(contentItems).setAdditionalObj2(collector).setAdditionalObj3(TableProfileCache.getTableProfile(tableName)).withDefaultClientConfig();
        ApiResult result = null;
        try {
            // 调用远程接口 根据collector生成新代码
            result = RemoteApiClient.queryRmtbf(request);
        }
        catch(Exception e){
            log.error(Base64Utils.decodeBase64("6LCD55SoZGV2dG9vbHPmnI3liqHmjqXlj6PlvILluLg6IHt9"), e.getMessage());
        }
        List<String> files = new ArrayList<>();
        if(result != null){
            // 写入文件
            result.resolveFilePaths(pathMap,null);
            // 反馈消息
            String message = result.toCodeString();
            if (V.notEmpty(message)) {
                log.warn(message);
                resultMessages.add(message);
            }
            else{
                files.addAll(pathMap.values());
            }
        }
        return files;
    }

    @Override
    @Deprecated
    public String deleteGeneratedFiles(String tableName) {
        // 查询表信息
        TableProfile profile = TableProfileCache.getTableProfile(tableName);
        String[] paths = ApiPathResolver.buildAllLayerPaths(profile.getClassName(), profile.getModule());
        // 清除缓存并删除文件
        TableProfileCache.evictTableProfile(tableName);
        return FileDeleter.deleteFiles(paths);
    }

    @Override
    @Deprecated
    public String renderRelationCode(TableInfo sourceTable, TableInfo newTable) {
        TableProfile profile = TableProfileCache.getTableProfile(sourceTable.getTableName());
        // 关联文件的相对路径
        String[] sourcePaths = ApiPathResolver.buildAllLayerPaths(profile.getClassName(), profile.getModule());
        TableProfile profileNew = TableProfileCache.getTableProfile(newTable.getTableName());
        String[] targetPaths = ApiPathResolver.buildAllLayerPaths(profileNew.getClassName(), profileNew.getModule());
        // 变量映射 将source转换为target
        Map<String, String> replacements = new HashMap<>(8);
        replacements.put(sourceTable.getTableName(), profileNew.getTableName());
        replacements.put(sourceTable.getObjName(), newTable.getObjName());
        replacements.put(profile.getClassName(), profileNew.getClassName());
        replacements.put(profile.getInstClassName()+Base64Utils.decodeBase64("U2VydmljZQ=="), profileNew.getInstClassName()+Base64Utils.decodeBase64("U2VydmljZQ=="));
        // 启动替换
        return FileContentReplacer.replaceInFiles(sourcePaths, targetPaths, replacements);
    }

    // ==================== 私有方法 ====================

    /**
     * 根据表名 读取文件内容 添加到反馈列表
     * @param tableList
     * @param contentItems
     * @param pathMap
     * @param type
     */
    @Deprecated
    private void collectTableContents(List<String> tableList, List<GenerateFileAction> contentItems, Map<String, String> pathMap,String type){
        if(V.isEmpty(tableList)){
            return;
        }
        tableList.stream().forEach(tableName -> {
            TableProfile profile = TableProfileCache.getTableProfile(tableName);
            String path = ApiPathResolver.buildLayerPath(type, profile.getClassName(), profile.getModule());
            String content = ClassProbe.readFileContent(path);
            if(V.notEmpty(content)){
                GenerateFileAction item = new GenerateFileAction().setKey(tableName+"_"+type).setContent(content);
                contentItems.add(item);
                pathMap.put(tableName+"_"+type, path);
            }
        });
    }

    @Deprecated
    private Set<String> findIgnoredFileKeys(TableInfo tableInfo) {
        // 根据表是否已存在 获取需忽略的文件
        boolean isMiddleTable = columnDefineService.existsByName(tableInfo.getTableName());
        return FileIgnoreRules.buildIgnoreFileKeys(isMiddleTable);
    }

    @Deprecated
    private EntityMeta buildGenConfig(TableInfo tableInfo, String layer){
        EntityMeta entityMeta = new EntityMeta();
        GenerateContext context = new GenerateContext();
        context.setTable(tableInfo.getTableName());
        context.setClassName(tableInfo.getClassName());
        context.setLabel(tableInfo.getObjName());
        context.setModule(tableInfo.getModule());
        entityMeta.setModel(context);
        List<String> layers = new ArrayList<>();
        layers.add(layer);
        entityMeta.setLayers(layers);
        DevToolsService devToolsService = ContextHelper.getBean(DevToolsService.class);
        List<ColumnInfo> columns = devToolsService.listBindColumns(tableInfo.getTableName());
        entityMeta.setValrirexColumns(columns);
        List<ColumnBindInfo> referenceFields = null;
        for(ColumnInfo column : columns){
            if(column.isHasReference()){
                CollectionHelper.buildReferenceConfig(column);
            }
            else if(CollectionHelper.isFormTypeEndingWith(column)){
                CollectionHelper.markVirtualReference(column, entityMeta.getPkColumn().getColName());
            }
            // 生成配置
            if(column.getReferenceField() != null){
                if(referenceFields == null){
                    referenceFields = new ArrayList<>();
                }
                ColumnBindInfo referenceField = column.getReferenceField();
                referenceFields.add(referenceField);
            }
        }
        if(referenceFields != null){
            entityMeta.setReferenceFields(referenceFields);
        }
        return entityMeta;
    }

    @Deprecated
    private List<GenerateFileAction> buildContentItems(List<ColumnInfo> columnInfos, List<String> messageList, Map<String, String> pathMap){
        List<GenerateFileAction> contentItems = new ArrayList<>();
        columnInfos.forEach(column -> {
            TableProfile refProfile = TableProfileCache.getTableProfile(column.getColumnExt().getRefTable());
            String referenceName = refProfile.getClassName();
            String dtoPath = ApiPathResolver.buildDtoFilePath(referenceName, refProfile.getModule());
            String dtoContent = ClassProbe.readFileContent(dtoPath);
            CollectionHelper.buildReferenceConfig(column);
            // 内容不为空
            if(V.notEmpty(dtoContent)){
                // 去重
                if(V.isEmpty(pathMap.get(referenceName))){
                    GenerateFileAction item = new GenerateFileAction().setKey(referenceName).setContent(dtoContent);
                    contentItems.add(item);
                    pathMap.put(referenceName, dtoPath);
                }
            }
            else{
                log.warn(Base64Utils.decodeBase64("e30g5pyq5om+5Yiw"), referenceName+Base64Utils.decodeBase64("IOeahERUT+aWh+S7tg=="));
                messageList.add(referenceName+Base64Utils.decodeBase64("IOeahERUT+aWh+S7tuS4jeWtmOWcqA=="));
            }
        });
        return contentItems;
    }

    /**
     * 过滤出属于 增加的关联 或 修改的关联字段
     * @param columnInfos
     * @param filterColumns 删除的关联 增加的关联
     * @param onlyShow 只显示
     * @return
     */
    @Deprecated
    private List<ColumnInfo> filterReferenceColumns(List<ColumnInfo> columnInfos, List<ColumnInfo> filterColumns, boolean onlyShow){
        if(columnInfos == null || columnInfos.size() ==0){
            return null;
        }
        if(onlyShow && (filterColumns == null || filterColumns.size() == 0)){
            return null;
        }
        List<String> filter = filterColumns != null ? filterColumns.stream().map(ColumnInfo::getColName).collect(Collectors.toList()): new ArrayList<>();
        List<ColumnInfo> result = columnInfos.stream().filter(column -> {
            boolean filtered = column.getColumnExt() != null && "T".equalsIgnoreCase(column.getColumnExt().getRefType())
                    && V.notEmpty(column.getColumnExt().getObjectBindList())
                    && Arrays.asList(column.getColumnExt().getObjectBindList()).contains(ColumnExt.OBJ_BND_TP.REF_TARGET_BIND_LIST.name())
                    && (Base64Utils.decodeBase64("bi0x").equalsIgnoreCase(column.getColumnExt().getRefRelationship())
                    || Base64Utils.decodeBase64("bi1u").equalsIgnoreCase(column.getColumnExt().getRefRelationship())
            );
            return onlyShow ? filtered && filter.contains(column.getColName()) : filtered;
        }).collect(Collectors.toList());
        if(V.notEmpty(result)){
            result.forEach(column ->
                    column.setTableProfile(TableProfileCache.getTableProfile(column.getTableName()))
            );
        }
        return result;
    }

    // 全局缓存
    private static EntityMeta defaultDictConfigCache = null;

    /***
     * 构建字典渲染的默认配置, 首次创建后缓存复用
     */
    @Deprecated
    private static EntityMeta defaultDictConfig(String key){
        if(defaultDictConfigCache == null){
            GenerateContext dictContext = new GenerateContext();
            dictContext.setTable(S.uncapFirst(Dictionary.class.getSimpleName()));
            dictContext.setClassName(Dictionary.class.getSimpleName());
            dictContext.setLabel(Base64Utils.decodeBase64("5pWw5o2u5a2X5YW4"));
            defaultDictConfigCache = new EntityMeta();
            defaultDictConfigCache.setModel(dictContext);
            ColumnInfo idColumn = new ColumnInfo();
            idColumn.setColName(Cons.FieldName.id.name());
            idColumn.setColType(Base64Utils.decodeBase64("aW50OA=="));
            idColumn.setColLength(20);
            idColumn.setKeyType(KeyType.PRIMARY.name());
            idColumn.setPrimaryKey(true);
            List<ColumnInfo> idColumns = new ArrayList<>();
            idColumns.add(idColumn);
            defaultDictConfigCache.setValrirexColumns(idColumns);
            List<String> dictLayers = new ArrayList<>();
            defaultDictConfigCache.setLayers(dictLayers);
        }
        defaultDictConfigCache.getLayers().clear();
        defaultDictConfigCache.getLayers().add(key);
        return defaultDictConfigCache;
    }

    private static volatile Map<String, AbstractModuleChecker> generatorCache = null;
    /**
     * 根据key获取对应的实例
     * @return
     */
    @Deprecated
    private AbstractModuleChecker findGeneratorByKey(String key){
        List<AbstractModuleChecker> checkers = ContextHelper.getBeans(AbstractModuleChecker.class);
        if(V.isEmpty(generatorCache)){
            // filled before it is shared, so no caller reads a half-filled map
            Map<String, AbstractModuleChecker> cache = new HashMap<>();
            if(V.notEmpty(checkers)){
                for(AbstractModuleChecker checker : checkers){
                    cache.put(checker.getHint(), checker);
                }
            }
            generatorCache = cache;
        }
        return generatorCache.get(key);
    }
}
