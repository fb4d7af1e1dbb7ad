package com.valrirex.standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.valrirex.standin.server.DevtoolsServerStandIn.Reply;
import com.valrirex.standin.server.DevtoolsServerStandIn.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Devtools server stand-in: the back-end code of a table (entity, views, DTO, service, mapper,
 * controller) rendered from the table and column definitions and the client's settings it is
 * sent, the base classes, and the patches of existing sources after column changes.
 */
class CodegenRoutes {

    /** a layer: its key, output path placeholder, file-name suffix and package setting */
    private record Layer(String key, String pathKey, String suffix, String packageKey) {
    }

    private static final List<Layer> CRUD_LAYERS = List.of(
            new Layer("Entity", "outputPathEntity", ".java", "entityPackage"),
            new Layer("ListVo", "outputPathVo", "ListVO.java", "voPackage"),
            new Layer("DetailVo", "outputPathVo", "DetailVO.java", "voPackage"),
            new Layer("Dto", "outputPathDto", "DTO.java", "dtoPackage"),
            new Layer("Service", "outputPathService", "Service.java", "servicePackage"),
            new Layer("ServiceImpl", "outputPathServiceImpl", "ServiceImpl.java", "serviceImplPackage"),
            new Layer("Mapper", "outputPathMapper", "Mapper.java", "mapperPackage"),
            new Layer("MapperXml", "outputPathMapperXml", "Mapper.xml", "mapperPackage"),
            new Layer("Controller", "outputPathController", "Controller.java", "controllerPackage"));

    private static final String CORE = "com.valrirex.core.";
    private static final Set<String> BASE_COLUMNS = Set.of("id", "is_deleted");

    void register(DevtoolsServerStandIn server) {
        server.route("POST", this::generate, "L2NkL2FwaS9nbg==");
        server.route("POST", this::regenerate, "L2NkL2FwaS9tZC9jbW4=");
        server.route("POST", request -> patchBinds(request, true), "L2NkL2FwaS9tZC90Yg==");
        server.route("POST", request -> patchBinds(request, false), "L2NkL2FwaS9tZC9ybXRi");
        server.route("POST", this::patchRenamed, "L2NkL2FwaS9tZC9yYm10Zg==");
    }

    /** the files of the layers asked for: every CRUD layer, or the base classes; none for other layers */
    private Reply generate(Request request) throws IOException {
        JsonNode body = request.body();
        List<Map<String, Object>> actions = new ArrayList<>();
        for (JsonNode layer : body.path("modelObject").path("layers")) {
            if ("CRUD".equals(layer.asText())) {
                for (Layer crud : CRUD_LAYERS) {
                    actions.add(action(crud.key(), "${" + crud.pathKey() + "}", "${ClassName}" + crud.suffix(), render(crud, body)));
                }
            } else if ("BASE".equals(layer.asText())) {
                actions.addAll(baseClasses(body.path("clientConfig")));
            }
        }
        return Reply.json(Map.of("generateFileActions", actions));
    }

    /** the sources the client sent, each rendered again from the table's current definition */
    private Reply regenerate(Request request) throws IOException {
        List<Map<String, Object>> actions = new ArrayList<>();
        for (JsonNode item : request.body().path("additionalObj2")) {
            String key = item.path("key").asText();
            CRUD_LAYERS.stream().filter(layer -> layer.key().equals(key)).findFirst()
                    .ifPresent(layer -> actions.add(action(key, null, null, render(layer, request.body()))));
        }
        return Reply.json(Map.of("generateFileActions", actions));
    }

    /** adds (or removes) in each referenced table's DTO the list of the referencing table's rows */
    private Reply patchBinds(Request request, boolean add) throws IOException {
        List<Map<String, Object>> actions = new ArrayList<>();
        for (JsonNode item : request.body().path("additionalObj1")) {
            String content = item.path("content").asText();
            for (JsonNode column : request.body().path("modelObject")) {
                if (!item.path("key").asText().equals(column.path("columnExt").path("refTableClassName").asText())) {
                    continue;
                }
                JsonNode profile = column.path("tableProfile");
                String type = profile.path("className").asText();
                String field = column.path("extensionMap").path("refTargetBindListFieldName").asText(Names.uncapitalize(type) + "List");
                String declaration = "    private List<" + type + "> " + field + ";\n";
                content = content.replace(declaration, "");
                if (add) {
                    content = content.substring(0, content.lastIndexOf('}')) + declaration + "}\n";
                    content = addImport(content, "java.util.List");
                    if (!profile.path("entityPackage").asText().isEmpty()) {
                        content = addImport(content, profile.path("entityPackage").asText() + "." + type);
                    }
                }
            }
            actions.add(action(item.path("key").asText(), null, null, content));
        }
        return Reply.json(Map.of("generateFileActions", actions));
    }

