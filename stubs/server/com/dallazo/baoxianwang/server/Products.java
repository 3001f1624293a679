/*
 * Stand-in for the app's servers (see StandInServer): products, the product library and
 * recommendations. The product details (conditions, special terms, duties, clauses), the clauses
 * with their sections and PDFs, the companies' profiles and the e-bao product library (vendors,
 * tags, products) come from seed.json; which products each user collected is kept in memory here.
 * Also the web pages the product screens load: the 投保 page with its payment links, the plan-book
 * pages whose links call the app's JS bridge, the shared product page and the library's product
 * page.
 */
package com.dallazo.baoxianwang.server;

import static com.dallazo.baoxianwang.server.Catalogue.esc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Products {

    private final StandInServer mServer;
    /** uid -> ids of the products that user collected. */
    private final Map<String, Set<String>> mCollected = new HashMap<>();

    Products(StandInServer server) {
        mServer = server;
    }

    private List<JsonObject> list(String name) {
        return mServer.catalogue.list(name);
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonObject o : list(list)) {
            if (Accounts.s(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    // ---- products

    /**
     * One product (ProductBean, the only element of data) by pro_mid: the list fields with the
     * details from the seed, describe the company's profile (the app shows it as 公司简介), is_col
     * whether the uid sent collected it. With gender (PremiumActivity), the 保费 condition is that
     * gender's premium.
     */
    JsonObject details(Api.Req r) {
        JsonObject p = find("products", "id", r.get("pro_mid"));
        if (p == null) {
            return Api.err(Api.NOTHING_FOUND, "产品不存在");
        }
        JsonObject d = find("product_details", "id", Accounts.s(p, "id"));
        for (String f : new String[]{"condition", "special", "duty", "clasuse", "additional"}) {
            p.add(f, d != null && d.has(f) ? d.get(f) : new JsonArray());
        }
        JsonObject company = find("company_profiles", "cid", Accounts.s(p, "cid"));
        p.addProperty("describe", company == null ? "" : Accounts.s(company, "describe"));
        Set<String> collected = mCollected.get(r.get("uid"));
        p.addProperty("is_col", collected != null && collected.contains(Accounts.s(p, "id")) ? "1" : "0");
        String gender = r.get("gender");
        if (d != null && d.has("premiums") && d.getAsJsonObject("premiums").has(gender)) {
            for (JsonElement c : p.getAsJsonArray("condition")) {
                if ("保费".equals(Accounts.s(c.getAsJsonObject(), "name"))) {
                    c.getAsJsonObject().add("value", d.getAsJsonObject("premiums").get(gender));
                }
            }
        }
        return Api.ok("获取成功", p);
    }

    /** Collects the product col_mid for the session's user, or uncollects it when collected already. */
    JsonObject collect(Api.Req r) {
        JsonObject u = mServer.accounts.session(r);
        if (u == null) {
            return Accounts.badSession();
        }
        String id = r.get("col_mid");
        if (find("products", "id", id) == null) {
            return Api.err(Api.NOTHING_FOUND, "产品不存在");
        }
        Set<String> collected = mCollected.computeIfAbsent(Accounts.s(u, "uid"), k -> new HashSet<>());
        if (collected.remove(id)) {
            return Api.ok("取消收藏成功", new JsonArray());
        }
        collected.add(id);
        return Api.ok("收藏成功", new JsonArray());
    }

    /**
     * Recommended products (ProsPlanBean: pid, name, logo, is_main) of the type type_code (the
     * policy check's kinds, see Plans: 1 意外, 2 医疗, 3 重疾, 4 寿险) whose insured ages take in
     * age (both when given), ten a page.
     */
    JsonObject recPros(Api.Req r) {
        List<JsonObject> out = new ArrayList<>();
        int age = r.getInt("age", -1);
        for (JsonObject d : list("product_details")) {
            JsonObject p = find("products", "id", Accounts.s(d, "id"));
            if (p == null || !r.get("type_code").isEmpty() && !r.get("type_code").equals(Accounts.s(d, "type_code"))
                    || age >= 0 && (age < d.get("min_age").getAsInt() || age > d.get("max_age").getAsInt())) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("pid", Accounts.s(p, "id"));
            o.addProperty("name", Accounts.s(p, "name"));
            o.addProperty("logo", Accounts.s(p, "logo"));
            o.addProperty("is_main", Accounts.s(p, "is_main"));
            out.add(o);
        }
        return Api.page(r, out);
    }

    /** The insurance companies whose name or short name contains company_name, paged (CompanyBean). */
    JsonObject getCompany(Api.Req r) {
        if (mServer.accounts.session(r) == null) {
            return Accounts.badSession();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list("companies")) {
            if (Accounts.s(c, "name").contains(r.get("company_name")) || Accounts.s(c, "shortn").contains(r.get("company_name"))) {
                out.add(c);
            }
        }
        return Api.page(r, out);
    }

    // ---- clauses

    /** The sections of the clause pro_mid (ProductDescriptBean: name, content, pdf_url). */
    JsonObject clasuse(Api.Req r) {
        JsonObject c = find("clauses", "id", r.get("pro_mid"));
        if (c == null || c.getAsJsonArray("sections").size() == 0) {
            return Api.err(Api.NOTHING_FOUND, "暂无数据");
        }
        return Api.ok("获取成功", c.getAsJsonArray("sections"));
    }

    /** One clause (ClauseDetailBean: id, name, rights, rule, detail_file) by clause_id, for a session. */
    JsonObject appGetClause(Api.Req r) {
        if (mServer.accounts.session(r) == null) {
            return Accounts.badSession();
        }
        JsonObject c = find("clauses", "id", r.get("clause_id"));
        if (c == null) {
            return Api.err(Api.NOTHING_FOUND, "条款不存在");
        }
        return Api.ok("获取成功", Accounts.pick(c, new String[]{"id", "name", "rights", "rule", "detail_file"}));
    }

    /** The paths of the clauses' PDF files, each served by pdf(). */
    List<String> pdfPaths() {
        List<String> out = new ArrayList<>();
        for (JsonObject c : list("clauses")) {
            out.add(URI.create(Accounts.s(c, "detail_file")).getPath());
            for (JsonElement s : c.getAsJsonArray("sections")) {
                String url = Accounts.s(s.getAsJsonObject(), "pdf_url");
                if (!url.isEmpty()) {
                    out.add(URI.create(url).getPath());
                }
            }
        }
        return out;
    }

    /** A small one-page PDF naming the clause file asked for. */
    String pdf(Api.Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        String text = "BT /F1 18 Tf 72 720 Td (Clause " + name + ") Tj ET";
        return "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >> >> >> endobj\n"
                + "4 0 obj << /Length " + text.length() + " >> stream\n" + text + "\nendstream endobj\n"
                + "5 0 obj << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> endobj\n"
                + "trailer << /Root 1 0 R >>\n%%EOF\n";
    }

    // ---- the e-bao product library ({code, msg, data}; paging by the pageNumber and pageSize headers)

    /** The vendors (LibBqBean: data.vendors). */
    JsonObject libVendors(Api.Req r) {
        JsonObject data = new JsonObject();
        data.add("vendors", Catalogue.toArray(list("lib_vendors")));
        return ebao(data);
    }

    /** The hot tags (CompanyBean1: data.tags). */
    JsonObject libHotTags(Api.Req r) {
        JsonArray tags = new JsonArray();
        for (JsonObject t : list("lib_tags")) {
            if (t.get("hot").getAsInt() == 1) {
                t.remove("hot");
                tags.add(t);
            }
        }
        JsonObject data = new JsonObject();
        data.add("tags", tags);
        return ebao(data);
    }

    /** The products of the vendors whose ids the body's JSON array holds (LibListBean). */
    JsonObject libByVendor(Api.Req r) {
        Set<Integer> ids = ids(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("lib_products")) {
            if (ids.contains(p.get("vendorId").getAsInt())) {
                out.add(p);
            }
        }
        return libPage(r, out);
    }

    /** The products carrying any of the tags whose ids the body's JSON array holds (LibListBean). */
    JsonObject libByTags(Api.Req r) {
        Set<Integer> ids = ids(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("lib_products")) {
            for (JsonElement t : p.getAsJsonArray("tags")) {
                if (ids.contains(t.getAsInt())) {
                    out.add(p);
                    break;
                }
            }
        }
        return libPage(r, out);
    }

    /** The latest products, newest (highest id) first (LibListBean). */
    JsonObject libLatest(Api.Req r) {
        List<JsonObject> out = list("lib_products");
        out.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        return libPage(r, out);
    }

    /** /ebao/product?id=: the library's page of one product (LibDetailActivity). */
    String libProductPage(Api.Req r) {
        JsonObject p = find("lib_products", "id", r.get("id"));
        if (p == null) {
            return page("产品详情", "<p>产品不存在</p>\n");
        }
        return page(Accounts.s(p, "productName"), "<h3>" + esc(Accounts.s(p, "productName")) + "</h3>\n<p>"
                + esc(vendorName(p.get("vendorId").getAsInt())) + "</p>\n");
    }

    private static Set<Integer> ids(Api.Req r) {
        Set<Integer> ids = new HashSet<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.body).getAsJsonArray()) {
                ids.add(Integer.parseInt(e.getAsString()));
            }
        } catch (RuntimeException e) {
            // no array: no ids
        }
        return ids;
    }

    private JsonObject libPage(Api.Req r, List<JsonObject> all) {
        int page = Math.max(1, r.getInt("pageNumber", 1));
        int size = r.getInt("pageSize", 20);
        if (size <= 0) {
            size = 20;
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject p = all.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("productName", Accounts.s(p, "productName"));
            o.addProperty("vendorName", vendorName(p.get("vendorId").getAsInt()));
            o.addProperty("logo", Accounts.s(p, "logo"));
            o.addProperty("url", Accounts.s(p, "url"));
            items.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("itemCount", all.size());
        data.add("items", items);
        return ebao(data);
    }

    private String vendorName(int vendorId) {
        JsonObject v = find("lib_vendors", "vendorId", String.valueOf(vendorId));
        return v == null ? "" : Accounts.s(v, "vendorName");
    }

    private static JsonObject ebao(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "success");
        o.add("data", data);
        return o;
    }

    // ---- web pages

    /**
     * /toubao?pid=: the 投保 page (TouBaoActivity, given as ProductDetailActivity's "url"); its
     * payment links (wx.tenpay.com, alipays://) and the hotline (tel://) leave the web view.
     */
    String touBaoPage(Api.Req r) {
        JsonObject p = find("products", "id", r.get("pid"));
        if (p == null) {
            return page("投保", "<p>产品不存在</p>\n");
        }
        String id = Accounts.s(p, "id");
        return page("投保", "<h3>" + esc(Accounts.s(p, "name")) + "</h3>\n"
                + "<p><a href=\"https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx" + id + "\">微信支付</a></p>\n"
                + "<p><a href=\"alipays://platformapi/startapp?appId=20000067&pid=" + id + "\">支付宝支付</a></p>\n"
                + "<p><a href=\"tel://95500\">客服电话</a></p>\n");
    }

    /**
     * /yunplan/plan?pro_id=&uid=: making a plan book (ProPlanActivity). Its links call the app's
     * bridge demo.clickOnAndroid(json, callback): GetClientInfo picks a client (the app answers
     * the callback with {"id": client}), SkipAction plandetail opens the plan book.
     */
    String planPage(Api.Req r) {
        JsonObject p = find("products", "id", r.get("pro_id"));
        if (p == null) {
            return page("制作计划书", "<p>产品不存在</p>\n");
        }
        JsonObject client = new JsonObject();
        client.addProperty("method", "GetClientInfo");
        client.add("data", new JsonObject());
        JsonObject data = new JsonObject();
        data.addProperty("name", "plandetail");
        data.addProperty("urls", "https://www.insure.example/yunplan/detail?pro_id=" + Accounts.s(p, "id")
                + "&uid=" + r.get("uid"));
        JsonObject detail = new JsonObject();
        detail.addProperty("method", "SkipAction");
        detail.add("data", data);
        return page("制作计划书", "<h3>" + esc(Accounts.s(p, "name")) + "</h3>\n"
                + "<script>function onClient(err, json) { var id = JSON.parse(json).id;"
                + " document.getElementById('client').innerText = '客户 ' + id;"
                + " var a = document.getElementById('make'); var j = JSON.parse(a.dataset.json);"
                + " j.data.urls += '&client_id=' + id; a.dataset.json = JSON.stringify(j); }</script>\n"
                + "<p id=\"client\">未选择客户</p>\n"
                + bridgeLink("pick", client, "onClient", "选择客户")
                + bridgeLink("make", detail, "", "生成计划书"));
    }

    /**
     * /yunplan/detail?pro_id=&uid=&client_id=: the plan book (ProPlanSkipActivity): the product,
     * the picked client, its duties and the agent; links to the agent's card, editing it, and the
     * product's clause.
     */
    String planDetailPage(Api.Req r) {
        JsonObject p = find("products", "id", r.get("pro_id"));
        if (p == null) {
            return page("计划书", "<p>产品不存在</p>\n");
        }
        JsonObject d = find("product_details", "id", Accounts.s(p, "id"));
        JsonObject agent = mServer.accounts.byField("uid", r.get("uid"));
        StringBuilder b = new StringBuilder("<h3>").append(esc(Accounts.s(p, "name"))).append(" 计划书</h3>\n");
        JsonObject client = mServer.clients.client(r.get("uid"), r.get("client_id"));
        if (client != null) {
            b.append("<p>客户 ").append(esc(Accounts.s(client, "name"))).append("</p>\n");
        }
        if (d != null) {
            for (JsonElement e : d.getAsJsonArray("duty")) {
                b.append("<p>").append(esc(Accounts.s(e.getAsJsonObject(), "name"))).append(" ")
                        .append(esc(Accounts.s(e.getAsJsonObject(), "amount"))).append("</p>\n");
            }
        }
        if (agent != null) {
            b.append("<p>保险顾问 ").append(esc(Accounts.s(agent, "name"))).append(" ")
                    .append(esc(Accounts.s(agent, "mobile"))).append("</p>\n");
        }
        if ("1".equals(r.get("is_share"))) {
            return page("计划书", b.toString());
        }
        b.append(bridgeLink("showcard", skip("showcard", ""), "", "查看名片"));
        b.append(bridgeLink("tocard", skip("tocard", ""), "", "编辑名片"));
        if (d != null && d.getAsJsonArray("clasuse").size() > 0) {
            String clause = Accounts.s(d.getAsJsonArray("clasuse").get(0).getAsJsonObject(), "id");
            b.append(bridgeLink("toclause", skip("toclause", clause), "", "产品条款"));
        }
        return page("计划书", b.toString());
    }

    /** /share/policy_share?pro_mid=: the product as a shared link shows it. */
    String sharePage(Api.Req r) {
        JsonObject p = find("products", "id", r.get("pro_mid"));
        if (p == null) {
            return page("产品详情", "<p>产品不存在</p>\n");
        }
        return page(Accounts.s(p, "name"), "<h3>" + esc(Accounts.s(p, "name")) + "</h3>\n<p>"
                + esc(Accounts.s(p, "describe")) + "</p>\n");
    }

    private static JsonObject skip(String name, String urls) {
        JsonObject data = new JsonObject();
        data.addProperty("name", name);
        data.addProperty("urls", urls);
        JsonObject o = new JsonObject();
        o.addProperty("method", "SkipAction");
        o.add("data", data);
        return o;
    }

    /** A link calling demo.clickOnAndroid(json, callback) with the JSON kept in data-json. */
    private static String bridgeLink(String id, JsonObject json, String callback, String label) {
        return "<p><a id=\"" + id + "\" data-json='" + json.toString().replace("'", "&#39;") + "' data-cb=\""
                + callback + "\" href=\"javascript:void(0)\""
                + " onclick=\"demo.clickOnAndroid(this.dataset.json, this.dataset.cb)\">" + label + "</a></p>\n";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>\n"
                + body + "</body></html>\n";
    }
}
