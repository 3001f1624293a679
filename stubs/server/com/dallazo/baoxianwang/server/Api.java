/*
 * Stand-in for the app's servers (see StandInServer): one request as the handlers see it, and the
 * answer envelope {"err":0,"info":"...","data":[...]} with its paging.
 */
package com.dallazo.baoxianwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Api {

    /** Error codes in the app's sense. */
    public static final int OK = 0;
    public static final int BAD_SESSION = 1304;
    public static final int NOTHING_FOUND = 1400;
    public static final int NO_MORE = 1401;
    public static final int WECHAT_NOT_BOUND = 2006;
    public static final int MOBILE_NOT_BOUND = 2007;
    /** Any other refusal (kb, wrong code, wrong password ...): the app shows info. */
    public static final int REFUSED = 1;

    /** One request: form fields (urlencoded body), query, headers, and a JSON body for postString. */
    public static class Req {
        public final String path;
        public final String method;
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final JsonObject json;
        /** The raw request body (e.g. the JSON array a postString sends as text/plain). */
        public final String body;
        private final HttpExchange mExchange;

        Req(HttpExchange ex) throws IOException {
            mExchange = ex;
            path = ex.getRequestURI().getPath();
            method = ex.getRequestMethod();
            parse(ex.getRequestURI().getRawQuery(), query);
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject json = null;
            if (type != null && type.contains("json")) {
                try {
                    JsonElement e = JsonParser.parseString(body);
                    json = e.isJsonObject() ? e.getAsJsonObject() : null;
                } catch (Exception e) {
                    json = null;
                }
            } else {
                parse(body, form);
            }
            this.json = json;
            this.body = body;
        }

        /** A parameter by name: form field, then query, then header (the /rest calls send uid and token as headers). */
        public String get(String name) {
            if (form.containsKey(name)) {
                return form.get(name);
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            String h = mExchange.getRequestHeaders().getFirst(name);
            return h == null ? "" : h;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        private static void parse(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(decode(k), decode(v));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }
    }

    /** err 0 with the data list. */
    public static JsonObject ok(String info, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("err", OK);
        o.addProperty("info", info);
        o.add("data", data == null ? new JsonArray() : data);
        return o;
    }

    /** err 0 with one object as the only element of data (the callers read data.get(0)). */
    public static JsonObject ok(String info, JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return ok(info, a);
    }

    /** A refusal; data is an empty list so that list beans still parse. */
    public static JsonObject err(int code, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("err", code);
        o.addProperty("info", info);
        o.add("data", new JsonArray());
        return o;
    }

    /**
     * One page of items by the request's p (from 1) and pagesize: 1400 when there are no items at
     * all, 1401 when the page starts past the end.
     */
    public static JsonObject page(Req r, List<JsonObject> items) {
        if (items.isEmpty()) {
            return err(NOTHING_FOUND, "暂无数据");
        }
        int p = Math.max(1, r.getInt("p", 1));
        int size = r.getInt("pagesize", 10);
        if (size <= 0) {
            size = 10;
        }
        int from = (p - 1) * size;
        if (from >= items.size()) {
            return err(NO_MORE, "没有更多数据了");
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : items.subList(from, Math.min(items.size(), from + size))) {
            data.add(o);
        }
        return ok("获取成功", data);
    }
}
