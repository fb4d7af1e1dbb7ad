/*
 * Support routines for the code generator: table metadata comes from the current database dialect,
 * buildModelTemplate turns that metadata and the service's bound columns into an EntityMeta, the
 * view-layer type is detected from extra config or a config file, and buildGeneratedFiles reads
 * back files already written for a class. detectProjectType and parseViewType share
 * GeneratorConfigHelper.extraPaths, since parseViewType stores its answer under the key
 * detectProjectType checks first.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.exception.BusinessException;
import com.valrirex.core.util.V;
import com.valrirex.core.vo.Status;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 代码生成辅助类
 */
@Deprecated
public class CodegenHelper {

    /**
     * 获取table源信息
     * @param tableName 表名
     */
    @Deprecated
    public static TableInfo loadTableInfo(String tableName){
        // The dialect is fetched from the factory on every call rather than kept in this class.
        return DatabaseDialectFactory.getDialect().getTableInfo(true, tableName);
    }

    /**
     * 绑定表的源字段对象
     * @param tableInfo 表信息
     * @param devToolsService 用于查询绑定字段
     */
    @Deprecated
    public static EntityMeta buildModelTemplate(TableInfo tableInfo, DevToolsService devToolsService){
        EntityMeta entityMeta = new EntityMeta();
        // The context gets only the table name, class name, module and a label taken from the
        // table's object name, so any other context fields keep their defaults.
        GenerateContext context= new GenerateContext();
        context.setTable(tableInfo.getTableName());
        context.setClassName(tableInfo.getClassName());
        context.setModule(tableInfo.getModule());
        context.setLabel(tableInfo.getObjName());
        entityMeta.setModel(context);
        // Columns come from the service, not from tableInfo, so the entity reflects the bound
        // columns the service lists for this table name.
        List<ColumnInfo> columns = devToolsService.listBindColumns(tableInfo.getTableName());
        entityMeta.setValrirexColumns(columns);
        // Stays null until some column has a reference, so for a table without referencing columns
        // setReferenceFields is never called and EntityMeta keeps its default.
        List<ColumnBindInfo> referenceFields = null;
        for(ColumnInfo column: columns){
            if(column.isHasReference()){
                // The reference config is built before getReferenceField is read. A referencing
                // column whose reference field is still null is skipped, which can leave an empty
                // list that still gets set.
                CollectionHelper.buildReferenceConfig(column);
                if(referenceFields == null){
                    referenceFields = new ArrayList<>();
                }
                if(column.getReferenceField() != null){
                    referenceFields.add(column.getReferenceField());
                }
            }
        }
        if(referenceFields != null){
            entityMeta.setReferenceFields(referenceFields);
        }

        return entityMeta;
    }

