/*
 * Stand-in for the app's servers (see StandInServer): policy custody (保单托管), the order search and
 * renewals. The custody records are this area's own store: the seed's "custody" first (each record
 * names its agent by uid), then what the app creates and edits; every call answers for the agent
 * whose uid and token it carries (else 1304).
 * - A record holds four pages, as the edit screens send them (params_page): 1 the policy (cid, cname,
 *   policy_plan, policy_num, pay_period, period, pay_type, premium, effect_date, policy_status),
 *   2 the applicant (applicant_id, applicant_name, sex, id_type, id_number, mobile, profession,
 *   postcode, email, company, address), 3 the coverage rows ("third_params", a JSON array of name,
 *   amount, premium, period, pay_period), 4 the beneficiaries (beneficiary_type "1" legal / "2"
 *   designated, "benefit" a JSON array). edit_deposit_do with id "" and params_page 0 creates a record
 *   from all four (AddTgActivity2); with an id it saves the page sent. A policy number is kept once
 *   per agent.
 * - deposit_applicant: the agent's applicants (by ID number) with their number of records;
 *   deposit_list: the records of one applicant (or all), paged, as [{policy_detail: [...]}];
 *   deposit_params: the four pages for the detail tabs (TgDetailBean: pages 1 and 2 as name/value);
 *   get_applicant: the applicant of an earlier record with this ID number.
 * - The order search (search_policy, search_policy_detail) finds the agent's policies among these
 *   records: by policy number, applicant name (contains) and ID number, each given one must match.
 * - rollover (date "yyyy-M" or "yyyy-MM"): the agent's 有效 records with a payment due in that month:
 *   年缴 every 12 months from the effective date, 半年缴 6, 季缴 3, 月缴 1, 趸缴 never, for as many
 *   years as the payment period ("20年"; 趸交 none), with the customers (distinct applicants) counted.
 * /api/app/customer_info (AddTgActivity1) answers as /api/youbao/customer_info, from Clients.
 */
