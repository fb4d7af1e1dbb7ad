package com.valrirex.standin.server;

import com.valrirex.devtools.generator.Base64Utils;
import com.valrirex.standin.server.DevtoolsServerStandIn.Reply;
import com.valrirex.standin.server.DevtoolsServerStandIn.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.valrirex.standin.server.DevtoolsServerStandIn.ID;
import static com.valrirex.standin.server.DevtoolsServerStandIn.NONCE;
import static com.valrirex.standin.server.DevtoolsServerStandIn.VERSION;
import static com.valrirex.standin.server.DevtoolsServerStandIn.VERSION_SEGMENT;

/**
 * Devtools server stand-in: what the add-on asks for while it starts (licence, versions, the UI
 * bundle) and the public panel catalogue that its proxy forwards.
 * The licence is always refused; the UI is a blank placeholder page built here at start.
 */
class StartupRoutes {

    /** the UI page at the root of the zip, as the add-on's start-up banner names it */
    static final String UI_PAGE = "index.html";

    private final byte[] uiZip = buildUiZip();
    private final String uiZipMd5 = md5(uiZip);

    void register(DevtoolsServerStandIn server) {
        server.route("POST", this::license, "L2NkL2FwaS9saWNlbnNl");
        server.route("GET", this::versions, "L2NkL2FwaS92ZXJzaW9ucy8=", NONCE);
        server.route("GET", request -> Reply.text(uiZipMd5), VERSION_SEGMENT, "L2Rpc3QubWQ1Lw==", NONCE);
        server.route("GET", request -> Reply.bytes(uiZip, "application/zip"), VERSION_SEGMENT, "L2Rpc3Quemlw");
        server.route("GET", this::panel, "L3B1YmxpYy1hcGkvcGwv", ID, VERSION_SEGMENT);
    }

    /** every licence is refused, whatever is sent */
    private Reply license(Request request) throws IOException {
        return Reply.error("The licence is not valid: this stand-in grants no licence.");
    }

    private Reply versions(Request request) throws IOException {
        return Reply.json(Collections.singletonMap(Base64Utils.decodeBase64("YXZhaWxhYmxlVmVyc2lvbnM="),
                Collections.singletonList(VERSION)));
    }

    /** a panel of the catalogue by its code; an unknown code gets an empty body */
    private Reply panel(Request request) throws IOException {
        Map<String, String> panel = PanelCatalogue.find(request.vars().get("id"));
        return panel == null ? Reply.bytes(new byte[0], "application/json") : Reply.json(panel);
    }

    private static byte[] buildUiZip() {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>devtools</title></head>"
                + "<body><!-- placeholder UI of the devtools server stand-in --></body></html>\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry(UI_PAGE);
            // a fixed time keeps the bundle, and so its checksum, the same from one start to the next
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(page.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** the public panels this stand-in offers: data fields are plain JSON text */
    static final class PanelCatalogue {
        private static final Map<String, Map<String, String>> PANELS = new LinkedHashMap<>();

        static {
            add("count-card", "Count card", "CountCard.vue",
                    "{\"title\":\"Total\",\"value\":0}", "{\"click\":\"onClick\"}");
            add("search-bar", "Search bar", "SearchBar.vue",
                    "{\"placeholder\":\"Search\"}", "{\"search\":\"onSearch\"}");
        }

        private static void add(String code, String name, String fileName, String params, String events) {
            Map<String, String> panel = new LinkedHashMap<>();
            panel.put("panelName", name);
            panel.put("panelCode", code);
            panel.put("projectType", Base64Utils.decodeBase64("ZWxlbWVudA==").toUpperCase());
            panel.put("fileName", fileName);
            panel.put("dirPath", Base64Utils.decodeBase64("c3JjL3ZpZXdzL3BhbmVs"));
            panel.put("paramData", params);
            panel.put("eventData", events);
            panel.put("methodsData", "{\"onClick\":\"\",\"onSearch\":\"\"}");
            panel.put("configData", "{\"code\":\"" + code + "\"}");
            PANELS.put(code, panel);
        }

        static Map<String, String> find(String code) {
            return PANELS.get(code);
        }
    }
}
