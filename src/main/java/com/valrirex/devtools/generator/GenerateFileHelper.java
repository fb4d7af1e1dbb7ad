/*
 * Prepares the generated-file actions held in an ApiResult and gathers SQL into one script. Each
 * action's path is rewritten by filling ${...} placeholders from configured output paths and from
 * the class names in a GenerateContext. dispatchGenerateFiles chooses the path rule for each
 * action by its generate type, while the resolvePaths overloads apply one rule to every action.
 * Path rewrites change the actions in place, so they must run before anything that reads the final
 * paths.
 */
package com.valrirex.devtools.generator;

import com.valrirex.core.util.S;
import com.valrirex.core.util.V;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 代码生成辅助类
 *
 */
@Deprecated
public class GenerateFileHelper {
    private static final Logger log = LoggerFactory.getLogger(GenerateFileHelper.class);
    /**
     * 构建数据库sql脚本
     *
     * @param apiResult
     * @param typeSet 过滤掉不需要生成的文件
     * @return
     */
    @Deprecated
    public static String buildSqlScript(ApiResult apiResult, Set<String> typeSet) {
        // 结果
        List<String> sqlList = new ArrayList<>();
        // 获取待执行的sql内容
        if(apiResult.hasSqlStatements()) {
            // Pending SQL from the execute action goes first in the result, ahead of any SQL
            // returned by file writes.
            String pendingSql = SqlScriptBuilder.buildPendingSql(apiResult.getExecuteSqlAction());
            if(V.notEmpty(pendingSql)) {
                sqlList.add(pendingSql);
            }
        }
        // 遍历生成的文件
        if(V.notEmpty(apiResult.getGenerateFileActions())) {
            apiResult.getGenerateFileActions().forEach(fileAction -> {
                // A null typeSet skips nothing; otherwise an action whose key is in the set is
                // neither written nor adds SQL.
                if (typeSet==null || !typeSet.contains(fileAction.getKey())) {
                    // 获取待插入的sql内容
                    String refSql = ContentFileWriter.writeContent(fileAction);
                    if (V.notEmpty(refSql)) {
                        sqlList.add(refSql);
                    }
                }
            });
        }
        if(V.notEmpty(sqlList)) {
            return S.join(sqlList);
        }
        // Returns null, not an empty string, when no SQL was collected.
        return null;
    }

    /**
     * 对类路径进行解析
     * @param paths
     */
    @Deprecated
    public static void resolvePaths(ApiResult apiResult, Map<String, String> paths, GenerateContext context) {
        if(V.isEmpty(apiResult.getGenerateFileActions())) {
            return;
        }
        apiResult.getGenerateFileActions().forEach(fileAction -> {
            // Actions whose key has no entry in the map keep their current path.
            String path = paths.get(fileAction.getKey());
            if(path == null){
                return;
            }
            if (context != null) {
                // The two placeholders are replaced with the context's class name and class
                // instance name in that order; without a context they stay in the path.
                path = S.replaceEach(path, new String[]{Base64Utils.decodeBase64("e0NsYXNzTmFtZX0="), Base64Utils.decodeBase64("e0NsYXNzSW5zdE5hbWV9")},
                        new String[]{context.getClassName(), context.getClassInstName()});
            }
            // Collapses each pair of slashes into one, for values that end in / joined to a
            // template that adds another.
            path = path.replaceAll("//", "/");
            fileAction.setPath(path);
        });
    }
    /** 变量匹配的正则表达式 */
    private static final Pattern VARIABLE_PATTERN = Pattern.compile("\\$\\{([a-zA-Z0-9]+)\\}");
    /**
     * 对类路径进行解析
     * @param apiResult
     * @param context
     */
    @Deprecated
    public static void resolvePaths(ApiResult apiResult, GenerateContext context) {
        if(V.isEmpty(apiResult.getGenerateFileActions())) {
            return;
        }
        // Applies the back-end rule to every action regardless of its generate type.
        apiResult.getGenerateFileActions().forEach(fileAction -> resolveBackedPath(fileAction, context));
    }

