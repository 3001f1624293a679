/*
 * Stand-in for the app's servers (see StandInServer): an agent's clients, their visit notes, their
 * policies, and the agent's insured contacts. The seed's "clients", "client_notes" and "insureds"
 * first (each record names its agent by uid); clients, notes and insured contacts created through
 * the app are kept in memory.
 * - Clients (ClientBean1): customer_create adds (mid "") or edits (mid = id) one, name and mobile
 *   required; a Base64 avatar is kept and served at /upload/client_img?name=..., its URL stored.
 *   age is worked out from the birthday ("yyyy-M-d"). birthday_list: the clients whose birthday
 *   falls today or in the 7 days after (with count: data [{number}]); active_list: the clients
 *   created, edited or given a note in the last 30 days, latest first.
 * - Notes (LogDetailBean): text or a voice clip (Base64, kept like the avatar) with addtime and the
 *   companions (submitter_eid "5,9," -> agents by eid). Each answer carries the note's fields as
 *   the note screens read them (text, addtime, submitter) and as the timeline rows read them (txt,
 *   create_date, plan_time in seconds, name and address of the client).
 * - Policies (CPolicyBean; detail TgDetailBean, type "1"): the agent's custody records (Custody) whose
 *   applicant_id is the client; the detail's first_params and second_params are the policy's and the
 *   applicant's fields as name/value, then the coverage rows and the beneficiaries.
 * - Insured contacts (/api/client/*, /api/kuai/*: the app sends only uid): get_insureds (minus
 *   no_rela_ids), del_insured (rela_ids "1,2"), batch_insureds (a JSON array of {name, mobile}),
 *   get_insured, set_often, save_insured (rela_id "0" adds; birthday "yyyy-M-d" kept as seconds,
 *   "0" when none).
 * Other areas read an agent's clients through clients(uid) and client(uid, id).
 */
