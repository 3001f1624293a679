/*
 * Stand-in for the app's servers (see StandInServer): the agent tools and claims help. Hospitals,
 * organisations, claims guides, articles and service points, the children's table and the three
 * exhibition pages come from seed.json, filtered and paged by the request's parameters.
 * Where the request carries lat/lng, each hospital or organisation gets its distance in metres
 * ("dist", from its point "lng,lat"), nearest first; the distance range applies when no area is
 * chosen (a chosen province/city/county lists that area whatever its distance).
 */
package com.dallazo.baoxianwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Tools {

    private final StandInServer mServer;

    Tools(StandInServer server) {
        mServer = server;
    }

    // ---- hospitals and organisations

    /** Hospitals (HospitalBean) by area, keyword, distance, level, autho, desi (1 yes, 0 no) and com_id, paged. */
    JsonObject hospitals(Api.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : near(r, "hospitals")) {
            if (matches(r, h, "level") && matches(r, h, "autho")
                    && (r.get("desi").isEmpty() || r.get("desi").equals("1") == "1".equals(Accounts.s(h, "desi")))
                    && (r.get("com_id").isEmpty() || hasCompany(h, r.get("com_id")))) {
                out.add(h);
            }
        }
        return Api.page(r, out);
    }

    /** The insurers of the hospital filter (Company: cid, name) whose name contains keyword. */
    JsonObject insurers(Api.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : mServer.catalogue.list("companies")) {
            if (Accounts.s(c, "name").contains(r.get("keyword"))) {
                JsonObject o = new JsonObject();
                o.addProperty("cid", Accounts.s(c, "cid"));
                o.addProperty("name", Accounts.s(c, "name"));
                out.add(o);
            }
        }
        return out.size() == 0 ? Api.err(Api.NOTHING_FOUND, "暂无数据") : Api.ok("获取成功", out);
    }

    /** Organisations (OrgListBean) by area, keyword and distance, paged. */
    JsonObject orgs(Api.Req r) {
        return Api.page(r, near(r, "organizations"));
    }

    /** The seed's records in the chosen area whose name contains keyword, with dist, in range, nearest first. */
    private List<JsonObject> near(Api.Req r, String name) {
        double[] me = latLng(r.get("lat"), r.get("lng"));
        boolean area = !(r.get("prov") + r.get("city") + r.get("county")).isEmpty();
        int range = r.getInt("distance", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mServer.catalogue.list(name)) {
            if (!matches(r, o, "prov") || !matches(r, o, "city") || !matches(r, o, "county")
                    || !Accounts.s(o, "name").contains(r.get("keyword"))) {
                continue;
            }
            double dist = me == null ? 0 : metres(me, point(Accounts.s(o, "point")));
            if (me != null && !area && range > 0 && dist > range) {
                continue;
            }
            o.addProperty("dist", dist);
            out.add(o);
        }
        out.sort(Comparator.comparingDouble(o -> o.get("dist").getAsDouble()));
        return out;
    }

    /** The field equals the parameter of the same name, or the parameter is not sent. */
    private static boolean matches(Api.Req r, JsonObject o, String field) {
        return r.get(field).isEmpty() || r.get(field).equals(Accounts.s(o, field));
    }

    private static boolean hasCompany(JsonObject h, String cid) {
        for (JsonElement c : h.getAsJsonArray("com")) {
            if (cid.equals(Accounts.s(c.getAsJsonObject(), "cid"))) {
                return true;
            }
        }
        return false;
    }

    /** lat, lng as numbers, or null when not sent or not numbers. */
    private static double[] latLng(String lat, String lng) {
        try {
            return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A seed point "lng,lat" as {lat, lng}. */
    private static double[] point(String point) {
        String[] p = point.split(",");
        return latLng(p[1], p[0]);
    }

    /** Great-circle distance in whole metres. */
    static double metres(double[] a, double[] b) {
        double la1 = Math.toRadians(a[0]), la2 = Math.toRadians(b[0]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    // ---- claims

    /** Claims guides by insurer (SqlpBean: pid = the guide's article, name = the insurer), by groupName, paged. */
    JsonObject claimTools(Api.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : mServer.catalogue.list("claim_tools")) {
            if (Accounts.s(t, "name").contains(r.get("groupName"))) {
                out.add(t);
            }
        }
        return Api.page(r, out);
    }

    /** The claims articles of one category (LpzsTypeBean), by cate_first. */
    JsonObject claimArticles(Api.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : mServer.catalogue.list("claim_articles")) {
            if (r.get("cate_first").equals(Accounts.s(a, "cate_first"))) {
                out.add(a);
            }
        }
        return out.isEmpty() ? Api.err(Api.NOTHING_FOUND, "暂无数据") : Api.ok("获取成功", Catalogue.toArray(out));
    }

    /** One claims article (LpzsTypeBean, data[0]) by compensate_mid. */
    JsonObject claimArticle(Api.Req r) {
        for (JsonObject a : mServer.catalogue.list("claim_articles")) {
            if (r.get("compensate_mid").equals(Accounts.s(a, "id"))) {
                return Api.ok("获取成功", a);
            }
        }
        return Api.err(Api.NOTHING_FOUND, "文章不存在");
    }

    /** Claims service points (LjypBean), nearest to lat/lng first, paged. */
    JsonObject claimLinks(Api.Req r) {
        List<JsonObject> out = mServer.catalogue.list("claim_links");
        double[] me = latLng(r.get("lat"), r.get("lng"));
        if (me != null) {
            out.sort(Comparator.comparingDouble(o -> metres(me, point(Accounts.s(o, "point")))));
        }
        return Api.page(r, out);
    }

    // ---- the tools' pages

    /** The children's height and weight table (NewsBean: data[0].div_test is HTML). */
    JsonObject childTable(Api.Req r) {
        List<JsonObject> t = mServer.catalogue.list("child_table");
        return t.isEmpty() ? Api.err(Api.NOTHING_FOUND, "暂无数据") : Api.ok("获取成功", t.get(0));
    }

    /**
     * /exhibition/underwrite_rule, pay_bank, preserve_rule: the pages ZygjWebActivity shows. Their
     * links call the page's JS bridge demo.clickOnAndroid(json, callbackName) with the methods the
     * screen answers: Share and Goback.
     */
    String exhibitionPage(Api.Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (JsonObject p : mServer.catalogue.list("exhibition_pages")) {
            if (name.equals(Accounts.s(p, "page"))) {
                StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                        .append(Accounts.s(p, "title")).append("</title></head><body>\n<h3>")
                        .append(Accounts.s(p, "title")).append("</h3>\n");
                for (JsonElement e : p.getAsJsonArray("paras")) {
                    b.append("<p>").append(e.getAsString()).append("</p>\n");
                }
                return b.append("<p><a href=\"javascript:demo.clickOnAndroid(JSON.stringify({method: 'Share'}), '')\">分享</a>")
                        .append(" <a href=\"javascript:demo.clickOnAndroid(JSON.stringify({method: 'Goback'}), '')\">返回</a></p>\n")
                        .append("</body></html>\n").toString();
            }
        }
        return "<!DOCTYPE html><html><body><p>页面不存在</p></body></html>\n";
    }
}