    /**
     * 对类路径进行解析
     * @param apiResult
     */
    @Deprecated
    public static void resolvePaths(ApiResult apiResult) {
        if(V.isEmpty(apiResult.getGenerateFileActions())) {
            return;
        }
        // Applies the front-end rule to every action regardless of its generate type; no context
        // is needed because only output paths are filled.
        apiResult.getGenerateFileActions().forEach(fileAction -> resolveFrontendPath(fileAction));
    }
    /**
     * 对类路径进行解析
     * @param apiResult
     * @param context
     */
    @Deprecated
    public static void dispatchGenerateFiles(ApiResult apiResult, GenerateContext context) {
        if(V.isEmpty(apiResult.getGenerateFileActions())) {
            return;
        }
        apiResult.getGenerateFileActions().forEach(fileAction -> {
            // 映射所在路径
            if(V.equals(fileAction.getGenerateType(), ModelOrigin.BACKED)) {
                resolveBackedPath(fileAction, context);
            }
            // 映射所在路径
            else if(V.equals(fileAction.getGenerateType(), ModelOrigin.FRONTEND)) {
                resolveFrontendPath(fileAction);
            }
            else if(V.equals(fileAction.getGenerateType(), ModelOrigin.BACKED_STATISTIC_INIT)){
                resolveStatisticInitPath(fileAction);
            }else{
                // Actions of any other type keep their path unchanged; only a warning is logged.
                log.warn(Base64Utils.decodeBase64("55Sf5oiQ57G75Z6L5Y+q6IO95Li644CQ5ZCO56uv44CB5YmN56uv44CB57uf6K6h44CR77yM5b2T5YmN55Sf5oiQ57G75Z6L5Li677yae30="), fileAction.getGenerateType());
            }
        });
    }
    /**
     * 调整BACKED类型的路径
     * @param fileAction
     * @param context
     */
    @Deprecated
    private static void resolveBackedPath(GenerateFileAction fileAction, GenerateContext context) {
        String variableValue = "";
        String variable = "";
        String variableFileName = "";
        // Both the code-path and file-name templates must be present; if either is empty, the
        // variable names stay empty and the replacement below targets the literal "${}".
        if(V.notEmpty(fileAction.getVariableCodePath()) && V.notEmpty(fileAction.getVariableFileNameTmpl())) {
            // VARIABLE_PATTERN matches ${name} where the name has letters and digits only, and
            // group 1 is that name. Only the first match in each template is used, so
            // "${a}/x/${c}" yields a.
            Matcher matcherPath = VARIABLE_PATTERN.matcher(fileAction.getVariableCodePath());
            Matcher matcherFileName = VARIABLE_PATTERN.matcher(fileAction.getVariableFileNameTmpl());
            if (matcherPath.find()) {
                variable = matcherPath.group(1);
                // The directory value is looked up in GeneratorConfigHelper.outputPaths by the
                // placeholder name.
                variableValue = GeneratorConfigHelper.outputPaths.get(variable);
            }
            if (matcherFileName.find()) {
                variableFileName = matcherFileName.group(1);
            }
        }
        String path = fileAction.getPath();
        if(path != null) {
            if (context != null) {
                if(V.notEmpty(context.getModule())){
                    // A non-empty module lets applyModuleStrategy adjust the output directory
                    // before it is substituted.
                    variableValue = GeneratorConfigHelper.applyModuleStrategy(variableValue, context.getModule());
                }
                // Example: path "${a}/${b}.java", outputPaths a = "/src/" and class name "User"
                // give "/src//User.java", which the next line turns into "/src/User.java".
                path = S.replaceEach(path, new String[]{S.join(new String[]{"${", variable, "}"}), S.join(new String[]{"${", variableFileName, "}"})}, new String[]{variableValue, context.getClassName()});
                path = path.replaceAll("//", "/");
            } else {
                // Without a context only the directory placeholder is filled; a file-name
                // placeholder stays in the path.
                path = S.replaceEach(path, new String[]{S.join(new String[]{"${", variable, "}"})}, new String[]{variableValue});
                path = path.replaceAll("//", "/");
            }
            fileAction.setPath(path);
        }
    }

    /**
     * 调整FRONTEND类型的路径
     * @param fileAction
     */
    @Deprecated
    private static void resolveFrontendPath(GenerateFileAction fileAction) {
        // As in the back-end case, a blank variable code path has no placeholder to fill.
        Matcher matcher = VARIABLE_PATTERN.matcher(V.notEmpty(fileAction.getVariableCodePath()) ? fileAction.getVariableCodePath() : "");
        String placeholderPathValue = "";
        String placeholderPathName = "";
        if (matcher.find()) {
            placeholderPathName = matcher.group(1);
            // The front-end rule fills only the directory placeholder and needs neither a
            // file-name template nor a context.
            placeholderPathValue = GeneratorConfigHelper.outputPaths.get(placeholderPathName);
        }
        String path = fileAction.getPath();
        if(path != null) {
            path = S.replaceEach(path, new String[]{S.join(new String[]{"${", placeholderPathName, "}"})}, new String[]{placeholderPathValue});
            path = path.replaceAll("//", "/");
            fileAction.setPath(path);
        }
    }

    /**
     * 调整BACKED_STATISTIC_INIT类型的路径
     * @param fileAction
     */
    @Deprecated
    private static void resolveStatisticInitPath(GenerateFileAction fileAction) {
        String variableValue = "";
        String variable = "";
        // A file-name template is still required even though only the directory placeholder is
        // filled here.
        if(V.notEmpty(fileAction.getVariableCodePath()) && V.notEmpty(fileAction.getVariableFileNameTmpl())) {
            Matcher matcherPath = VARIABLE_PATTERN.matcher(fileAction.getVariableCodePath());
            if (matcherPath.find()) {
                variable = matcherPath.group(1);
                variableValue = GeneratorConfigHelper.outputPaths.get(variable);
            }
        }
        String path = fileAction.getPath();
        if(path != null) {
            path = S.replaceEach(path, new String[]{S.join(new String[]{"${", variable, "}"})}, new String[]{variableValue});
            path = path.replaceAll("//", "/");
            fileAction.setPath(path);
        }
    }
}