    /**
     * 识别视图层类型
     */
    @Deprecated
    public static String detectProjectType() throws Exception {
        // 尝试从额外配置获取
        String viewType = GeneratorConfigHelper.extraPaths.get(Base64Utils.decodeBase64("cHJvamVjdFR5cGU="));
        // A non-empty cached value is returned without reading the config file, while an empty or
        // missing value falls through to the file.
        if(V.notEmpty(viewType)){
            return viewType;
        }
        // 否则读取视图层目录下的配置文件
        String configFilePath = GeneratorConfigHelper.resolveOutputPath(DevToolsConstants.LYR.VIEW) + Base64Utils.decodeBase64("cGFja2FnZS5qc29u");
        // A missing file ends detection with a FAIL_OPERATION BusinessException, so parseViewType
        // only ever receives an existing file.
        File configFile = new File(configFilePath);
        if(!configFile.exists()){
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("6I635Y+W5YmN56uv6aG555uu57G75Z6L5aSx6LSl77yM6K+35qOA5p+l5YmN56uv6aG555uu6YWN572u"));
        }
        return parseViewType(configFile);
    }

    /**
     * 解析视图层类型
     * @param file 视图层配置文件
     */
    @Deprecated
    public static String parseViewType(File file) throws Exception {
        // The whole file is read as UTF-8 and searched as plain text, not parsed, and read errors
        // propagate through the declared Exception.
        String content = FileUtils.readFileToString(file, "UTF-8");
        if(V.isEmpty(content)){
            throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("6I635Y+W5YmN56uv6aG555uu57G75Z6L5aSx6LSl77yM6K+35qOA5p+l5YmN56uv6aG555uu6YWN572u"));
        }
        // Markers are tested in order, so content that contains both markers yields the first
        // type.
        if(content.contains(Base64Utils.decodeBase64("YW50LWRlc2lnbi12dWU="))){
            // The result is cached under the same key detectProjectType reads first, so later calls
            // skip the file.
            GeneratorConfigHelper.extraPaths.put(Base64Utils.decodeBase64("cHJvamVjdFR5cGU="), Base64Utils.decodeBase64("YW50ZHY="));
            return Base64Utils.decodeBase64("YW50ZHY=");
        }
        if(content.contains(Base64Utils.decodeBase64("ZWxlbWVudC11aQ=="))){
            GeneratorConfigHelper.extraPaths.put(Base64Utils.decodeBase64("cHJvamVjdFR5cGU="), Base64Utils.decodeBase64("ZWxlbWVudA=="));
            return Base64Utils.decodeBase64("ZWxlbWVudA==");
        }
        // Content with neither marker fails with the same message as a missing or empty file, and
        // nothing is cached.
        throw new BusinessException(Status.FAIL_OPERATION, Base64Utils.decodeBase64("6I635Y+W5YmN56uv6aG555uu57G75Z6L5aSx6LSl77yM6K+35qOA5p+l5YmN56uv6aG555uu6YWN572u"));
    }

    /**
     * 生成文件信息
     * @param config 代码生成配置
     * @param names 生成的小类层项
     */
    @Deprecated
    public static List<GenerateFileAction> buildGeneratedFiles(GenerateConfig config, List<String> names){
        // Entries follow the order of names. A repeated name yields a repeated entry, and an
        // unrecognised name matches no branch, leaves path empty and adds nothing.
        List<GenerateFileAction> result = new ArrayList<>();
        for(String name: names){
            String path = "", key = "";
            String content = "";
            if(V.equals(name, Base64Utils.decodeBase64("Q29udHJvbGxlcg=="))){
                path = ApiPathResolver.buildControllerFilePath(config.getClassName(), config.getModule());
                key = Base64Utils.decodeBase64("Q29udHJvbGxlcg==");
            }
            else if(V.equals(name, Base64Utils.decodeBase64("U2VydmljZQ=="))){
                path = ApiPathResolver.buildServiceFilePath(config.getClassName(), config.getModule());
                key = Base64Utils.decodeBase64("U2VydmljZQ==");
            }
            else if(V.equals(name, Base64Utils.decodeBase64("U2VydmljZUltcGw="))){
                path = ApiPathResolver.buildServiceImplFilePath(config.getClassName(), config.getModule());
                key = Base64Utils.decodeBase64("U2VydmljZUltcGw=");
            }
            else if(V.equals(name, Base64Utils.decodeBase64("TWFwcGVy"))){
                path = ApiPathResolver.buildMapperFilePath(config.getClassName(), config.getModule());
                key = Base64Utils.decodeBase64("TWFwcGVy");
            }
            else if(V.equals(name, Base64Utils.decodeBase64("TWFwcGVyWG1s"))){
                path = ApiPathResolver.buildMapperXmlFilePath(config.getClassName(), config.getModule());
                // In this branch the stored key is a different literal from the name that was
                // matched, while in every other branch the key equals the name.
                key = Base64Utils.decodeBase64("TWFwcGVyLnhtbA==");
            }
            else if(V.equals(name, Base64Utils.decodeBase64("RW50aXR5"))){
                path = ApiPathResolver.buildEntityFilePath(config.getClassName(), config.getModule());
                key = Base64Utils.decodeBase64("RW50aXR5");
            }
            // 路径非空才读取
            if(V.notEmpty(path)){
                // Reading is skipped for an empty path, so names that matched no branch never
                // reach the file reader.
                content = ClassProbe.readFileContent(path);
            }
            // 读取到内容才加入结果
            if(V.notEmpty(content)){
                // Only a non-empty read is kept, so the result can be shorter than names.
                result.add(new GenerateFileAction().setKey(key).setContent(content).setPath(path));
            }
        }
        return result;
    }
}
