package com.dallazo.baoxianwang.plan;

import com.dallazo.baoxianwang.Phone;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * What the plan and check pages do on a phone besides calling the app's bridge (Phone.bridge; the
 * WebView runs no JS here): they post their form to the page's server.
 */
final class Web {
    private Web() {
    }

    /** The page posts its form (name, value, ...) to path and reads data[0] of the answer. */
    static JsonObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Phone.server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return answer.get("err").getAsInt() == 0 ? answer.getAsJsonArray("data").get(0).getAsJsonObject() : answer;
        }
    }
}
