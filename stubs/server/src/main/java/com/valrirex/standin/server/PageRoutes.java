package com.valrirex.standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.valrirex.devtools.generator.Base64Utils;
import com.valrirex.standin.server.DevtoolsServerStandIn.Reply;
import com.valrirex.standin.server.DevtoolsServerStandIn.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Devtools server stand-in: front-end files of the admin project. A custom panel becomes a Vue
 * component built from its parameters, events and methods; a table's CRUD pages (list, form,
 * detail) are built from its columns, with their API file, the follow-up commands of referenced
 * tables and the permissions the pages need. It also tells which fields a generated view holds.
 */
class PageRoutes {

    private static final String ROOT = "${outputPathView}";
    /** the panel folder placeholder the client swaps for the panel's own folder (Panel's default path) */
    private static final String PANEL_FOLDER = "c3JjL3ZpZXdzL3BhbmVs";
    private static final Pattern FIELD = Pattern.compile("private\\s+([\\w<>, ]+?)\\s+(\\w+)\\s*;");

    void register(DevtoolsServerStandIn server) {
        server.route("POST", this::panel, "L3BuZC9hcGkvZ24=");
        server.route("POST", this::referencedApi, "L3BuZC9hcGkvbWxj");
        server.route("POST", this::crudPages, "L3BjZC9hcGkvZ24=");
        server.route("POST", this::referencedApi, "L3BjZC9hcGkvbWxj");
        server.route("POST", this::viewFields, "L3BjZC9hcGkvZXJjbGJ2bw==");
    }

    /** a custom panel: a component with its parameters as props, events as emits and methods */
    private Reply panel(Request request) throws IOException {
        JsonNode panel = request.body().path("queryMapDto");
        String folder = ROOT + "/" + Base64Utils.decodeBase64(PANEL_FOLDER);
        String fileName = panel.path("fileName").asText(Names.capitalize(Names.camel(panel.path("code").asText().replace('-', '_'))) + ".vue");
        StringBuilder props = new StringBuilder();
        json(panel.path("paramData").asText()).fields().forEachRemaining(param -> props.append("    ").append(param.getKey())
                .append(": { default: ").append(param.getValue().isTextual() ? "'" + param.getValue().asText() + "'" : param.getValue()).append(" },\n"));
        List<String> emits = new ArrayList<>();
        json(panel.path("eventData").asText()).fieldNames().forEachRemaining(event -> emits.add("'" + event + "'"));
        StringBuilder methods = new StringBuilder();
        json(panel.path("methodsData").asText()).fieldNames().forEachRemaining(method -> methods.append("    ").append(method)
                .append("(...args) {\n      this.$emit('").append(method).append("', ...args)\n    },\n"));
        String content = "<template>\n  <div class=\"" + panel.path("code").asText() + "\">" + panel.path("name").asText() + "</div>\n</template>\n\n"
                + "<script>\nexport default {\n  name: '" + fileName.replace(".vue", "") + "',\n  props: {\n" + props + "  },\n"
                + "  emits: [" + String.join(", ", emits) + "],\n  methods: {\n" + methods + "  }\n}\n</script>\n";
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("generateFileActions", List.of(action("Panel", folder, folder + "/" + fileName, content)));
        String table = json(panel.path("config").asText()).path("tableName").asText();
        if (!table.isEmpty()) {
            result.put("resultCommandModelList", List.of(commandModel(table, panel.path("code").asText())));
        }
        return Reply.json(result);
    }