    /**
     * Carries reference-column changes of a table into the views and DTOs of the tables that refer
     * to it: renamed display columns rename the shown field, removed references drop it.
     */
    private Reply patchRenamed(Request request) throws IOException {
        JsonNode collector = request.body().path("additionalObj2");
        List<Map<String, Object>> actions = new ArrayList<>();
        for (JsonNode item : request.body().path("additionalObj1")) {
            String key = item.path("key").asText();
            String table = key.substring(0, key.lastIndexOf('_'));
            String content = item.path("content").asText();
            for (JsonNode change : collector.path("updateColumnMap").path(table)) {
                JsonNode before = change.path("old");
                JsonNode after = change.path("new");
                String base = Names.camel(before.path("colName").asText().replaceAll("_id$", ""));
                content = content.replaceAll("\\b" + base + Names.capitalize(Names.camel(before.path("asColumn").asText())) + "\\b",
                        base + Names.capitalize(Names.camel(after.path("asColumn").asText())));
            }
            for (JsonNode removed : collector.path("removeColumnMap").path(table)) {
                String base = Names.camel(removed.path("colName").asText().replaceAll("_id$", ""));
                content = Pattern.compile("(\\n\\s*/\\*\\*[^\\n]*\\*/)?\\n\\s*private String " + base + "[A-Z]\\w*;").matcher(content).replaceAll("");
            }
            actions.add(action(key, null, null, content));
        }
        return Reply.json(Map.of("generateFileActions", actions));
    }

    private static Map<String, Object> action(String key, String codePath, String fileName, String content) {
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("key", key);
        action.put("generateType", "BACKED");
        if (codePath != null) {
            action.put("variableCodePath", codePath);
            action.put("variableFileNameTmpl", fileName);
            action.put("path", codePath + "/" + fileName);
        }
        action.put("content", content);
        return action;
    }

    private static String render(Layer layer, JsonNode body) {
        JsonNode meta = body.path("modelObject");
        JsonNode config = body.path("clientConfig");
        JsonNode model = meta.path("model");
        String className = model.path("className").asText(Names.className(model.path("table").asText()));
        String module = model.path("module").asText();
        String pkg = packageOf(config, layer.packageKey(), module);
        String entity = packageOf(config, "entityPackage", module) + "." + className;
        StringBuilder out = new StringBuilder();
        if (layer.key().equals("MapperXml")) {
            return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE mapper PUBLIC \"-//mybatis.org//DTD Mapper 3.0//EN\" "
                    + "\"http://mybatis.org/dtd/mybatis-3-mapper.dtd\">\n<mapper namespace=\"" + pkg + "." + className + "Mapper\">\n</mapper>\n";
        }
        out.append("package ").append(pkg).append(";\n\n");
        String header = "/**\n * " + text(model, "label", className) + "\n * @author " + text(config, "author", "devtools")
                + "\n * @version " + config.path("codeVersion").asText("1.0") + "\n */\n";
        switch (layer.key()) {
            case "Entity" -> renderEntity(out, meta, config, className, header);
            case "ListVo", "DetailVo", "Dto" -> {
                String suffix = layer.suffix().replace(".java", "");
                out.append("import ").append(entity).append(";\n\n").append(header)
                        .append("public class ").append(className).append(suffix).append(" extends ").append(className).append(" {\n")
                        .append("    private static final long serialVersionUID = 1L;\n");
                if (!layer.key().equals("Dto")) {
                    for (JsonNode reference : meta.path("referenceFields")) {
                        if (!reference.path("virtual").asBoolean()) {
                            String field = Names.camel(reference.path("column").asText().replaceAll("_id$", ""))
                                    + Names.capitalize(Names.camel(reference.path("asColumn").asText("label")));
                            out.append("\n    /** ").append(text(reference, "asColumnLabel", field)).append(" */\n")
                                    .append("    private String ").append(field).append(";\n");
                            accessors(out, "String", field);
                        }
                    }
                }
                out.append("}\n");
            }
            case "Service" -> out.append("import ").append(CORE).append("service.BaseService;\nimport ").append(entity).append(";\n\n")
                    .append(header).append("public interface ").append(className).append("Service extends BaseService<")
                    .append(className).append("> {\n}\n");
            case "ServiceImpl" -> out.append("import ").append(CORE).append("service.impl.BaseServiceImpl;\nimport ")
                    .append(entity).append(";\nimport ").append(packageOf(config, "mapperPackage", module)).append(".").append(className)
                    .append("Mapper;\nimport ").append(packageOf(config, "servicePackage", module)).append(".").append(className)
                    .append("Service;\nimport org.springframework.stereotype.Service;\n\n").append(header).append("@Service\npublic class ")
                    .append(className).append("ServiceImpl extends BaseServiceImpl<").append(className).append("Mapper, ").append(className)
                    .append("> implements ").append(className).append("Service {\n}\n");
            case "Mapper" -> out.append("import ").append(CORE).append("mapper.BaseCrudMapper;\nimport ").append(entity)
                    .append(";\nimport org.apache.ibatis.annotations.Mapper;\n\n").append(header).append("@Mapper\npublic interface ")
                    .append(className).append("Mapper extends BaseCrudMapper<").append(className).append("> {\n}\n");
            default -> renderController(out, config, className, entity, module, header);
        }
        return out.toString();
    }

