/*
 * Stand-in for the app's servers (see StandInServer): work plans, achievements.
 * - Work plans (logs): an agent writes a day/week/month plan (type 1/2/3) for submitters chosen from
 *   the agent's team (the recommender and the agents recommended, read from Accounts); the author
 *   lists them with read counts, the submitters list them as 下属 plans (is_read "1" = not read yet),
 *   read them, comment, or remove them from their own list. The seed's "work_logs" first.
 * - Achievements, computed from the seed's "agent_policies" (this area's own store; agent uid,
 *   premium, commission rate, status 承保/预收, apply and underwrite dates) and "agent_cut_pay":
 *   my_achievement by year (ac_type 1, date "yyyy"), month (2, "yyyy-M" or "yyyy-MM") or quarter
 *   (3, date "yyyy" + season 1-4): 首年度佣金 = premium x rate of the agent's 承保 policies
 *   underwritten in the period, 应发 = that + the period's additions/deductions, 增值税 3% of
 *   应发, 个税 20% of the rest (less 800 up to 4000, else of 80%), 实发 = 应发 - both taxes;
 *   team_achievement: the policies of the agent and the agents recommended with the status asked,
 *   by underwrite date (预收: apply date); 开单人力 = agents with a policy, 首期人力 = agents with
 *   1000元 or more, 实绩人力 = agents with 3000元 or more.
 */
