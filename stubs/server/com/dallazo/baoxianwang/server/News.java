/*
 * Stand-in for the app's servers (see StandInServer): news and their categories, the headline and
 * article pages, the agent's messages (read and removed state kept per agent) and the company
 * notices with their PDF documents. News, categories, messages and notices come from seed.json
 * ("news", "news_cates", "messages", "notices").
 */
package com.dallazo.baoxianwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

class News {

    private final StandInServer mServer;
    /** Every agent's messages; removing one drops it from here, reading one sets is_read "0". */
    private final List<JsonObject> mMessages;

    News(StandInServer server) {
        mServer = server;
        mMessages = server.catalogue.list("messages");
    }

    // ---- news

    /** The categories under news_pid (none sent: the top level, pid "0"), LpzsBean: id, cate_name. */
    JsonObject newsCate(Api.Req r) {
        String pid = r.get("news_pid").isEmpty() ? "0" : r.get("news_pid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : mServer.catalogue.list("news_cates")) {
            if (pid.equals(Accounts.s(c, "pid"))) {
                out.add(c);
            }
        }
        return list(out);
    }

    /** The news of a first-level category (cate_first), narrowed by cate_second when sent, paged (LpzsTypeBean). */
    JsonObject newsList(Api.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news()) {
            if ((r.get("cate_first").isEmpty() || r.get("cate_first").equals(Accounts.s(n, "cate_first")))
                    && (r.get("cate_second").isEmpty() || r.get("cate_second").equals(Accounts.s(n, "cate_second")))) {
                out.add(n);
            }
        }
        return Api.page(r, out);
    }

    /** All headlines (the news marked top), for the headline list (LpzsTypeBean). */
    JsonObject topMore(Api.Req r) {
        return list(headlines());
    }

    /** One article by news_mid (NewsBean). */
    JsonObject newsDetail(Api.Req r) {
        return one(news(), r.get("news_mid"));
    }

    /** One headline by news_mid (NewsBean). */
    JsonObject topDetail(Api.Req r) {
        return one(headlines(), r.get("news_mid"));
    }

    /** The article page NewsDetailActivity's WebView loads (news_detailv1 and top_detail_v1). */
    String articlePage(Api.Req r) {
        JsonObject n = find(news(), r.get("news_mid"));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>资讯</title></head><body>\n");
        if (n == null) {
            b.append("<p>文章不存在</p>\n");
        } else {
            b.append("<h3>").append(Accounts.s(n, "name")).append("</h3>\n").append(Accounts.s(n, "content")).append("\n");
        }
        return b.append("</body></html>\n").toString();
    }

    /** The seed's news, newest first, each with create_timed.sec (seconds of create_time_n in the server's time zone) and is_col. */
    private List<JsonObject> news() {
        List<JsonObject> all = mServer.catalogue.list("news");
        all.sort((a, b) -> Accounts.s(b, "create_time_n").compareTo(Accounts.s(a, "create_time_n")));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (JsonObject n : all) {
            JsonObject timed = new JsonObject();
            try {
                timed.addProperty("sec", String.valueOf(day.parse(Accounts.s(n, "create_time_n")).getTime() / 1000));
            } catch (Exception e) {
                timed.addProperty("sec", "");
            }
            n.add("create_timed", timed);
            n.addProperty("is_col", "0");
        }
        return all;
    }

    private List<JsonObject> headlines() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news()) {
            if ("1".equals(Accounts.s(n, "top"))) {
                out.add(n);
            }
        }
        return out;
    }

    // ---- messages (uid + token)

    /** The agent's messages, paged (NewsBean: id, title, content, create_time_n, is_read "1" unread). */
    JsonObject messageList(Api.Req r) {
        JsonObject u = mServer.accounts.session(r);
        if (u == null) {
            return Accounts.badSession();
        }
        List<JsonObject> mine = mine(u);
        // none at all is an empty list, not 1400: the list screen shows it empty
        return mine.isEmpty() ? Api.ok("获取成功", new JsonArray()) : Api.page(r, mine);
    }

    /** One of the agent's messages by message_id (NewsBean). */
    JsonObject messageDetail(Api.Req r) {
        JsonObject u = mServer.accounts.session(r);
        if (u == null) {
            return Accounts.badSession();
        }
        return one(mine(u), r.get("message_id"));
    }

    /** Marks one of the agent's messages read. */
    JsonObject readMessage(Api.Req r) {
        JsonObject u = mServer.accounts.session(r);
        if (u == null) {
            return Accounts.badSession();
        }
        JsonObject m = find(mine(u), r.get("message_id"));
        if (m == null) {
            return Api.err(Api.NOTHING_FOUND, "消息不存在");
        }
        m.addProperty("is_read", "0");
        return Api.ok("操作成功", new JsonArray());
    }

    /** Removes the agent's messages named in message_ids ("5,9,"). */
    JsonObject removeMessage(Api.Req r) {
        JsonObject u = mServer.accounts.session(r);
        if (u == null) {
            return Accounts.badSession();
        }
        List<String> ids = Arrays.asList(r.get("message_ids").split(","));
        if (!mMessages.removeIf(m -> Accounts.s(m, "uid").equals(Accounts.s(u, "uid")) && ids.contains(Accounts.s(m, "id")))) {
            return Api.err(Api.REFUSED, "请选择要删除的消息");
        }
        return Api.ok("操作成功", new JsonArray());
    }

    private List<JsonObject> mine(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : mMessages) {
            if (Accounts.s(m, "uid").equals(Accounts.s(u, "uid"))) {
                out.add(m);
            }
        }
        return out;
    }

    // ---- notices (uid + token)

    /** The company notices, paged (NewsBean: id, title, create_time_n, url of the PDF). */
    JsonObject noticeList(Api.Req r) {
        if (mServer.accounts.session(r) == null) {
            return Accounts.badSession();
        }
        return Api.page(r, mServer.catalogue.list("notices"));
    }

    /** The paths of the notices' PDF documents, each served by noticePdf. */
    List<String> noticePdfPaths() {
        List<String> out = new ArrayList<>();
        for (JsonObject n : mServer.catalogue.list("notices")) {
            out.add(URI.create(Accounts.s(n, "url")).getPath());
        }
        return out;
    }

    /** A notice's document: a one-page PDF naming the notice (its id; the built-in font has no Chinese). */
    byte[] noticePdf(Api.Req r) {
        for (JsonObject n : mServer.catalogue.list("notices")) {
            if (Accounts.s(n, "url").endsWith(r.path)) {
                return pdf("Notice " + Accounts.s(n, "id") + " " + Accounts.s(n, "create_time_n"));
            }
        }
        return null;
    }

    /** A minimal valid PDF: one A4 page with one line of text. */
    static byte[] pdf(String line) {
        String text = "BT /F1 18 Tf 72 760 Td (" + line + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ---- helpers

    private static JsonObject list(List<JsonObject> items) {
        if (items.isEmpty()) {
            return Api.err(Api.NOTHING_FOUND, "暂无数据");
        }
        return Api.ok("获取成功", Catalogue.toArray(items));
    }

    private static JsonObject one(List<JsonObject> items, String id) {
        JsonObject o = find(items, id);
        return o == null ? Api.err(Api.NOTHING_FOUND, "暂无数据") : Api.ok("获取成功", o);
    }

    private static JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject o : items) {
            if (Accounts.s(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }
}
