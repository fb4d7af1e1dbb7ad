package com.valrirex.standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.valrirex.standin.server.DevtoolsServerStandIn.Reply;
import com.valrirex.standin.server.DevtoolsServerStandIn.Request;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Devtools server stand-in: the mobile pages of a table (a list page and a form page), rendered
 * from the table's columns and the page settings the client sends, placed under the mobile
 * project's root.
 */
class MobileRoutes {

    private static final String ROOT = "${outputPathMobileView}";

    void register(DevtoolsServerStandIn server) {
        server.route("POST", this::generate, "L21iZC9hcGkvZ24=");
    }

    private Reply generate(Request request) throws IOException {
        JsonNode meta = request.body().path("modelObject");
        JsonNode payload = request.body().path("queryMapDto");
        String className = payload.path("className").asText(meta.path("model").path("className").asText());
        String label = payload.path("classLabel").asText(meta.path("model").path("label").asText(className));
        String folder = ROOT + "/src/pages/" + Names.uncapitalize(className) + "/";
        StringBuilder items = new StringBuilder();
        StringBuilder inputs = new StringBuilder();
        for (JsonNode column : meta.path("valrirexColumns")) {
            if (column.path("primaryKey").asBoolean() || column.path("colName").asText().equals("is_deleted")) {
                continue;
            }
            String field = column.path("fieldName").asText();
            String title = column.path("fieldLabel").asText(field);
            items.append("        <text class=\"field\">").append(title).append(": {{ item.").append(field).append(" }}</text>\n");
            inputs.append("      <view class=\"field\">\n        <text>").append(title).append("</text>\n        <input v-model=\"form.")
                    .append(field).append("\" />\n      </view>\n");
        }
        String api = "/" + Names.uncapitalize(className);
        String list = "<template>\n  <view class=\"page\">\n    <view class=\"title\">" + label + "</view>\n"
                + "    <view v-for=\"item in list\" :key=\"item.id\" class=\"item\" @click=\"open(item.id)\">\n" + items
                + "    </view>\n  </view>\n</template>\n\n<script>\nexport default {\n  data() {\n    return { list: [] }\n  },\n"
                + "  onShow() {\n    uni.request({ url: '" + api + "', success: res => { this.list = res.data.data || [] } })\n  },\n"
                + "  methods: {\n    open(id) {\n      uni.navigateTo({ url: './form?id=' + id })\n    }\n  }\n}\n</script>\n";
        String form = "<template>\n  <view class=\"page\">\n    <view class=\"title\">" + label + "</view>\n" + inputs
                + "    <button @click=\"save\">save</button>\n  </view>\n</template>\n\n<script>\nexport default {\n"
                + "  data() {\n    return { form: {} }\n  },\n  methods: {\n    save() {\n"
                + "      uni.request({ url: '" + api + "', method: this.form.id ? 'PUT' : 'POST', data: this.form })\n    }\n  }\n}\n</script>\n";
        return Reply.json(Map.of("generateFileActions", List.of(PageRoutes.action("MobileList", ROOT, folder + "index.vue", list),
                PageRoutes.action("MobileForm", ROOT, folder + "form.vue", form))));
    }
}