package com.dallazo.baoxianwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Custody {

    static final String[] POLICY = {"cid", "cname", "policy_plan", "policy_num", "pay_period", "period", "pay_type",
            "premium", "effect_date", "policy_status"};
    static final String[] APPLICANT = {"applicant_id", "applicant_name", "sex", "id_type", "id_number", "mobile",
            "profession", "postcode", "email", "company", "address"};
    private static final String[] COVERAGE = {"name", "amount", "premium", "period", "pay_period"};
    private static final String[] BENEFICIARY = {"name", "sex", "id_type", "id_number", "mobile", "relation",
            "benefit_sort", "benefit_ratio"};
    /** The detail tabs' labels, as the edit screens name the fields. */
    private static final String[] POLICY_LABELS = {"cname", "保险公司", "policy_status", "保单状态", "policy_plan",
            "保险计划", "policy_num", "保单号码", "pay_period", "交费期间", "period", "保险期间", "pay_type", "缴费方式",
            "premium", "基本保费", "effect_date", "生效日期"};
    private static final String[] APPLICANT_LABELS = {"applicant_name", "姓名", "sex", "性别", "id_type", "证件类型",
            "id_number", "证件号码", "mobile", "手机号", "profession", "职业", "email", "邮箱", "postcode", "邮编",
            "company", "所在地区", "address", "详细地址"};

    private final StandInServer mServer;
    private final List<JsonObject> mRecords;
    private int mNextId = 1;

    Custody(StandInServer server) {
        mServer = server;
        mRecords = server.catalogue.list("custody");
        for (JsonObject rec : mRecords) {
            mNextId = Math.max(mNextId, Integer.parseInt(s(rec, "id")) + 1);
        }
    }

    /** The records of the agent uid, in the order kept. */
    List<JsonObject> records(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : mRecords) {
            if (s(rec, "uid").equals(uid)) {
                out.add(rec);
            }
        }
        return out;
    }

    private JsonObject record(String uid, String id) {
        for (JsonObject rec : records(uid)) {
            if (s(rec, "id").equals(id)) {
                return rec;
            }
        }
        return null;
    }

    // ---- custody

    /** The agent's applicants whose name contains name (TgPeopleBean: name, mobile, id_number, total_deposit). */
    JsonObject depositApplicant(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject rec : records(s(me, "uid"))) {
            JsonObject p = null;
            for (JsonObject o : people) {
                if (s(o, "id_number").equals(s(rec, "id_number"))) {
                    p = o;
                }
            }
            if (p == null) {
                p = new JsonObject();
                p.addProperty("name", s(rec, "applicant_name"));
                p.addProperty("mobile", s(rec, "mobile"));
                p.addProperty("id_number", s(rec, "id_number"));
                p.addProperty("total_deposit", "0");
                people.add(p);
            }
            p.addProperty("total_deposit", String.valueOf(Integer.parseInt(s(p, "total_deposit")) + 1));
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : people) {
            if (s(p, "name").contains(r.get("name").trim())) {
                data.add(p);
            }
        }
        return data.size() == 0 ? Api.err(Api.NOTHING_FOUND, "暂无托管保单") : Api.ok("获取成功", data);
    }

    /** The records of the applicant id_number ("" for all), paged by p and pagesize, as one policy_detail list. */
    JsonObject depositList(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rec : records(s(me, "uid"))) {
            if (r.get("id_number").isEmpty() || r.get("id_number").equals(s(rec, "id_number"))) {
                rows.add(row(rec));
            }
        }
        JsonObject page = Api.page(r, rows);
        if (Api.OK != page.get("err").getAsInt()) {
            return page;
        }
        JsonObject d = new JsonObject();
        d.add("policy_detail", page.get("data"));
        return Api.ok("获取成功", d);
    }

    JsonObject delDeposit(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject rec = record(s(me, "uid"), r.get("id"));
        if (rec == null) {
            return Api.err(Api.NOTHING_FOUND, "保单不存在");
        }
        mRecords.remove(rec);
        return Api.ok("删除成功", new JsonArray());
    }

    /** The four pages of a record for the detail tabs (TgDetailBean). */
    JsonObject depositParams(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject rec = record(s(me, "uid"), r.get("id"));
        if (rec == null) {
            return Api.err(Api.NOTHING_FOUND, "保单不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("beneficiary_type", s(rec, "beneficiary_type"));
        d.add("first_params", pairs(rec, POLICY_LABELS));
        d.add("second_params", pairs(rec, APPLICANT_LABELS));
        d.add("third_params", rec.getAsJsonArray("third_params").deepCopy());
        d.add("forth_params", rec.getAsJsonArray("benefit").deepCopy());
        return Api.ok("获取成功", d);
    }

    /** One page of a record for its edit screen: 1 and 2 the fields (TgEditBean), 3 third_params, 4 the beneficiaries (TgEditBean3). */
    JsonObject editDeposit(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject rec = record(s(me, "uid"), r.get("id"));
        if (rec == null) {
            return Api.err(Api.NOTHING_FOUND, "保单不存在");
        }
        JsonObject d;
        switch (r.get("params_page")) {
            case "1":
                d = Accounts.pick(rec, POLICY);
                break;
            case "2":
                d = Accounts.pick(rec, APPLICANT);
                break;
            case "3":
                d = new JsonObject();
                d.add("third_params", rec.getAsJsonArray("third_params").deepCopy());
                break;
            case "4":
                d = new JsonObject();
                d.addProperty("beneficiary_type", s(rec, "beneficiary_type"));
                d.add("benefit", rec.getAsJsonArray("benefit").deepCopy());
                break;
            default:
                return Api.err(Api.REFUSED, "参数错误");
        }
        return Api.ok("获取成功", d);
    }

    /** Saves the page params_page of the record id, or creates a record from every page (id "", params_page 0). */
    JsonObject editDepositDo(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        String page = r.get("params_page");
        boolean create = r.get("id").isEmpty();
        if (create != "0".equals(page) || !page.matches("[0-4]")) {
            return Api.err(Api.REFUSED, "参数错误");
        }
        JsonObject rec = create ? new JsonObject() : record(s(me, "uid"), r.get("id"));
        if (rec == null) {
            return Api.err(Api.NOTHING_FOUND, "保单不存在");
        }
        boolean all = "0".equals(page);
        if (all || "1".equals(page)) {
            String missing = missing(r, new String[]{"cname", "请选择保险公司", "policy_status", "请选择保单状态",
                    "policy_num", "请输入保单号码", "effect_date", "请选择生效日期"});
            if (missing != null) {
                return Api.err(Api.REFUSED, missing);
            }
            for (JsonObject other : records(s(me, "uid"))) {
                if (other != rec && s(other, "policy_num").equals(r.get("policy_num").trim())) {
                    return Api.err(Api.REFUSED, "该保单号已托管");
                }
            }
        }
        if (all || "2".equals(page)) {
            String missing = missing(r, new String[]{"applicant_name", "请输入投保人姓名", "id_type", "请选择证件类型",
                    "id_number", "请输入证件号码"});
            if (missing != null) {
                return Api.err(Api.REFUSED, missing);
            }
        }
        JsonArray coverage = null;
        JsonArray benefit = null;
        if (all || "3".equals(page)) {
            coverage = rows(r.get("third_params"), COVERAGE);
            if (coverage == null) {
                return Api.err(Api.REFUSED, "险种格式错误");
            }
        }
        if (all || "4".equals(page)) {
            benefit = "2".equals(r.get("beneficiary_type")) ? rows(r.get("benefit"), BENEFICIARY) : new JsonArray();
            if (benefit == null) {
                return Api.err(Api.REFUSED, "受益人格式错误");
            }
        }
        if (all || "1".equals(page)) {
            copy(r, rec, POLICY);
        }
        if (all || "2".equals(page)) {
            copy(r, rec, APPLICANT);
        }
        if (coverage != null) {
            rec.add("third_params", coverage);
        }
        if (benefit != null) {
            rec.addProperty("beneficiary_type", "2".equals(r.get("beneficiary_type")) ? "2" : "1");
            rec.add("benefit", benefit);
        }
        if (create) {
            rec.addProperty("id", String.valueOf(mNextId++));
            rec.addProperty("uid", s(me, "uid"));
            rec.addProperty("create_time", Accounts.now());
            mRecords.add(rec);
        }
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(row(rec));
        d.add("policy_detail", list);
        return Api.ok("保存成功", d);
    }

    /** The applicant of the agent's latest record with this ID number (TgEditBean: name and the applicant fields). */
    JsonObject getApplicant(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject found = null;
        for (JsonObject rec : records(s(me, "uid"))) {
            if (!r.get("id_number").isEmpty() && s(rec, "id_number").equals(r.get("id_number"))) {
                found = rec;
            }
        }
        if (found == null) {
            return Api.err(Api.NOTHING_FOUND, "未找到投保人");
        }
        JsonObject d = Accounts.pick(found, APPLICANT);
        d.addProperty("name", s(found, "applicant_name"));
        return Api.ok("获取成功", d);
    }

    // ---- orders

    /** The agent's policies by policy_num, con_name (applicant name contains) and con_num (ID number) (OrderBean). */
    JsonObject searchPolicy(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        String num = r.get("policy_num").trim();
        String name = r.get("con_name").trim();
        String idNumber = r.get("con_num").trim();
        if (num.isEmpty() && name.isEmpty() && idNumber.isEmpty()) {
            return Api.err(Api.REFUSED, "请输入查询条件");
        }
        JsonArray data = new JsonArray();
        for (JsonObject rec : records(s(me, "uid"))) {
            if ((num.isEmpty() || num.equals(s(rec, "policy_num")))
                    && s(rec, "applicant_name").contains(name)
                    && (idNumber.isEmpty() || idNumber.equalsIgnoreCase(s(rec, "id_number")))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s(rec, "id"));
                o.addProperty("name", title(rec));
                o.addProperty("policy_num", s(rec, "policy_num"));
                o.addProperty("applicant_name", s(rec, "applicant_name"));
                o.addProperty("effect_date", s(rec, "effect_date"));
                data.add(o);
            }
        }
        return data.size() == 0 ? Api.err(Api.NOTHING_FOUND, "未查询到保单") : Api.ok("查询成功", data);
    }

    /**
     * One page of a policy found by the search: first (OrderDetailBean: the policy), second (the
     * applicant), third (the coverage rows), forth (OrderSyrBean: 指定受益 / 法定受益 and the list).
     */
    JsonObject searchPolicyDetail(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject rec = record(s(me, "uid"), r.get("id"));
        if (rec == null) {
            return Api.err(Api.NOTHING_FOUND, "保单不存在");
        }
        JsonObject d = new JsonObject();
        switch (r.get("params_page")) {
            case "first":
                d = Accounts.pick(rec, new String[]{"cname", "policy_num", "pay_period", "pay_type", "premium",
                        "effect_date"});
                d.addProperty("status", s(rec, "policy_status"));
                d.addProperty("name", title(rec));
                return Api.ok("获取成功", d);
            case "second":
                d = Accounts.pick(rec, new String[]{"sex", "id_type", "id_number", "mobile", "profession", "email",
                        "postcode"});
                d.addProperty("name", s(rec, "applicant_name"));
                return Api.ok("获取成功", d);
            case "third":
                return Api.ok("获取成功", rec.getAsJsonArray("third_params").deepCopy());
            case "forth":
                JsonArray list = new JsonArray();
                for (JsonElement e : rec.getAsJsonArray("benefit")) {
                    list.add(Accounts.pick(e.getAsJsonObject(), new String[]{"name", "relation", "id_number",
                            "benefit_sort", "benefit_ratio"}));
                }
                d.addProperty("beneficiary_type", "2".equals(s(rec, "beneficiary_type")) ? "指定受益" : "法定受益");
                d.add("list", list);
                return Api.ok("获取成功", d);
            default:
                return Api.err(Api.REFUSED, "参数错误");
        }
    }

    // ---- renewals

    /** The month's renewals (XuqiBean: total_customer, total_policy, policy_detail with pay_date). */
    JsonObject rollover(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})").matcher(r.get("date").trim());
        if (!m.matches() || Integer.parseInt(m.group(2)) < 1 || Integer.parseInt(m.group(2)) > 12) {
            return Api.err(Api.REFUSED, "日期格式错误");
        }
        YearMonth month = YearMonth.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        JsonArray due = new JsonArray();
        Set<String> customers = new HashSet<>();
        for (JsonObject rec : records(s(me, "uid"))) {
            LocalDate payDate = payDate(rec, month);
            if (payDate != null) {
                JsonObject o = row(rec);
                o.remove("id");
                o.remove("cid");
                o.addProperty("cname", s(rec, "cname"));
                o.addProperty("pay_date", payDate.toString());
                o.addProperty("pay_period", s(rec, "pay_period"));
                o.addProperty("pay_type", s(rec, "pay_type"));
                o.addProperty("period", s(rec, "period"));
                due.add(o);
                customers.add(s(rec, "id_number").isEmpty() ? s(rec, "applicant_name") : s(rec, "id_number"));
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("total_customer", customers.size());
        d.addProperty("total_policy", due.size());
        d.add("policy_detail", due);
        return Api.ok("获取成功", d);
    }

    /** The day in this month a premium of the record falls due, or null. */
    static LocalDate payDate(JsonObject rec, YearMonth month) {
        if (!"有效".equals(s(rec, "policy_status"))) {
            return null;
        }
        int step;
        switch (s(rec, "pay_type")) {
            case "年缴":
                step = 12;
                break;
            case "半年缴":
                step = 6;
                break;
            case "季缴":
                step = 3;
                break;
            case "月缴":
                step = 1;
                break;
            default:
                return null;
        }
        Matcher d = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(s(rec, "effect_date"));
        if (!d.matches()) {
            return null;
        }
        YearMonth start = YearMonth.of(Integer.parseInt(d.group(1)), Integer.parseInt(d.group(2)));
        long months = start.until(month, java.time.temporal.ChronoUnit.MONTHS);
        Matcher years = Pattern.compile("(\\d+)年").matcher(s(rec, "pay_period"));
        if (s(rec, "pay_period").startsWith("趸") || months <= 0 || months % step != 0
                || (years.matches() && months >= Integer.parseInt(years.group(1)) * 12L)) {
            return null;
        }
        return month.atDay(Math.min(Integer.parseInt(d.group(3)), month.lengthOfMonth()));
    }

    // ---- helpers

    /** A list row (TgListBean.PolicyDetailBean). */
    private JsonObject row(JsonObject rec) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(rec, "id"));
        o.addProperty("cid", s(rec, "cid"));
        o.addProperty("name", title(rec));
        o.addProperty("short_name", shortName(rec));
        o.addProperty("policy_num", s(rec, "policy_num"));
        o.addProperty("status_name", s(rec, "policy_status"));
        o.addProperty("applicant_name", s(rec, "applicant_name"));
        o.addProperty("effect_date", s(rec, "effect_date"));
        o.addProperty("premium", s(rec, "premium"));
        return o;
    }

    /** The plan's name, else the first coverage row's. */
    static String title(JsonObject rec) {
        JsonArray rows = rec.getAsJsonArray("third_params");
        if (s(rec, "policy_plan").isEmpty() && rows != null && rows.size() > 0) {
            return s(rows.get(0).getAsJsonObject(), "name");
        }
        return s(rec, "policy_plan");
    }

    /** The insurer's short name from the seed's companies, else the name the record holds. */
    private String shortName(JsonObject rec) {
        for (JsonObject c : mServer.catalogue.list("companies")) {
            if (s(c, "cid").equals(s(rec, "cid")) && !s(rec, "cid").isEmpty()) {
                return s(c, "shortn");
            }
        }
        return s(rec, "cname");
    }

    static JsonArray pairs(JsonObject rec, String[] labels) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < labels.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty("name", labels[i + 1]);
            o.addProperty("value", s(rec, labels[i]));
            a.add(o);
        }
        return a;
    }

    /** The message of the first of these fields sent empty, or null. */
    private static String missing(Api.Req r, String[] fields) {
        for (int i = 0; i < fields.length; i += 2) {
            if (r.get(fields[i]).trim().isEmpty()) {
                return fields[i + 1];
            }
        }
        return null;
    }

    private static void copy(Api.Req r, JsonObject rec, String[] fields) {
        for (String f : fields) {
            rec.addProperty(f, r.get(f).trim());
        }
    }

    /** A JSON array of objects sent as text, each cut to these fields; "" is an empty array; null when it isn't one. */
    private static JsonArray rows(String text, String[] fields) {
        JsonArray out = new JsonArray();
        if (text.trim().isEmpty()) {
            return out;
        }
        try {
            for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
                out.add(Accounts.pick(e.getAsJsonObject(), fields));
            }
            return out;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String s(JsonObject o, String field) {
        return Accounts.s(o, field);
    }
}
