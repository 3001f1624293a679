/*
 * Stand-in for the app's servers (see StandInServer): plan books and the policy check (保单年检).
 * Products for plans are the seed's "products" with their plan details from "plan_pros" (type,
 * amount, periods, premium, duties) and the clause groups of "plan_groups". Books ("plan_books")
 * and the check's policies and reports ("check_policies", "check_reports") start from the seed and
 * grow by what the plan and check pages store; the ebao plan projects ("plan_projects") can be
 * deleted. Also serves the two web pages (plan page, check page) whose JS drives MakePlanActivity
 * and PolicyActivity through their bridge demo.clickOnAndroid(json, callbackName); an imported
 * insured person is the agent's client (Clients.java).
 */
package com.dallazo.baoxianwang.server;

import static com.dallazo.baoxianwang.server.Catalogue.esc;
import static com.dallazo.baoxianwang.server.Catalogue.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class Plans {

    /** The four kinds of cover the check rates, by type_code (1 意外, 2 医疗, 3 重疾, 4 寿险). */
    private static final String[] KINDS = {"1", "2", "3", "4"};
    private static final String[] KIND_NAMES = {"意外", "医疗", "重疾", "寿险"};

    private final StandInServer mServer;
    private final List<JsonObject> mBooks;
    private final List<JsonObject> mPolicies;
    private final List<JsonObject> mReports;
    private final List<JsonObject> mProjects;
    /** "uid/log_id" of the plan books each agent has collected. */
    private final Set<String> mCollected = new HashSet<>();
    private int mNextId = 6001;

    Plans(StandInServer server) {
        mServer = server;
        mBooks = server.catalogue.list("plan_books");
        mPolicies = server.catalogue.list("check_policies");
        mReports = server.catalogue.list("check_reports");
        mProjects = server.catalogue.list("plan_projects");
    }

    // ---- products and clauses

    /**
     * Products to put in a plan (ProsPlanBean: pid, name, logo, is_main), filtered by keyword (name
     * contains), com_id (the insurer), type_code ("0" or none: all) and no_pids (already chosen),
     * paged by p and pagesize.
     */
    JsonObject policyPros(Api.Req r) {
        Set<String> chosen = new HashSet<>(Arrays.asList(r.get("no_pids").split(",")));
        String type = r.get("type_code");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : mServer.catalogue.list("products")) {
            String pid = Accounts.s(p, "id");
            if (Accounts.s(p, "name").contains(r.get("keyword"))
                    && (r.get("com_id").isEmpty() || r.get("com_id").equals(Accounts.s(p, "cid")))
                    && (type.isEmpty() || "0".equals(type) || type.equals(Accounts.s(detail(pid), "type_code")))
                    && !chosen.contains(pid)) {
                JsonObject o = new JsonObject();
                o.addProperty("pid", pid);
                o.addProperty("name", Accounts.s(p, "name"));
                o.addProperty("logo", Accounts.s(p, "logo"));
                o.addProperty("is_main", Accounts.s(p, "is_main"));
                out.add(o);
            }
        }
        return Api.page(r, out);
    }

    /** The products of a clause group (ClauseListBean: pid, p_name the group's name, name). */
    JsonObject groupPros(Api.Req r) {
        JsonObject g = find(mServer.catalogue.list("plan_groups"), "group_pid", r.get("group_pid"));
        if (g == null) {
            return Api.err(Api.NOTHING_FOUND, "暂无数据");
        }
        JsonArray data = new JsonArray();
        for (JsonElement pid : g.getAsJsonArray("pids")) {
            JsonObject o = new JsonObject();
            o.addProperty("pid", pid.getAsString());
            o.addProperty("p_name", Accounts.s(g, "name"));
            o.addProperty("name", Accounts.s(product(pid.getAsString()), "name"));
            data.add(o);
        }
        return Api.ok("获取成功", data);
    }

    /** One product's clause: name and its rights as HTML (ClauseDetailBean). */
    JsonObject proRights(Api.Req r) {
        JsonObject p = product(r.get("pid"));
        if (p == null) {
            return Api.err(Api.NOTHING_FOUND, "暂无条款");
        }
        JsonObject d = detail(r.get("pid"));
        StringBuilder rights = new StringBuilder("<p>保障责任</p>");
        for (String duty : strings(d, "duty")) {
            rights.append("<p>").append(duty).append("</p>");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", r.get("pid"));
        o.addProperty("name", Accounts.s(p, "name") + "条款");
        o.addProperty("rights", rights.toString());
        o.addProperty("rule", Accounts.s(d, "rule"));
        o.addProperty("detail_file", "");
        return Api.ok("获取成功", o);
    }

    // ---- plan books

    /** One plan book by plan_id (or book_id), as PlanDetailBean reads it; is_collect for uid. */
    JsonObject getBook(Api.Req r) {
        String id = r.get("plan_id").isEmpty() ? r.get("book_id") : r.get("plan_id");
        JsonObject b = find(mBooks, "id", id);
        if (b == null) {
            return Api.err(Api.NOTHING_FOUND, "计划书不存在");
        }
        return Api.ok("获取成功", book(b, r.get("uid")));
    }

    /** Collects or uncollects (type plan, type_id the book's log_id) for uid. */
    JsonObject collect(Api.Req r) {
        if (mServer.accounts.byField("uid", r.get("uid")) == null) {
            return Accounts.badSession();
        }
        if (find(mBooks, "id", r.get("type_id")) == null) {
            return Api.err(Api.NOTHING_FOUND, "计划书不存在");
        }
        String key = r.get("uid") + "/" + r.get("type_id");
        if (mCollected.remove(key)) {
            return Api.ok("取消收藏成功", new JsonArray());
        }
        mCollected.add(key);
        return Api.ok("收藏成功", new JsonArray());
    }

    /** The agent's plan books, newest first (PlanBean), paged. */
    JsonObject myBooks(Api.Req r) {
        if (mServer.accounts.byField("uid", r.get("uid")) == null) {
            return Accounts.badSession();
        }
        List<JsonObject> out = new ArrayList<>();
        for (int i = mBooks.size() - 1; i >= 0; i--) {
            JsonObject b = mBooks.get(i);
            if (r.get("uid").equals(Accounts.s(b, "uid"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Accounts.s(b, "id"));
                o.addProperty("title", Accounts.s(b, "title"));
                JsonArray insured = b.getAsJsonArray("insured");
                o.addProperty("person_num", insured.size() + "人");
                int premium = 0;
                int amount = 0;
                for (JsonElement e : insured) {
                    for (String pid : strings(e.getAsJsonObject(), "pids")) {
                        premium += num(detail(pid), "premium");
                        String a = Accounts.s(detail(pid), "amount");
                        amount += a.matches("\\d+万") ? Integer.parseInt(a.replace("万", "")) : 0;
                    }
                }
                o.addProperty("total_rate", "保费" + premium + "元");
                o.addProperty("total_insured", "保额" + amount + "万");
                o.addProperty("open", num(b, "open"));
                out.add(o);
            }
        }
        return Api.page(r, out);
    }

    JsonObject delPlan(Api.Req r) {
        JsonObject b = own(r);
        if (b == null) {
            return Api.err(Api.NOTHING_FOUND, "计划书不存在");
        }
        mBooks.remove(b);
        return Api.ok("删除成功", new JsonArray());
    }

    /** Opens (shares publicly) a book, or closes it again. */
    JsonObject openPlan(Api.Req r) {
        JsonObject b = own(r);
        if (b == null) {
            return Api.err(Api.NOTHING_FOUND, "计划书不存在");
        }
        boolean open = num(b, "open") == 1;
        b.addProperty("open", open ? 0 : 1);
        return Api.ok(open ? "已关闭计划书" : "已公开计划书", new JsonArray());
    }

    private JsonObject own(Api.Req r) {
        JsonObject b = find(mBooks, "id", r.get("mongo_id"));
        return b != null && r.get("uid").equals(Accounts.s(b, "uid")) ? b : null;
    }

    /** The book as PlanDetailBean.DataBean: the agent, the people (tabs), their products and clauses. */
    private JsonObject book(JsonObject b, String viewer) {
        JsonObject agent = mServer.accounts.byField("uid", Accounts.s(b, "uid"));
        JsonArray insured = b.getAsJsonArray("insured");
        JsonObject first = insured.get(0).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("plan_id", Accounts.s(b, "id"));
        o.addProperty("log_id", Accounts.s(b, "id"));
        o.addProperty("title", Accounts.s(b, "title"));
        o.addProperty("uid", Accounts.s(b, "uid"));
        o.addProperty("name", agent == null ? "" : Accounts.s(agent, "name"));
        o.addProperty("avatar", agent == null ? "" : Accounts.s(agent, "avatar"));
        o.addProperty("mobile", agent == null ? "" : Accounts.s(agent, "mobile"));
        o.addProperty("is_collect", mCollected.contains(viewer + "/" + Accounts.s(b, "id")) ? "1" : "0");
        o.addProperty("sendee_name", Accounts.s(first, "name"));
        o.addProperty("sendee_sex", num(first, "sex"));
        JsonArray names = new JsonArray();
        JsonArray data = new JsonArray();
        for (JsonElement e : insured) {
            JsonObject person = e.getAsJsonObject();
            names.add(Accounts.s(person, "name"));
            JsonObject rela = new JsonObject();
            rela.addProperty("name", Accounts.s(person, "name"));
            rela.addProperty("sex", "1".equals(Accounts.s(person, "sex")) ? "男" : "女");
            rela.addProperty("age", Accounts.s(person, "age"));
            JsonArray pros = new JsonArray();
            for (String pid : strings(person, "pids")) {
                JsonObject d = detail(pid);
                JsonObject p = new JsonObject();
                p.addProperty("name", Accounts.s(product(pid), "name"));
                for (String f : new String[]{"amount", "period", "pay_period", "premium"}) {
                    p.addProperty(f, Accounts.s(d, f));
                }
                p.add("duty", d.has("duty") ? d.get("duty").deepCopy() : new JsonArray());
                pros.add(p);
            }
            JsonObject bd = new JsonObject();
            bd.add("rela", rela);
            bd.add("pros", pros);
            data.add(bd);
        }
        o.add("rela_names", names);
        o.add("book_data", data);
        o.add("clause_pros", clauses(pidsOf(b)));
        return o;
    }

    /** 主险条款: each product of the book; 组合条款: the clause groups holding any of them. */
    private JsonArray clauses(List<String> pids) {
        JsonArray main = new JsonArray();
        for (String pid : pids) {
            main.add(proArr(pid, Accounts.s(product(pid), "is_main"), Accounts.s(product(pid), "name")));
        }
        JsonArray out = new JsonArray();
        out.add(clauseGroup("主险条款", main));
        JsonArray groups = new JsonArray();
        for (JsonObject g : mServer.catalogue.list("plan_groups")) {
            for (JsonElement pid : g.getAsJsonArray("pids")) {
                if (pids.contains(pid.getAsString())) {
                    groups.add(proArr(Accounts.s(g, "group_pid"), "3", Accounts.s(g, "name")));
                    break;
                }
            }
        }
        if (groups.size() > 0) {
            out.add(clauseGroup("组合条款", groups));
        }
        return out;
    }

    private static JsonObject clauseGroup(String name, JsonArray proArr) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("pro_arr", proArr);
        return o;
    }

    private static JsonObject proArr(String pid, String isMain, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", pid);
        o.addProperty("is_main", isMain);
        o.addProperty("name", name);
        return o;
    }

    private List<String> pidsOf(JsonObject book) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : book.getAsJsonArray("insured")) {
            for (String pid : strings(e.getAsJsonObject(), "pids")) {
                if (!out.contains(pid)) {
                    out.add(pid);
                }
            }
        }
        return out;
    }

    // ---- the plan page (MakePlanActivity's WebView) and what it stores

    /**
     * /app/plan?uid&key[&pid]: the insured person (typed, or imported through ImportInsured),
     * the products (Selectpro), then 生成计划书 stores the book through /app/plan/make and hands
     * its id to the app (PlanId).
     */
    String planPage(Api.Req r) {
        return page("制作计划书", r, "<p>被保人 <input name=\"name\"> 性别 <select name=\"sex\"><option value=\"1\">男</option>"
                + "<option value=\"2\">女</option></select> 年龄 <input name=\"age\" size=\"3\"></p>\n"
                + "<p><a href=\"javascript:call('ImportInsured', {id: ''}, 'onInsured')\">导入被保人</a></p>\n"
                + "<p><a href=\"javascript:call('Selectpro', {id: f.pids.value}, 'onPros')\">选择产品</a> 已选: <span id=\"pros\">"
                + esc(r.get("pid")) + "</span></p>\n"
                + "<input type=\"hidden\" name=\"pids\" value=\"" + (r.get("pid").isEmpty() ? "" : esc(r.get("pid")) + ",") + "\">\n"
                + "<p><a href=\"javascript:send('/app/plan/make', function (d) { call('PlanId', {id: d.plan_id}, ''); })\">生成计划书</a></p>\n");
    }

    /**
     * What the plan page posts (uid, key, name, sex, age, kehuid, pids): a new book for the
     * insured person with the products; answers its plan_id.
     */
    JsonObject makePlan(Api.Req r) {
        JsonObject person = person(r);
        if (person == null) {
            return Accounts.badSession();
        }
        if (person.getAsJsonArray("pids").size() == 0 || Accounts.s(person, "name").isEmpty()) {
            return Api.err(Api.REFUSED, "请填写被保人并选择产品");
        }
        JsonObject b = new JsonObject();
        b.addProperty("id", String.valueOf(mNextId++));
        b.addProperty("uid", r.get("uid"));
        b.addProperty("title", Accounts.s(person, "name") + "的保障计划");
        b.addProperty("open", 0);
        JsonArray insured = new JsonArray();
        insured.add(person);
        b.add("insured", insured);
        mBooks.add(b);
        JsonObject o = new JsonObject();
        o.addProperty("plan_id", Accounts.s(b, "id"));
        return Api.ok("计划书已生成", o);
    }

    /** The insured person the plan or check page posts; null when uid and key are no session. */
    private JsonObject person(Api.Req r) {
        JsonObject u = mServer.accounts.byField("uid", r.get("uid"));
        if (u == null || r.get("key").isEmpty() || !r.get("key").equals(Accounts.s(u, "key"))) {
            return null;
        }
        JsonObject p = new JsonObject();
        JsonObject client = mServer.clients.client(r.get("uid"), r.get("kehuid"));
        if (client != null) {   // imported: the client's own name, sex and age
            p.addProperty("name", Accounts.s(client, "name"));
            p.addProperty("sex", "2".equals(Accounts.s(client, "sex")) ? "2" : "1");
            p.addProperty("age", Clients.age(Accounts.s(client, "birthday")));
        } else {
            p.addProperty("name", r.get("name").trim());
            p.addProperty("sex", "2".equals(r.get("sex")) ? "2" : "1");
            p.addProperty("age", r.get("age").trim());
        }
        p.addProperty("rela_id", r.get("kehuid"));
        JsonArray pids = new JsonArray();
        for (String pid : r.get("pids").split(",")) {
            if (product(pid.trim()) != null) {
                pids.add(pid.trim());
            }
        }
        p.add("pids", pids);
        return p;
    }

    // ---- the check page (PolicyActivity's WebView), the reports

    /**
     * /check/info?uid&key: the insured person and the products they hold (ImportInsured,
     * Selectpro), 添加保单 stores them through /check/add; 生成报告 hands the policy ids to the
     * app (SendId), which asks /api/kuai/report for the analysis.
     */
    String checkPage(Api.Req r) {
        return page("保单年检", r, "<p>被保人 <input name=\"name\"> 性别 <select name=\"sex\"><option value=\"1\">男</option>"
                + "<option value=\"2\">女</option></select> 年龄 <input name=\"age\" size=\"3\"></p>\n"
                + "<p><a href=\"javascript:call('ImportInsured', {id: ''}, 'onInsured')\">导入被保人</a></p>\n"
                + "<p><a href=\"javascript:call('Selectpro', {id: f.pids.value}, 'onPros')\">选择已有保单的产品</a> 已选: <span id=\"pros\"></span></p>\n"
                + "<input type=\"hidden\" name=\"pids\" value=\"\">\n"
                + "<p><a href=\"javascript:send('/check/add', function (d) { ids.push(d.policy_ids); f.reset(); })\">添加保单</a></p>\n"
                + "<p><a href=\"javascript:call('SendId', {id: ids.join(',')}, '')\">生成报告</a></p>\n");
    }

    /** What the check page posts (as makePlan): one policy a product for the person; answers their ids. */
    JsonObject addPolicies(Api.Req r) {
        JsonObject person = person(r);
        if (person == null) {
            return Accounts.badSession();
        }
        if (person.getAsJsonArray("pids").size() == 0 || Accounts.s(person, "name").isEmpty()) {
            return Api.err(Api.REFUSED, "请填写被保人并选择产品");
        }
        List<String> ids = new ArrayList<>();
        for (String pid : strings(person, "pids")) {
            JsonObject p = person.deepCopy();
            p.remove("pids");
            p.addProperty("policy_id", String.valueOf(mNextId++));
            p.addProperty("uid", r.get("uid"));
            p.addProperty("pid", pid);
            mPolicies.add(p);
            ids.add(Accounts.s(p, "policy_id"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("policy_ids", String.join(",", ids));
        return Api.ok("保单已添加", o);
    }

    /**
     * The analysis report (PolicyDetailBean, one entry per insured person): with policy_ids a new
     * report of those policies, kept for my_report; with report_id a report made before.
     */
    JsonObject report(Api.Req r) {
        if (mServer.accounts.byField("uid", r.get("uid")) == null) {
            return Accounts.badSession();
        }
        JsonObject rep;
        if (!r.get("policy_ids").isEmpty()) {
            rep = new JsonObject();
            rep.addProperty("report_id", String.valueOf(mNextId++));
            rep.addProperty("uid", r.get("uid"));
            rep.addProperty("policy_ids", r.get("policy_ids"));
            rep.addProperty("create_time", Accounts.now());
            if (people(rep).isEmpty()) {
                return Api.err(Api.NOTHING_FOUND, "没有找到保单");
            }
            mReports.add(rep);
        } else {
            rep = find(mReports, "report_id", r.get("report_id"));
            if (rep == null || !r.get("uid").equals(Accounts.s(rep, "uid"))) {
                return Api.err(Api.NOTHING_FOUND, "报告不存在");
            }
        }
        JsonArray data = new JsonArray();
        for (List<JsonObject> policies : people(rep)) {
            data.add(analysis(policies));
        }
        return Api.ok("获取成功", data);
    }

    /** The agent's reports, newest first (AnnualReportBean), paged. */
    JsonObject myReport(Api.Req r) {
        if (mServer.accounts.byField("uid", r.get("uid")) == null) {
            return Accounts.badSession();
        }
        List<JsonObject> out = new ArrayList<>();
        for (int i = mReports.size() - 1; i >= 0; i--) {
            JsonObject rep = mReports.get(i);
            if (!r.get("uid").equals(Accounts.s(rep, "uid"))) {
                continue;
            }
            List<List<JsonObject>> people = people(rep);
            List<String> names = new ArrayList<>();
            int score = 0;
            for (List<JsonObject> policies : people) {
                names.add(Accounts.s(policies.get(0), "name"));
                for (String kind : KINDS) {
                    int n = count(policies, kind);
                    score += n == 0 ? 0 : n == 1 ? 15 : 25;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("report_id", Accounts.s(rep, "report_id"));
            o.addProperty("policy_ids", Accounts.s(rep, "policy_ids"));
            o.addProperty("rela_count", people.size());
            o.addProperty("relas", String.join("、", names));
            o.addProperty("total_rate", (people.isEmpty() ? 0 : score / people.size()) + "分");
            o.addProperty("create_time", Accounts.s(rep, "create_time"));
            out.add(o);
        }
        return Api.page(r, out);
    }

    /** The report's policies grouped by insured person (same client, or same name when typed). */
    private List<List<JsonObject>> people(JsonObject rep) {
        List<List<JsonObject>> out = new ArrayList<>();
        for (String id : Accounts.s(rep, "policy_ids").split(",")) {
            JsonObject p = find(mPolicies, "policy_id", id.trim());
            if (p == null || !Accounts.s(rep, "uid").equals(Accounts.s(p, "uid"))) {
                continue;
            }
            List<JsonObject> same = null;
            for (List<JsonObject> group : out) {
                if (whom(group.get(0)).equals(whom(p))) {
                    same = group;
                }
            }
            if (same == null) {
                same = new ArrayList<>();
                out.add(same);
            }
            same.add(p);
        }
        return out;
    }

    private static String whom(JsonObject policy) {
        String rela = Accounts.s(policy, "rela_id");
        return rela.isEmpty() ? "name:" + Accounts.s(policy, "name") : rela;
    }

    /** One person's entry: the four ratings (tops), analysis, their policies (pros), recommendations. */
    private JsonObject analysis(List<JsonObject> policies) {
        JsonObject first = policies.get(0);
        JsonObject o = new JsonObject();
        o.addProperty("name", Accounts.s(first, "name"));
        o.addProperty("gender", Accounts.s(first, "sex"));
        o.addProperty("age", Accounts.s(first, "age"));
        o.addProperty("rela_id", Accounts.s(first, "rela_id"));
        List<String> ids = new ArrayList<>();
        JsonArray pros = new JsonArray();
        int premium = 0;
        for (JsonObject p : policies) {
            ids.add(Accounts.s(p, "policy_id"));
            JsonObject d = detail(Accounts.s(p, "pid"));
            JsonObject pro = new JsonObject();
            pro.addProperty("name", Accounts.s(product(Accounts.s(p, "pid")), "name"));
            pro.addProperty("premium", Accounts.s(d, "premium"));
            pro.add("duty", d.has("duty") ? d.get("duty").deepCopy() : new JsonArray());
            pros.add(pro);
            premium += num(d, "premium");
        }
        o.addProperty("policy_id", String.join(",", ids));
        JsonArray tops = new JsonArray();
        JsonArray recs = new JsonArray();
        JsonArray cover = new JsonArray();
        for (int i = 0; i < KINDS.length; i++) {
            int n = count(policies, KINDS[i]);
            JsonObject t = new JsonObject();
            t.addProperty("name", KIND_NAMES[i] + "保障");
            t.addProperty("level", n == 0 ? "缺失" : n == 1 ? "一般" : "充足");
            t.addProperty("color", n == 0 ? "red" : n == 1 ? "yellow" : "green");
            tops.add(t);
            cover.add(KIND_NAMES[i] + "保障：" + (n == 0 ? "暂无，建议补充" : "已有" + n + "份"));
            if (n == 0) {
                JsonObject rec = new JsonObject();
                rec.addProperty("name", KIND_NAMES[i]);
                rec.addProperty("type_code", KINDS[i]);
                recs.add(rec);
            }
        }
        JsonArray fee = new JsonArray();
        fee.add("年缴保费合计" + premium + "元");
        JsonArray analysis = new JsonArray();
        analysis.add(named("保障分析", cover));
        analysis.add(named("保费分析", fee));
        o.add("tops", tops);
        o.add("analysis", analysis);
        o.add("pros", pros);
        o.add("recs", recs);
        return o;
    }

    private int count(List<JsonObject> policies, String kind) {
        int n = 0;
        for (JsonObject p : policies) {
            if (kind.equals(Accounts.s(detail(Accounts.s(p, "pid")), "type_code"))) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject named(String name, JsonArray content) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("content", content);
        return o;
    }

    // ---- the ebao plan service: buyers and plan projects (MyPlanBean, code 200)

    /** /rest/ebao/buyer/name/{uid}?buyerName=: the buyers of the agent's plan projects. */
    JsonObject buyers(Api.Req r) {
        String uid = r.path.substring(r.path.lastIndexOf('/') + 1);
        List<JsonObject> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject p : mProjects) {
            String name = Accounts.s(p, "toUserName");
            if (uid.equals(Accounts.s(p, "userId")) && name.contains(r.get("buyerName")) && !seen.contains(name)) {
                seen.add(name);
                JsonObject o = new JsonObject();
                o.addProperty("toUserName", name);
                out.add(o);
            }
        }
        return rest(out);
    }

    /** /rest/ebao/plan/project?userId&buyerName[&productName]: the buyer's plan projects. */
    JsonObject projects(Api.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : mProjects) {
            if (r.get("userId").equals(Accounts.s(p, "userId"))
                    && (r.get("buyerName").isEmpty() || r.get("buyerName").equals(Accounts.s(p, "toUserName")))
                    && Accounts.s(p, "productName").contains(r.get("productName"))) {
                JsonObject o = p.deepCopy();
                o.addProperty("url", mServer.url() + "/rest/ebao/plan/preview/" + Accounts.s(p, "id"));
                out.add(o);
            }
        }
        return rest(out);
    }

    /** POST /rest/ebao/plan/project/{id}: deletes the project. */
    JsonObject deleteProject(Api.Req r) {
        JsonObject p = find(mProjects, "id", r.path.substring(r.path.lastIndexOf('/') + 1));
        if (p == null) {
            JsonObject o = new JsonObject();
            o.addProperty("code", Api.NOTHING_FOUND);
            o.addProperty("err", "计划书不存在");
            return o;
        }
        mProjects.remove(p);
        return rest(new ArrayList<>());
    }

    /** /rest/ebao/plan/preview/{id}: the page a project's url shows (LibDetailActivity, flag plan). */
    String preview(Api.Req r) {
        JsonObject p = find(mProjects, "id", r.path.substring(r.path.lastIndexOf('/') + 1));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>计划书预览</title></head><body>\n");
        if (p == null) {
            b.append("<p>计划书不存在</p>\n");
        } else {
            b.append("<h3>").append(esc(Accounts.s(p, "productName"))).append("</h3>\n<p>投保人 ")
                    .append(esc(Accounts.s(p, "toUserName"))).append("，保额 ").append(esc(Accounts.s(p, "sumInsured")))
                    .append("元，保费 ").append(esc(Accounts.s(p, "premium"))).append("元</p>\n");
        }
        return b.append("</body></html>\n").toString();
    }

    private static JsonObject rest(List<JsonObject> list) {
        JsonObject data = new JsonObject();
        data.add("dataList", Catalogue.toArray(list));
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("err", "");
        o.add("data", data);
        return o;
    }

    // ---- helpers

    private JsonObject product(String pid) {
        return find(mServer.catalogue.list("products"), "id", pid);
    }

    /** The plan details of a product ("plan_pros"), an empty object when it has none. */
    private JsonObject detail(String pid) {
        JsonObject d = find(mServer.catalogue.list("plan_pros"), "pid", pid);
        return d == null ? new JsonObject() : d;
    }

    private static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) {
            if (!value.isEmpty() && value.equals(Accounts.s(o, field))) {
                return o;
            }
        }
        return null;
    }

    private static List<String> strings(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        if (o.has(field)) {
            for (JsonElement e : o.getAsJsonArray(field)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** A page with the form f (uid and key hidden), the bridge call() and the callbacks the app calls back. */
    private static String page(String title, Api.Req r, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>\n"
                + "<h3>" + title + "</h3>\n<form id=\"f\">\n"
                + "<input type=\"hidden\" name=\"uid\" value=\"" + esc(r.get("uid")) + "\">\n"
                + "<input type=\"hidden\" name=\"key\" value=\"" + esc(r.get("key")) + "\">\n"
                + "<input type=\"hidden\" name=\"kehuid\" value=\"\">\n" + body + "</form>\n"
                + "<script>\nvar f = document.getElementById('f'), ids = [];\n"
                + "function call(method, data, cb) { demo.clickOnAndroid(JSON.stringify({method: method, data: data}), cb); }\n"
                + "function onInsured(err, json) { f.kehuid.value = JSON.parse(json).kehuid; }\n"
                + "function onPros(err, json) { f.pids.value += JSON.parse(json).pid;"
                + " document.getElementById('pros').innerText = f.pids.value; }\n"
                + "function send(path, done) { var x = new XMLHttpRequest(); x.open('POST', path);"
                + " x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');"
                + " x.onload = function () { var d = JSON.parse(x.responseText); if (d.err == 0) done(d.data[0]); else alert(d.info); };"
                + " x.send(new URLSearchParams(new FormData(f)).toString()); }\n"
                + "</script>\n</body></html>\n";
    }
}