    private static void renderEntity(StringBuilder out, JsonNode meta, JsonNode config, String className, String header) {
        Set<String> skipped = new java.util.HashSet<>(BASE_COLUMNS);
        meta.path("columnDefines").forEach(define -> skipped.add(define.path("colName").asText()));
        boolean customBase = meta.path("columnDefines").size() > 0;
        List<String> imports = new ArrayList<>(List.of("com.baomidou.mybatisplus.annotation.TableField",
                "com.baomidou.mybatisplus.annotation.TableName",
                customBase ? packageOf(config, "entityPackage", "") + ".BaseCustomEntity" : CORE + "entity.BaseEntity"));
        StringBuilder fields = new StringBuilder();
        for (JsonNode column : meta.path("valrirexColumns")) {
            String colName = column.path("colName").asText();
            if (skipped.contains(colName)) {
                continue;
            }
            String type = column.path("fieldPackagingType").asText("String");
            if (type.equals("Date") || type.equals("BigDecimal") || type.equals("List")) {
                imports.add((type.equals("BigDecimal") ? "java.math." : "java.util.") + type);
            }
            String field = column.path("fieldName").asText(Names.camel(colName));
            fields.append("\n    /** ").append(text(column, "fieldLabel", field)).append(" */\n");
            if (!colName.equals(Names.snake(field))) {
                fields.append("    @TableField(\"").append(colName).append("\")\n");
            }
            fields.append("    private ").append(type).append(" ").append(field).append(";\n");
            accessors(fields, type, field);
        }
        imports.stream().distinct().sorted().forEach(name -> out.append("import ").append(name).append(";\n"));
        out.append("\n").append(header).append("@TableName(\"").append(meta.path("model").path("table").asText()).append("\")\n")
                .append("public class ").append(className).append(" extends ").append(customBase ? "BaseCustomEntity" : "BaseEntity")
                .append(" {\n    private static final long serialVersionUID = 1L;\n").append(fields).append("}\n");
    }

    private static void renderController(StringBuilder out, JsonNode config, String className, String entity, String module, String header) {
        String service = className + "Service";
        String instance = Names.uncapitalize(service);
        out.append("import ").append(CORE).append("vo.JsonResult;\nimport ").append(entity).append(";\nimport ")
                .append(packageOf(config, "servicePackage", module)).append(".").append(service).append(";\n")
                .append("import org.springframework.beans.factory.annotation.Autowired;\nimport org.springframework.web.bind.annotation.*;\n\n")
                .append(header).append("@RestController\n@RequestMapping(\"/").append(Names.uncapitalize(className)).append("\")\n")
                .append("public class ").append(className).append("Controller {\n\n    @Autowired\n    private ").append(service)
                .append(" ").append(instance).append(";\n\n")
                .append("    @GetMapping(\"/{id}\")\n    public JsonResult getEntity(@PathVariable(\"id\") Long id) {\n        return JsonResult.OK(")
                .append(instance).append(".getEntity(id));\n    }\n\n")
                .append("    @PostMapping\n    public JsonResult createEntity(@RequestBody ").append(className).append(" entity) {\n        return JsonResult.OK(")
                .append(instance).append(".createEntity(entity));\n    }\n\n")
                .append("    @PutMapping(\"/{id}\")\n    public JsonResult updateEntity(@PathVariable(\"id\") Long id, @RequestBody ").append(className)
                .append(" entity) {\n        entity.setId(id);\n        return JsonResult.OK(").append(instance).append(".updateEntity(entity));\n    }\n\n")
                .append("    @DeleteMapping(\"/{id}\")\n    public JsonResult deleteEntity(@PathVariable(\"id\") Long id) {\n        return JsonResult.OK(")
                .append(instance).append(".deleteEntity(id));\n    }\n}\n");
    }

