/*
 * Stand-in for the app's servers (see StandInServer): the catalogue content from seed.json (banners,
 * headline news, products, companies, the home page's key recommendations), filtered and paged by the
 * request's parameters, and the small web pages the app's WebViews load (shop, user centre, invite).
 */
package com.dallazo.baoxianwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Catalogue {

    private final StandInServer mServer;

    Catalogue(StandInServer server) {
        mServer = server;
    }

    /** The seed's list under this name, each item a copy. */
    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        if (mServer.seed.has(name)) {
            for (JsonElement e : mServer.seed.getAsJsonArray(name)) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    // ---- home

    /** The home banners (BannerBean: id, type; type 资讯 opens a news item, others a product). */
    JsonObject carousel(Api.Req r) {
        List<JsonObject> banners = list("banners");
        if (banners.isEmpty()) {
            return Api.err(Api.NOTHING_FOUND, "暂无数据");
        }
        return Api.ok("获取成功", toArray(banners));
    }

    /** The headline news for the home ticker: the news marked top (NewsBean: the ticker shows name). */
    JsonObject newsTop(Api.Req r) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject n : list("news")) {
            if (n.has("top") && n.get("top").getAsInt() == 1) {
                top.add(n);
            }
        }
        if (top.isEmpty()) {
            return Api.err(Api.NOTHING_FOUND, "暂无数据");
        }
        return Api.ok("获取成功", toArray(top));
    }

    /** The home product list, paged by p and pagesize (ProductBean). */
    JsonObject prosList(Api.Req r) {
        return Api.page(r, list("products"));
    }

    /**
     * The home tiles (ImgBean: code 0, data.keyRecommends), paged by the pageNumber and pageSize
     * headers the caller sends.
     */
    JsonObject homeData(Api.Req r) {
        List<JsonObject> all = list("key_recommends");
        int page = Math.max(1, r.getInt("pageNumber", 1));
        int size = r.getInt("pageSize", 20);
        if (size <= 0) {
            size = 20;
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("keyRecommends", items);
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        o.add("data", data);
        return o;
    }

    // ---- products and companies

    /** Hot products, most viewed first, filtered by name (contains) and cid (company), paged (ProductBean). */
    JsonObject hotPros(Api.Req r) {
        List<JsonObject> items = products(r);
        items.sort((a, b) -> Integer.compare(num(b, "pro_view"), num(a, "pro_view")));
        return Api.page(r, items);
    }

    /** New products, newest (highest id) first, filtered and paged as hot_pros. */
    JsonObject newPros(Api.Req r) {
        List<JsonObject> items = products(r);
        items.sort((a, b) -> Integer.compare(num(b, "id"), num(a, "id")));
        return Api.page(r, items);
    }

    private List<JsonObject> products(Api.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("products")) {
            if (Accounts.s(p, "name").contains(r.get("name"))
                    && (r.get("cid").isEmpty() || r.get("cid").equals(Accounts.s(p, "cid")))) {
                out.add(p);
            }
        }
        return out;
    }

    /** The insurance companies whose name or short name contains name (CompanyBean: cid, name, shortn). */
    JsonObject comList(Api.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list("companies")) {
            if (Accounts.s(c, "name").contains(r.get("name")) || Accounts.s(c, "shortn").contains(r.get("name"))) {
                out.add(c);
            }
        }
        if (out.isEmpty()) {
            return Api.err(Api.NOTHING_FOUND, "暂无数据");
        }
        return Api.ok("获取成功", toArray(out));
    }

    static int num(JsonObject o, String field) {
        try {
            return Integer.parseInt(Accounts.s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- web pages

    /**
     * /mobile/index.php: the shop (MarketFragment1, ?uid=) or with m=user the user centre
     * (MyFragment1). Their links call the page's JS bridge demo.clickOnAndroid(json, callbackName)
     * with the methods the fragments answer: shoplogin, shopexit, aboutMe (index one/two/three).
     */
    String shopPage(Api.Req r) {
        JsonObject user = mServer.accounts.byField("uid", r.get("uid"));
        StringBuilder b = new StringBuilder();
        boolean centre = "user".equals(r.get("m"));
        b.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(centre ? "个人中心" : "保险商城").append("</title></head><body>\n");
        b.append("<script>\n")
                .append("function call(method, data, cb) { demo.clickOnAndroid(JSON.stringify({method: method, data: data}), cb); }\n")
                .append("function onLogin(err, json) { var d = JSON.parse(json);")
                .append(" document.getElementById('who').innerText = d.uid ? ('已登录 ' + d.uid) : '未登录'; }\n")
                .append("</script>\n");
        b.append("<h3>").append(centre ? "个人中心" : "保险商城").append("</h3>\n");
        b.append("<p id=\"who\">").append(user == null ? "未登录"
                : esc(Accounts.s(user, "name")) + " " + esc(Accounts.s(user, "mobile"))).append("</p>\n");
        if (user == null) {
            b.append("<p><a href=\"javascript:call('shoplogin', {urls: location.href}, 'onLogin')\">登录</a></p>\n");
        }
        if (centre) {
            b.append("<p><a href=\"javascript:call('aboutMe', {index: 'one'}, 'onLogin')\">关于我们</a></p>\n");
            b.append("<p><a href=\"javascript:call('aboutMe', {index: 'two'}, 'onLogin')\">版本信息</a></p>\n");
            b.append("<p><a href=\"javascript:call('aboutMe', {index: 'three'}, 'onLogin')\">设置</a></p>\n");
            if (user != null) {
                b.append("<p><a href=\"javascript:call('shopexit', {}, 'onLogin')\">退出登录</a></p>\n");
            }
        } else {
            b.append("<ul>\n");
            for (JsonObject p : list("products")) {
                b.append("<li>").append(esc(Accounts.s(p, "name"))).append(" - ")
                        .append(esc(Accounts.s(p, "describe"))).append("</li>\n");
            }
            b.append("</ul>\n");
        }
        return b.append("</body></html>\n").toString();
    }

    /** /share/bxw_reg?uid=: the invite link MyInviteActivity shares; registering names the inviter's mobile. */
    String invitePage(Api.Req r) {
        JsonObject user = mServer.accounts.byField("uid", r.get("uid"));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>推荐注册</title></head><body>\n");
        if (user == null) {
            b.append("<p>邀请链接无效</p>\n");
        } else {
            b.append("<h3>").append(esc(Accounts.s(user, "name"))).append(" 邀请您注册</h3>\n")
                    .append("<p>在应用中注册时，推荐人手机号填写 ").append(esc(Accounts.s(user, "mobile"))).append("</p>\n");
        }
        return b.append("</body></html>\n").toString();
    }

    static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