package com.dallazo.baoxianwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Work {

    private static final String[] PLAN_NAMES = {"日计划", "周计划", "月计划"};

    private final StandInServer mServer;
    private final List<JsonObject> mLogs = new ArrayList<>();
    private int mNextLogId = 1;

    Work(StandInServer server) {
        mServer = server;
        for (JsonObject log : list("work_logs")) {
            mLogs.add(log);
            mNextLogId = Math.max(mNextLogId, Integer.parseInt(s(log, "log_id")) + 1);
        }
    }

    // ---- work plans

    /** The people this agent can submit a plan to (ClientBean: eid, name); 1400 when there is nobody. */
    JsonObject submitters(Api.Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonArray data = new JsonArray();
        for (JsonObject u : team(me)) {
            data.add(person(u));
        }
        if (data.size() == 0) {
            return Api.err(Api.NOTHING_FOUND, "暂无可提交的人");
        }
        return Api.ok("获取成功", data);
    }

    JsonObject createLog(Api.Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return Accounts.badSession();
        }
        String content = r.get("content").trim();
        if (content.isEmpty()) {
            return Api.err(Api.REFUSED, "请输入工作内容");
        }
        if (!r.get("type").matches("[123]")) {
            return Api.err(Api.REFUSED, "计划类型错误");
        }
        JsonArray submitters = new JsonArray();
        for (String eid : r.get("submitter_eid").split(",")) {
            JsonObject u = mServer.accounts.byField("eid", eid.trim());
            if (u != null && u != me && !submitters.contains(u.get("uid"))) {
                submitters.add(s(u, "uid"));
            }
        }
        JsonObject log = new JsonObject();
        log.addProperty("log_id", String.valueOf(mNextLogId++));
        log.addProperty("uid", s(me, "uid"));
        log.addProperty("type", r.get("type"));
        log.addProperty("content", content);
        log.addProperty("create_time", Accounts.now());
        log.add("submitters", submitters);
        log.add("readers", new JsonArray());
        log.add("removed", new JsonArray());
        log.add("comments", new JsonArray());
        mLogs.add(log);
        return Api.ok("保存成功", new JsonArray());
    }

    /** The agent's own plans, newest first, with read and unread counts (WorkPlanBean). */
    JsonObject myLogs(Api.Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonArray data = new JsonArray();
        for (int i = mLogs.size() - 1; i >= 0; i--) {
            JsonObject log = mLogs.get(i);
            if (s(log, "uid").equals(s(me, "uid"))) {
                JsonObject o = row(log);
                int read = readers(log, true).size();
                o.addProperty("is_read_count", String.valueOf(read));
                o.addProperty("no_read_count", String.valueOf(log.getAsJsonArray("submitters").size() - read));
                data.add(o);
            }
        }
        return data.size() == 0 ? Api.err(Api.NOTHING_FOUND, "暂无计划") : Api.ok("获取成功", data);
    }

    /** The plans submitted to the agent, newest first; is_read "1" while the agent has not read it. */
    JsonObject underlingLogs(Api.Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonArray data = new JsonArray();
        for (int i = mLogs.size() - 1; i >= 0; i--) {
            JsonObject log = mLogs.get(i);
            if (has(log, "submitters", me) && !has(log, "removed", me)) {
                JsonObject o = row(log);
                o.addProperty("is_read", has(log, "readers", me) ? "0" : "1");
                data.add(o);
            }
        }
        return data.size() == 0 ? Api.err(Api.NOTHING_FOUND, "暂无计划") : Api.ok("获取成功", data);
    }

    JsonObject readLog(Api.Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject log = visibleLog(r.get("log_id"), me);
        if (log == null) {
            return Api.err(Api.NOTHING_FOUND, "计划不存在");
        }
        if (has(log, "submitters", me) && !has(log, "readers", me)) {
            log.getAsJsonArray("readers").add(s(me, "uid"));
        }
        return Api.ok("已读", new JsonArray());
    }

    /** One plan with its submitters, who read it, who not, and its comments (WorkDetailBean). */
    JsonObject logDetail(Api.Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject log = visibleLog(r.get("log_id"), me);
        if (log == null) {
            return Api.err(Api.NOTHING_FOUND, "计划不存在");
        }
        return Api.ok("获取成功", detail(log));
    }

    JsonObject commentLog(Api.Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject log = visibleLog(r.get("log_id"), me);
        if (log == null) {
            return Api.err(Api.NOTHING_FOUND, "计划不存在");
        }
        String text = r.get("comment").trim();
        if (text.isEmpty()) {
            return Api.err(Api.REFUSED, "请先评论");
        }
        JsonObject c = new JsonObject();
        c.addProperty("uid", s(me, "uid"));
        c.addProperty("content", text);
        c.addProperty("create_time", Accounts.now());
        log.getAsJsonArray("comments").add(c);
        return Api.ok("评论成功", detail(log));
    }

    /** cate 1: the author deletes the plan; cate 2: a submitter removes it from the 下属 list. */
    JsonObject delLog(Api.Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject log = visibleLog(r.get("log_id"), me);
        if (log == null) {
            return Api.err(Api.NOTHING_FOUND, "计划不存在");
        }
        if ("1".equals(r.get("cate")) && s(log, "uid").equals(s(me, "uid"))) {
            mLogs.remove(log);
        } else if ("2".equals(r.get("cate")) && has(log, "submitters", me)) {
            log.getAsJsonArray("removed").add(s(me, "uid"));
        } else {
            return Api.err(Api.REFUSED, "无权删除此计划");
        }
        return Api.ok("操作成功", new JsonArray());
    }

    private JsonObject row(JsonObject log) {
        JsonObject o = new JsonObject();
        o.addProperty("log_id", s(log, "log_id"));
        o.addProperty("log_name", logName(log));
        o.addProperty("content", s(log, "content"));
        o.addProperty("create_time", s(log, "create_time"));
        return o;
    }

    private JsonObject detail(JsonObject log) {
        JsonObject d = new JsonObject();
        List<JsonObject> read = readers(log, true);
        List<JsonObject> unread = readers(log, false);
        JsonArray comments = new JsonArray();
        for (JsonElement e : log.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject u = mServer.accounts.byField("uid", s(c, "uid"));
            JsonObject o = new JsonObject();
            o.addProperty("name", u == null ? "" : s(u, "name"));
            o.addProperty("avatar", u == null ? "" : s(u, "avatar"));
            o.addProperty("content", s(c, "content"));
            o.addProperty("create_time", s(c, "create_time"));
            comments.add(o);
        }
        d.addProperty("comment_count", String.valueOf(comments.size()));
        d.addProperty("is_read_count", String.valueOf(read.size()));
        d.addProperty("no_read_count", String.valueOf(unread.size()));
        JsonObject entry = new JsonObject();
        entry.addProperty("log_name", logName(log));
        entry.addProperty("content", s(log, "content"));
        entry.addProperty("create_time", s(log, "create_time"));
        JsonArray entries = new JsonArray();
        entries.add(entry);
        d.add("log", entries);
        d.add("log_comment", comments);
        List<JsonObject> all = new ArrayList<>(read);
        all.addAll(unread);
        d.add("submitter", people(all));
        d.add("is_reader", people(read));
        d.add("no_reader", people(unread));
        return d;
    }

    /** "王芳的日计划". */
    private String logName(JsonObject log) {
        JsonObject author = mServer.accounts.byField("uid", s(log, "uid"));
        int type = Integer.parseInt(s(log, "type"));
        return (author == null ? "" : s(author, "name") + "的") + PLAN_NAMES[type - 1];
    }

    /** The submitters who have read the plan (read true) or not yet (false). */
    private List<JsonObject> readers(JsonObject log, boolean read) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : log.getAsJsonArray("submitters")) {
            JsonObject u = mServer.accounts.byField("uid", e.getAsString());
            if (u != null && has(log, "readers", u) == read) {
                out.add(u);
            }
        }
        return out;
    }

    /** The plan with this id, when the agent wrote it or is one of its submitters. */
    private JsonObject visibleLog(String id, JsonObject me) {
        for (JsonObject log : mLogs) {
            if (s(log, "log_id").equals(id) && (s(log, "uid").equals(s(me, "uid")) || has(log, "submitters", me))) {
                return log;
            }
        }
        return null;
    }

    private static boolean has(JsonObject log, String list, JsonObject user) {
        return log.getAsJsonArray(list).contains(user.get("uid"));
    }

    private JsonArray people(List<JsonObject> users) {
        JsonArray a = new JsonArray();
        for (JsonObject u : users) {
            a.add(person(u));
        }
        return a;
    }

    static JsonObject person(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("eid", s(u, "eid"));
        o.addProperty("name", s(u, "name"));
        return o;
    }

    /** The agent's recommender, then the agents the agent recommended. */
    private List<JsonObject> team(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject rec = mServer.accounts.byField("uid", s(me, "rec_uid"));
        if (rec != null) {
            out.add(rec);
        }
        out.addAll(mServer.accounts.recommended(me));
        return out;
    }


    // ---- achievements

    /** The agent's figures for a year, month or quarter (ChengjiBean, one row); 1400 when the period is empty. */
    JsonObject myAchievement(Api.Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return Accounts.badSession();
        }
        int[] period = period(r.get("date"), r.get("ac_type"), r.get("season"));
        if (period == null) {
            return Api.err(Api.REFUSED, "日期错误");
        }
        BigDecimal fyc = BigDecimal.ZERO;
        JsonArray policies = new JsonArray();
        for (JsonObject p : list("agent_policies")) {
            if (s(p, "uid").equals(s(me, "uid")) && "承保".equals(s(p, "status"))
                    && in(s(p, "underwrite_date"), period)) {
                BigDecimal commission = money(s(p, "premium")).multiply(money(s(p, "rate")));
                fyc = fyc.add(commission);
                JsonObject o = new JsonObject();
                o.addProperty("policy_num", s(p, "policy_num"));
                o.addProperty("applicant", s(p, "applicant"));
                o.addProperty("underwrite_date", s(p, "underwrite_date"));
                o.addProperty("commission", round(commission));
                policies.add(o);
            }
        }
        BigDecimal cut = BigDecimal.ZERO;
        JsonArray cuts = new JsonArray();
        for (JsonObject c : list("agent_cut_pay")) {
            if (s(c, "uid").equals(s(me, "uid")) && in(s(c, "date"), period)) {
                cut = cut.add(money(s(c, "value")));
                JsonObject o = new JsonObject();
                o.addProperty("date", s(c, "date"));
                o.addProperty("project_name", s(c, "project_name"));
                o.addProperty("value", s(c, "value"));
                cuts.add(o);
            }
        }
        if (policies.size() == 0 && cuts.size() == 0) {
            return Api.err(Api.NOTHING_FOUND, "暂无业绩");
        }
        BigDecimal total = fyc.add(cut);
        BigDecimal vat = total.multiply(new BigDecimal("0.03"));
        BigDecimal income = total.subtract(vat);
        BigDecimal taxable = income.compareTo(new BigDecimal(800)) <= 0 ? BigDecimal.ZERO
                : income.compareTo(new BigDecimal(4000)) <= 0 ? income.subtract(new BigDecimal(800))
                : income.multiply(new BigDecimal("0.8"));
        BigDecimal tax = taxable.multiply(new BigDecimal("0.2"));
        JsonObject d = new JsonObject();
        d.addProperty("fyc_t", round(fyc));
        d.addProperty("total_salary_t", round(total));
        d.addProperty("added_tax_t", round(vat));
        d.addProperty("person_tax_t", round(tax));
        d.addProperty("take_home_salary_t", round(total.subtract(vat).subtract(tax)));
        d.add("policy_list", policies);
        d.add("cut_pay", cuts);
        return Api.ok("获取成功", d);
    }

    /** The team's policies of one status in a month, quarter or year (ChengjiBean, one row). */
    JsonObject teamAchievement(Api.Req r) {
        JsonObject me = me(r);
        if (me == null) {
            return Accounts.badSession();
        }
        String type = r.get("data_type");
        int[] period = "月度".equals(type) ? period(r.get("underwrite_date"), "2", "")
                : "季度".equals(type) ? period(r.get("underwrite_year"), "3", r.get("underwrite_quarter"))
                : period(r.get("underwrite_year"), "1", "");
        if (period == null) {
            return Api.err(Api.REFUSED, "日期错误");
        }
        String status = r.get("policy_status");
        List<String> team = new ArrayList<>();
        team.add(s(me, "uid"));
        for (JsonObject u : mServer.accounts.recommended(me)) {
            team.add(s(u, "uid"));
        }
        int count = 0;
        BigDecimal premium = BigDecimal.ZERO;
        Map<String, BigDecimal> byAgent = new LinkedHashMap<>();
        for (JsonObject p : list("agent_policies")) {
            String date = "预收".equals(status) ? s(p, "apply_date") : s(p, "underwrite_date");
            if (team.contains(s(p, "uid")) && status.equals(s(p, "status")) && in(date, period)) {
                count++;
                premium = premium.add(money(s(p, "premium")));
                byAgent.merge(s(p, "uid"), money(s(p, "premium")), BigDecimal::add);
            }
        }
        if (count == 0) {
            return Api.err(Api.NOTHING_FOUND, "暂无业绩");
        }
        int first = 0;
        int actual = 0;
        for (BigDecimal sum : byAgent.values()) {
            first += sum.compareTo(new BigDecimal(1000)) >= 0 ? 1 : 0;
            actual += sum.compareTo(new BigDecimal(3000)) >= 0 ? 1 : 0;
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(count));
        d.addProperty("total_premium", round(premium));
        d.addProperty("issue_count", String.valueOf(byAgent.size()));
        d.addProperty("real_count", String.valueOf(first));
        d.addProperty("actual_count", String.valueOf(actual));
        return Api.ok("获取成功", d);
    }

    /**
     * {year, first month, last month} of the period: ac_type 1 the year of date "yyyy", 2 the month
     * of date "yyyy-M(M)", 3 the quarter season (1-4) of the year date; null when they don't parse.
     */
    static int[] period(String date, String acType, String season) {
        try {
            String[] parts = date.trim().split("-");
            int year = Integer.parseInt(parts[0]);
            if ("2".equals(acType)) {
                int month = Integer.parseInt(parts[1]);
                return month >= 1 && month <= 12 ? new int[]{year, month, month} : null;
            }
            if ("3".equals(acType)) {
                int q = Integer.parseInt(season.trim());
                return q >= 1 && q <= 4 ? new int[]{year, q * 3 - 2, q * 3} : null;
            }
            return new int[]{year, 1, 12};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether a "yyyy-MM-dd" date falls in the period. */
    private static boolean in(String date, int[] period) {
        String[] parts = date.split("-");
        if (parts.length < 2) {
            return false;
        }
        int month = Integer.parseInt(parts[1]);
        return Integer.parseInt(parts[0]) == period[0] && month >= period[1] && month <= period[2];
    }

    private static BigDecimal money(String value) {
        return new BigDecimal(value.isEmpty() ? "0" : value);
    }

    private static String round(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- helpers

    private JsonObject me(Api.Req r) {
        return mServer.accounts.session(r);
    }

    private List<JsonObject> list(String name) {
        return mServer.catalogue.list(name);
    }

    private static String s(JsonObject o, String field) {
        return Accounts.s(o, field);
    }
}