    /** the base entity, service, service implementation and controller the generated classes can build on */
    private static List<Map<String, Object>> baseClasses(JsonNode config) {
        boolean basePath = config.path("hasBasePath").asBoolean();
        String base = config.path("basePackage").asText();
        String entityPkg = basePath ? base + ".entity" : config.path("entityPackage").asText();
        String servicePkg = basePath ? base + ".service" : config.path("servicePackage").asText();
        String implPkg = basePath ? base + ".service.impl" : config.path("serviceImplPackage").asText();
        String controllerPkg = basePath ? base + ".controller" : config.path("controllerPackage").asText();
        String header = "/**\n * base class of the generated classes\n * @author " + config.path("author").asText("devtools") + "\n */\n";
        List<Map<String, Object>> actions = new ArrayList<>();
        actions.add(action("BaseEntity", "${outputPathBaseEntity}", "BaseCustomEntity.java", "package " + entityPkg + ";\n\n"
                + "import com.baomidou.mybatisplus.annotation.FieldStrategy;\nimport com.baomidou.mybatisplus.annotation.TableField;\n"
                + "import " + CORE + "entity.BaseEntity;\n\nimport java.util.Date;\n\n" + header
                + "public abstract class BaseCustomEntity extends BaseEntity {\n    private static final long serialVersionUID = 1L;\n\n"
                + "    /** created at, filled by the database */\n    @TableField(insertStrategy = FieldStrategy.NEVER, updateStrategy = FieldStrategy.NEVER)\n"
                + "    private Date createTime;\n" + accessors(new StringBuilder(), "Date", "createTime") + "}\n"));
        actions.add(action("BaseService", "${outputPathBaseService}", "BaseCustomService.java", "package " + servicePkg + ";\n\n"
                + "import " + CORE + "service.BaseService;\n\n" + header + "public interface BaseCustomService<T> extends BaseService<T> {\n}\n"));
        actions.add(action("BaseServiceImpl", "${outputPathBaseServiceImpl}", "BaseCustomServiceImpl.java", "package " + implPkg + ";\n\n"
                + "import " + CORE + "mapper.BaseCrudMapper;\nimport " + CORE + "service.impl.BaseServiceImpl;\nimport " + servicePkg
                + ".BaseCustomService;\n\n" + header + "public class BaseCustomServiceImpl<M extends BaseCrudMapper<T>, T> extends BaseServiceImpl<M, T>"
                + " implements BaseCustomService<T> {\n}\n"));
        actions.add(action("BaseController", "${outputPathBaseController}", "BaseCustomController.java", "package " + controllerPkg + ";\n\n"
                + "import " + CORE + "vo.JsonResult;\n\n" + header + "public abstract class BaseCustomController {\n\n"
                + "    /** the answer of a create, update or delete */\n    protected JsonResult result(boolean success) {\n"
                + "        return success ? JsonResult.OK() : JsonResult.FAIL_OPERATION(\"operation failed\");\n    }\n}\n"));
        return actions;
    }

    private static StringBuilder accessors(StringBuilder out, String type, String field) {
        String name = Names.capitalize(field);
        return out.append("\n    public ").append(type).append(" get").append(name).append("() {\n        return ").append(field)
                .append(";\n    }\n\n    public void set").append(name).append("(").append(type).append(" ").append(field)
                .append(") {\n        this.").append(field).append(" = ").append(field).append(";\n    }\n");
    }

    /** a layer's package with the module placed as the client's module strategy says */
    private static String packageOf(JsonNode config, String packageKey, String module) {
        String pkg = config.path(packageKey).asText();
        if (module.isEmpty()) {
            return pkg;
        }
        return switch (config.path("modulePathStrategy").asText("AsNormal")) {
            case "AfterLayer" -> pkg + "." + module;
            case "BeforeLayer" -> pkg.contains(".service")
                    ? pkg.substring(0, pkg.lastIndexOf(".service")) + "." + module + pkg.substring(pkg.lastIndexOf(".service"))
                    : pkg.substring(0, pkg.lastIndexOf('.')) + "." + module + pkg.substring(pkg.lastIndexOf('.'));
            default -> pkg;
        };
    }

    /** the field's text, or the fallback when it is missing or empty */
    private static String text(JsonNode node, String field, String fallback) {
        String value = node.path(field).asText();
        return value.isEmpty() ? fallback : value;
    }

    private static String addImport(String content, String name) {
        String line = "import " + name + ";\n";
        if (content.contains(line)) {
            return content;
        }
        int afterPackage = content.indexOf(";\n") + 2;
        return content.substring(0, afterPackage) + "\n" + line + content.substring(afterPackage);
    }
}