    /** the CRUD pages of a table, or the single page of a page without table */
    private Reply crudPages(Request request) throws IOException {
        JsonNode body = request.body();
        JsonNode storage = body.path("queryMapDto");
        String className = storage.path("className").asText();
        String instance = Names.uncapitalize(className);
        String folder = ROOT + "/src/views/" + instance;
        List<Map<String, Object>> actions = new ArrayList<>();
        List<Map<String, Object>> commands = new ArrayList<>();
        JsonNode meta = body.path("modelObject");
        if (meta.isMissingNode() || meta.isNull()) {
            actions.add(action("Index", folder, folder + "/Index.vue", "<template>\n  <div class=\"" + instance + "\">"
                    + storage.path("classLabel").asText() + "</div>\n</template>\n"));
        } else {
            StringBuilder columns = new StringBuilder();
            StringBuilder inputs = new StringBuilder();
            for (JsonNode column : meta.path("valrirexColumns")) {
                String field = column.path("fieldName").asText();
                String label = column.path("fieldLabel").asText(field);
                columns.append("      <el-table-column prop=\"").append(field).append("\" label=\"").append(label).append("\" />\n");
                if (!column.path("primaryKey").asBoolean()) {
                    inputs.append("      <el-form-item label=\"").append(label).append("\">\n        <el-input v-model=\"form.")
                            .append(field).append("\" />\n      </el-form-item>\n");
                }
                JsonNode ext = column.path("columnExt");
                if ("T".equals(ext.path("refType").asText()) && !ext.path("refTable").asText().isEmpty()) {
                    commands.add(commandModel(ext.path("refTable").asText(), instance));
                }
            }
            String api = "import { " + instance + "Api } from '@/api/" + instance + "'\n";
            actions.add(action("List", folder, folder + "/List.vue", "<template>\n  <div>\n    <el-table :data=\"list\">\n" + columns
                    + "    </el-table>\n  </div>\n</template>\n\n<script>\n" + api + "export default {\n  data() {\n    return { list: [] }\n  },\n"
                    + "  created() {\n    " + instance + "Api.list().then(res => { this.list = res.data })\n  }\n}\n</script>\n"));
            actions.add(action("Form", folder, folder + "/Form.vue", "<template>\n  <el-form :model=\"form\">\n" + inputs
                    + "  </el-form>\n</template>\n\n<script>\n" + api + "export default {\n  data() {\n    return { form: {} }\n  },\n"
                    + "  methods: {\n    save() {\n      return this.form.id ? " + instance + "Api.update(this.form) : " + instance
                    + "Api.create(this.form)\n    }\n  }\n}\n</script>\n"));
            actions.add(apiFile(instance));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("generateFileActions", actions);
        result.put("frontendPermissionApiListMap", permissions(className));
        if (!commands.isEmpty()) {
            result.put("resultCommandModelList", commands);
        }
        return Reply.json(result);
    }

    /** the follow-up of a command model: the API file of the table it names */
    private Reply referencedApi(Request request) throws IOException {
        JsonNode model = request.body().path("additionalObj2");
        String instance = model.path("instClassName").asText(Names.uncapitalize(Names.className(model.path("tableName").asText())));
        return Reply.json(Map.of("generateFileActions", List.of(apiFile(instance))));
    }

    /**
     * The fields a generated view holds: its table's columns (all of them when it extends the
     * entity), its reference lists and objects as bound entities, and its other fields as plain fields.
     */
    private Reply viewFields(Request request) throws IOException {
        Map<String, JsonNode> columns = new LinkedHashMap<>();
        request.body().path("additionalObj2").forEach(column -> columns.put(column.path("fieldName").asText(), column));
        List<Object> fields = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        String source = request.body().path("additionalObj1").asText();
        if (source.contains(" extends ")) {
            // a view of the entity holds every column of its table
            fields.addAll(columns.values());
            seen.addAll(columns.keySet());
        }
        Matcher matcher = FIELD.matcher(source);
        while (matcher.find()) {
            String type = matcher.group(1).trim();
            String name = matcher.group(2);
            if (name.equals("serialVersionUID") || !seen.add(name)) {
                continue;
            }
            if (columns.containsKey(name)) {
                fields.add(columns.get(name));
                continue;
            }
            Map<String, Object> field = new LinkedHashMap<>();
            field.put("fieldName", name);
            field.put("fieldLabel", name);
            String refClass = type.startsWith("List<") ? type.substring(5, type.length() - 1) : type;
            if (type.startsWith("List<") || Character.isUpperCase(type.charAt(0)) && !List.of("String", "Long", "Integer", "Date",
                    "BigDecimal", "Boolean", "Double").contains(type)) {
                field.put("columnExt", Map.of("refType", type.startsWith("List<") ? "BindEntityList" : "BindEntity",
                        "refTable", Names.snake(Names.uncapitalize(refClass))));
            } else {
                field.put("colType", type);
                field.put("fieldPackagingType", type);
            }
            fields.add(field);
        }
        return Reply.json(fields);
    }

    /** list, create, update and delete permissions: the list entry is the page's menu itself */
    private static Map<String, Object> permissions(String className) {
        Map<String, Object> permissions = new LinkedHashMap<>();
        for (String[] operation : new String[][]{{"list", "read", "list"}, {"create", "write", "create"},
                {"update", "write", "update"}, {"delete", "write", "delete"}}) {
            permissions.put(operation[0], List.of(Map.of("permCode", "${className}:" + operation[1],
                    "apiName", operation[2] + " " + className)));
        }
        return permissions;
    }

    private static Map<String, Object> commandModel(String table, String effectPanel) {
        return Map.of("modelInfo", Map.of("tableName", table), "modifyList", List.of(), "effectPanel", effectPanel);
    }

    private static Map<String, Object> apiFile(String instance) {
        String api = "/" + instance;
        return action("Api", ROOT + "/src/api", ROOT + "/src/api/" + instance + ".js", "import request from '@/utils/request'\n\n"
                + "export const " + instance + "Api = {\n  list: () => request.get('" + api + "'),\n"
                + "  create: data => request.post('" + api + "', data),\n  update: data => request.put('" + api + "/' + data.id, data),\n"
                + "  remove: id => request.delete('" + api + "/' + id)\n}\n");
    }

    /** a front-end file action: the client puts the project root in for the placeholder of the code path */
    static Map<String, Object> action(String key, String codePath, String path, String content) {
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("key", key);
        action.put("generateType", "FRONTEND");
        action.put("variableCodePath", codePath);
        action.put("path", path);
        action.put("content", content);
        return action;
    }

    private static JsonNode json(String text) throws IOException {
        return text == null || text.isBlank() ? DevtoolsServerStandIn.JSON.createObjectNode() : DevtoolsServerStandIn.JSON.readTree(text);
    }
}