package com.dallazo.baoxianwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Clients {

    /** The client fields customer_create takes and customer_info gives back. */
    private static final String[] FIELDS = {"name", "sex", "mobile", "email", "area_info", "address", "lat", "lng",
            "id_type", "id_number", "id_effect_date", "id_effect_long", "birthday", "marital", "height", "weight",
            "bank_account", "open_bank", "remark"};
    private static final String[] INSURED_FIELDS = {"name", "sex", "mobile", "id_card", "relation_name",
            "yearly_income", "debt"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StandInServer mServer;
    private final List<JsonObject> mClients = new ArrayList<>();
    private final List<JsonObject> mNotes = new ArrayList<>();
    private final List<JsonObject> mInsureds = new ArrayList<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private int mNextClient = 1;
    private int mNextNote = 1;
    private int mNextInsured = 1;
    private int mNextFile = 1;

    Clients(StandInServer server) {
        mServer = server;
        for (JsonObject c : mServer.catalogue.list("clients")) {
            mClients.add(c);
            mNextClient = Math.max(mNextClient, Integer.parseInt(s(c, "id")) + 1);
        }
        for (JsonObject n : mServer.catalogue.list("client_notes")) {
            mNotes.add(n);
            mNextNote = Math.max(mNextNote, Integer.parseInt(s(n, "id")) + 1);
        }
        for (JsonObject i : mServer.catalogue.list("insureds")) {
            mInsureds.add(i);
            mNextInsured = Math.max(mNextInsured, Integer.parseInt(s(i, "id")) + 1);
        }
    }

    // ---- for other areas

    /** The clients of the agent uid, in the order added (the records themselves). */
    List<JsonObject> clients(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : mClients) {
            if (s(c, "uid").equals(uid)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The agent's client with this id, or null. */
    JsonObject client(String uid, String id) {
        for (JsonObject c : clients(uid)) {
            if (s(c, "id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    // ---- clients

    JsonObject customerList(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        String name = r.get("name").trim();
        JsonArray data = new JsonArray();
        for (JsonObject c : clients(s(me, "uid"))) {
            if (s(c, "name").contains(name)) {
                data.add(view(c));
            }
        }
        return data.size() == 0 ? Api.err(Api.NOTHING_FOUND, "暂无客户") : Api.ok("获取成功", data);
    }

    JsonObject customerInfo(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject c = client(s(me, "uid"), r.get("mid"));
        return c == null ? Api.err(Api.NOTHING_FOUND, "客户不存在") : Api.ok("获取成功", view(c));
    }

    JsonObject customerCreate(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        if (r.get("name").trim().isEmpty()) {
            return Api.err(Api.REFUSED, "请输入姓名");
        }
        if (r.get("mobile").trim().isEmpty()) {
            return Api.err(Api.REFUSED, "请输入手机号码");
        }
        JsonObject c;
        if (r.get("mid").isEmpty()) {
            c = new JsonObject();
            c.addProperty("id", String.valueOf(mNextClient++));
            c.addProperty("uid", s(me, "uid"));
            c.addProperty("create_time", Accounts.now());
            mClients.add(c);
        } else {
            c = client(s(me, "uid"), r.get("mid"));
            if (c == null) {
                return Api.err(Api.NOTHING_FOUND, "客户不存在");
            }
        }
        for (String f : FIELDS) {
            if (r.form.containsKey(f)) {
                c.addProperty(f, r.form.get(f).trim());
            }
        }
        String avatar = r.get("avatar");
        if (!avatar.isEmpty()) {
            c.addProperty("avatar", avatar.startsWith("http") ? avatar : keep(avatar, ".jpg"));
        }
        c.addProperty("active_time", Accounts.now());
        JsonObject id = new JsonObject();
        id.addProperty("id", s(c, "id"));
        return Api.ok("保存成功", id);
    }

    JsonObject customerDel(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject c = client(s(me, "uid"), r.get("mid"));
        if (c == null) {
            return Api.err(Api.NOTHING_FOUND, "客户不存在");
        }
        mClients.remove(c);
        mNotes.removeIf(n -> s(n, "customer_id").equals(s(c, "id")));
        return Api.ok("删除成功", new JsonArray());
    }

    /** Birthdays today and in the 7 days after, soonest first; with count, only their number. */
    JsonObject birthdayList(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        LocalDate today = LocalDate.now();
        List<JsonObject> soon = new ArrayList<>();
        for (JsonObject c : clients(s(me, "uid"))) {
            long days = daysToBirthday(s(c, "birthday"), today);
            if (days >= 0 && days <= 7) {
                JsonObject v = view(c);
                v.addProperty("days", days);
                soon.add(v);
            }
        }
        if (!r.get("count").isEmpty()) {
            JsonObject n = new JsonObject();
            n.addProperty("number", soon.size());
            return Api.ok("获取成功", n);
        }
        soon.sort((a, b) -> Long.compare(a.get("days").getAsLong(), b.get("days").getAsLong()));
        return soon.isEmpty() ? Api.err(Api.NOTHING_FOUND, "近7天没有客户过生日") : Api.ok("获取成功", Catalogue.toArray(soon));
    }

    /** The clients created, edited or noted in the last 30 days, latest first. */
    JsonObject activeList(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        String since = LocalDateTime.now().minusDays(30).format(TIME);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : clients(s(me, "uid"))) {
            if (s(c, "active_time").compareTo(since) >= 0) {
                out.add(view(c));
            }
        }
        out.sort((a, b) -> s(b, "active_time").compareTo(s(a, "active_time")));
        return out.isEmpty() ? Api.err(Api.NOTHING_FOUND, "最近30天没有活动客户") : Api.ok("获取成功", Catalogue.toArray(out));
    }

    // ---- notes

    JsonObject notesCreate(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject c = client(s(me, "uid"), r.get("customer_id"));
        if (c == null) {
            return Api.err(Api.NOTHING_FOUND, "客户不存在");
        }
        if (r.get("text").trim().isEmpty() && r.get("voice").isEmpty()) {
            return Api.err(Api.REFUSED, "请您添加笔记~");
        }
        JsonObject n;
        if (r.get("mid").isEmpty()) {
            n = new JsonObject();
            n.addProperty("id", String.valueOf(mNextNote++));
            n.addProperty("uid", s(me, "uid"));
            n.addProperty("customer_id", s(c, "id"));
            mNotes.add(n);
        } else {
            n = note(me, r.get("mid"));
            if (n == null) {
                return Api.err(Api.NOTHING_FOUND, "笔记不存在");
            }
        }
        n.addProperty("text", r.get("text").trim());
        n.addProperty("addtime", r.get("addtime").isEmpty() ? Accounts.now() : r.get("addtime"));
        if (!r.get("voice").isEmpty()) {
            n.addProperty("voice", keep(r.get("voice"), ".amr"));
            n.addProperty("voice_time", r.get("voice_time"));
        }
        JsonArray submitters = new JsonArray();
        for (String eid : r.get("submitter_eid").split(",")) {
            JsonObject u = mServer.accounts.byField("eid", eid.trim());
            if (u != null) {
                submitters.add(Work.person(u));
            }
        }
        if (submitters.size() > 0 || r.get("mid").isEmpty()) {
            n.add("submitter", submitters);
        }
        c.addProperty("active_time", Accounts.now());
        JsonObject id = new JsonObject();
        id.addProperty("id", s(n, "id"));
        return Api.ok("保存成功", id);
    }

    /** The client's notes, latest first (1400 when there are none). */
    JsonObject notesList(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : mNotes) {
            if (s(n, "uid").equals(s(me, "uid")) && s(n, "customer_id").equals(r.get("customer_id"))) {
                out.add(noteView(me, n));
            }
        }
        out.sort((a, b) -> s(b, "addtime").compareTo(s(a, "addtime")));
        return out.isEmpty() ? Api.err(Api.NOTHING_FOUND, "暂无笔记") : Api.ok("获取成功", Catalogue.toArray(out));
    }

    JsonObject notesInfo(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject n = note(me, r.get("mid"));
        return n == null ? Api.err(Api.NOTHING_FOUND, "笔记不存在") : Api.ok("获取成功", noteView(me, n));
    }

    JsonObject notesDel(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject n = note(me, r.get("mid"));
        if (n == null) {
            return Api.err(Api.NOTHING_FOUND, "笔记不存在");
        }
        mNotes.remove(n);
        return Api.ok("删除成功", new JsonArray());
    }

    private JsonObject note(JsonObject me, String id) {
        for (JsonObject n : mNotes) {
            if (s(n, "uid").equals(s(me, "uid")) && s(n, "id").equals(id)) {
                return n;
            }
        }
        return null;
    }

    private JsonObject noteView(JsonObject me, JsonObject n) {
        JsonObject v = n.deepCopy();
        JsonObject c = client(s(me, "uid"), s(n, "customer_id"));
        v.addProperty("name", c == null ? "" : s(c, "name"));
        v.addProperty("address", c == null ? "" : s(c, "address"));
        v.addProperty("txt", s(n, "text"));
        String addtime = s(n, "addtime");
        v.addProperty("create_date", addtime.length() >= 10 ? addtime.substring(0, 10) : addtime);
        try {
            v.addProperty("plan_time", String.valueOf(LocalDateTime.parse(addtime, TIME).atZone(ZoneId.systemDefault()).toEpochSecond()));
        } catch (Exception e) {
            v.addProperty("plan_time", "0");
        }
        return v;
    }

    // ---- policies

    /** The custody records whose applicant is this client (type "1": a policy in custody). */
    JsonObject customerPolicy(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        JsonArray data = new JsonArray();
        if (client(s(me, "uid"), r.get("customer_id")) != null) {
            for (JsonObject p : mServer.custody.records(s(me, "uid"))) {
                if (s(p, "applicant_id").equals(r.get("customer_id"))) {
                    JsonObject row = Accounts.pick(p, new String[]{"id", "policy_num", "applicant_name", "effect_date", "premium"});
                    row.addProperty("type", "1");
                    row.addProperty("name", Custody.title(p));
                    data.add(row);
                }
            }
        }
        return data.size() == 0 ? Api.err(Api.NOTHING_FOUND, "暂无保单") : Api.ok("获取成功", data);
    }

    /** A policy's four tabs (TgDetailBean): the policy and the applicant as name/value, coverage, beneficiaries. */
    JsonObject customerPolicyDetail(Api.Req r) {
        JsonObject me = mServer.accounts.session(r);
        if (me == null) {
            return Accounts.badSession();
        }
        for (JsonObject p : mServer.custody.records(s(me, "uid"))) {
            if (s(p, "id").equals(r.get("policy_id")) && "1".equals(r.get("type"))) {
                JsonObject d = new JsonObject();
                d.addProperty("beneficiary_type", s(p, "beneficiary_type"));
                d.add("first_params", Custody.pairs(p, new String[]{"cname", "保险公司", "policy_plan", "保险计划", "policy_num", "保单号码",
                        "effect_date", "生效日期", "premium", "基本保费", "pay_type", "缴费方式", "pay_period", "交费期间",
                        "period", "保险期间", "policy_status", "保单状态"}));
                d.add("second_params", Custody.pairs(p, new String[]{"applicant_name", "姓名", "sex", "性别", "id_type", "证件类型",
                        "id_number", "证件号码", "mobile", "手机号", "address", "详细地址"}));
                d.add("third_params", p.has("third_params") ? p.get("third_params").deepCopy() : new JsonArray());
                d.add("forth_params", p.has("benefit") ? p.get("benefit").deepCopy() : new JsonArray());
                return Api.ok("获取成功", d);
            }
        }
        return Api.err(Api.NOTHING_FOUND, "保单不存在");
    }

    // ---- insured contacts (the caller sends uid only)

    JsonObject getInsureds(Api.Req r) {
        JsonObject me = mServer.accounts.byField("uid", r.get("uid"));
        if (me == null) {
            return Accounts.badSession();
        }
        List<String> skip = ids(r.get("no_rela_ids"));
        JsonArray data = new JsonArray();
        for (JsonObject i : mInsureds) {
            if (s(i, "uid").equals(s(me, "uid")) && !skip.contains(s(i, "id"))) {
                data.add(Accounts.pick(i, new String[]{"id", "name", "sex", "mobile", "relation_name", "is_often", "is_batch"}));
            }
        }
        return data.size() == 0 ? Api.err(Api.NOTHING_FOUND, "暂无被保人") : Api.ok("获取成功", data);
    }

    JsonObject getInsured(Api.Req r) {
        JsonObject me = mServer.accounts.byField("uid", r.get("uid"));
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject i = insured(me, r.get("rela_id"));
        return i == null ? Api.err(Api.NOTHING_FOUND, "被保人不存在") : Api.ok("获取成功", i.deepCopy());
    }

    JsonObject saveInsured(Api.Req r) {
        JsonObject me = mServer.accounts.byField("uid", r.get("uid"));
        if (me == null) {
            return Accounts.badSession();
        }
        if (r.get("name").trim().isEmpty()) {
            return Api.err(Api.REFUSED, "请输入被保人姓名");
        }
        if (r.get("mobile").trim().isEmpty()) {
            return Api.err(Api.REFUSED, "请输入被保人电话");
        }
        JsonObject i;
        if (r.get("rela_id").isEmpty() || "0".equals(r.get("rela_id"))) {
            i = newInsured(me, "0");
            i.addProperty("is_often", r.get("is_often").isEmpty() ? "0" : r.get("is_often"));
        } else {
            i = insured(me, r.get("rela_id"));
            if (i == null) {
                return Api.err(Api.NOTHING_FOUND, "被保人不存在");
            }
        }
        for (String f : INSURED_FIELDS) {
            if (r.form.containsKey(f)) {
                i.addProperty(f, r.form.get(f).trim());
            }
        }
        LocalDate birthday = date(r.get("birthday"));
        i.addProperty("birthday", birthday == null ? "0"
                : String.valueOf(birthday.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()));
        JsonObject id = new JsonObject();
        id.addProperty("id", s(i, "id"));
        return Api.ok("保存成功", id);
    }

    JsonObject setOften(Api.Req r) {
        JsonObject me = mServer.accounts.byField("uid", r.get("uid"));
        if (me == null) {
            return Accounts.badSession();
        }
        JsonObject i = insured(me, r.get("rela_id"));
        if (i == null) {
            return Api.err(Api.NOTHING_FOUND, "被保人不存在");
        }
        i.addProperty("is_often", "1".equals(r.get("is_often")) ? "1" : "0");
        return Api.ok("设置成功", new JsonArray());
    }

    JsonObject delInsured(Api.Req r) {
        JsonObject me = mServer.accounts.byField("uid", r.get("uid"));
        if (me == null) {
            return Accounts.badSession();
        }
        List<String> ids = ids(r.get("rela_ids"));
        boolean removed = mInsureds.removeIf(i -> s(i, "uid").equals(s(me, "uid")) && ids.contains(s(i, "id")));
        return removed ? Api.ok("删除成功", new JsonArray()) : Api.err(Api.NOTHING_FOUND, "被保人不存在");
    }

    /** Adds the contacts of the JSON array insureds ([{name, mobile}]), each marked is_batch "1". */
    JsonObject batchInsureds(Api.Req r) {
        JsonObject me = mServer.accounts.byField("uid", r.get("uid"));
        if (me == null) {
            return Accounts.badSession();
        }
        JsonArray list;
        try {
            list = JsonParser.parseString(r.get("insureds")).getAsJsonArray();
        } catch (Exception e) {
            return Api.err(Api.REFUSED, "导入数据有误");
        }
        int added = 0;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "name").isEmpty() || s(o, "mobile").isEmpty()) {
                continue;
            }
            JsonObject i = newInsured(me, "1");
            i.addProperty("name", s(o, "name"));
            i.addProperty("mobile", s(o, "mobile").replace(" ", ""));
            i.addProperty("is_often", "0");
            i.addProperty("birthday", "0");
            added++;
        }
        return added == 0 ? Api.err(Api.REFUSED, "没有可导入的联系人") : Api.ok("成功导入" + added + "人", new JsonArray());
    }

    private JsonObject newInsured(JsonObject me, String batch) {
        JsonObject i = new JsonObject();
        i.addProperty("id", String.valueOf(mNextInsured++));
        i.addProperty("uid", s(me, "uid"));
        i.addProperty("sex", "1");
        i.addProperty("is_batch", batch);
        mInsureds.add(i);
        return i;
    }

    private JsonObject insured(JsonObject me, String id) {
        for (JsonObject i : mInsureds) {
            if (s(i, "uid").equals(s(me, "uid")) && s(i, "id").equals(id)) {
                return i;
            }
        }
        return null;
    }

    // ---- uploaded files

    /** /upload/client_img?name=: an avatar or a voice clip kept from a Base64 upload. */
    Object file(Api.Req r) {
        byte[] bytes = mFiles.get(r.get("name"));
        return bytes == null ? Api.err(Api.NOTHING_FOUND, "文件不存在") : bytes;
    }

    /** Keeps the Base64 upload and returns the URL it is served at. */
    private String keep(String base64, String ext) {
        String name = (mNextFile++) + ext;
        mFiles.put(name, Base64.getMimeDecoder().decode(base64));
        return mServer.url() + "/upload/client_img?name=" + name;
    }

    // ---- helpers

    /** The record as ClientBean1 reads it, with the age from the birthday. */
    private static JsonObject view(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("age", age(s(c, "birthday")));
        if (!v.has("avatar")) {
            v.addProperty("avatar", "");
        }
        return v;
    }

    /** Full years since a yyyy-M-d (or zero-padded) birthday, "" when there is none. */
    static String age(String birthday) {
        LocalDate born = date(birthday);
        return born == null ? "" : String.valueOf(Period.between(born, LocalDate.now()).getYears());
    }

    /** Days from today to the next birthday (0: today), -1 without a birthday. */
    static long daysToBirthday(String birthday, LocalDate today) {
        LocalDate b = date(birthday);
        if (b == null) {
            return -1;
        }
        LocalDate next = b.withYear(today.getYear());
        if (next.isBefore(today)) {
            next = b.withYear(today.getYear() + 1);
        }
        return ChronoUnit.DAYS.between(today, next);
    }

    /** "yyyy-M-d" (or zero-padded), null when it is not a date. */
    static LocalDate date(String text) {
        String[] p = text.trim().split("-");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].substring(0, Math.min(2, p[2].length())).trim()));
        } catch (Exception e) {
            return null;
        }
    }

    private static List<String> ids(String commaList) {
        List<String> out = new ArrayList<>();
        for (String id : commaList.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    private static String s(JsonObject o, String field) {
        return Accounts.s(o, field);
    }
}
