/*
 * Stand-in for the app's servers (see StandInServer): the accounts. Users live in memory, the seed's
 * "users" first. Registration by SMS code, login (sign3) handing out uid + key, the session check
 * (uid + token, else 1304), WeChat login and binding, the profile and the team of invited agents;
 * and WeChat's own OAuth calls, answered in WeChat's JSON form for the users a run authorized.
 */
package com.dallazo.baoxianwang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class Accounts {

    /** The fields a login answer carries (LoginBean.DataBean; LoginActivity stores them). */
    private static final String[] LOGIN_FIELDS = {"uid", "key", "name", "mobile", "avatar", "type", "rec_uid",
            "rec_name", "rec_mobile", "service_type", "yun_org_mid", "eid"};
    /** The profile fields (InforBean.DataBean); the editable ones are sent back by edit_user_info. */
    private static final String[] INFO_FIELDS = {"name", "sex", "mobile", "avatar", "id_number", "address",
            "province", "province_name", "city", "city_name", "country", "country_name", "cname", "introduce"};
    private static final String[] EDITABLE = {"name", "sex", "avatar", "address", "province", "province_name",
            "city", "city_name", "country", "country_name", "introduce"};

    private final List<JsonObject> mUsers = new ArrayList<>();
    private final Map<String, String> mSmsCodes = new HashMap<>();
    private final Map<String, JsonObject> mWechatCodes = new HashMap<>();
    private final Map<String, JsonObject> mWechatTokens = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, byte[]> mAvatars = new HashMap<>();
    private final StandInServer mServer;
    private int mNextUid = 10001;

    Accounts(StandInServer server) {
        mServer = server;
        if (server.seed.has("users")) {
            for (JsonElement e : server.seed.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject().deepCopy();
                if (!u.has("uid")) {
                    u.addProperty("uid", String.valueOf(mNextUid));
                }
                mNextUid = Math.max(mNextUid, Integer.parseInt(s(u, "uid")) + 1);
                newKey(u);
                mUsers.add(u);
            }
            // recommenders named by mobile in the seed
            for (JsonObject u : mUsers) {
                JsonObject rec = byField("mobile", s(u, "rec_mobile"));
                if (rec != null) {
                    setRecommender(u, rec);
                }
            }
        }
    }

    // ---- what tests read, as a person would

    String lastSmsCode(String mobile) {
        return mSmsCodes.get(mobile);
    }

    void wechatAuthorize(String code, String openid, String unionid, String nickname, String sex, String headimgurl) {
        JsonObject wx = new JsonObject();
        wx.addProperty("openid", openid);
        wx.addProperty("unionid", unionid);
        wx.addProperty("nickname", nickname);
        wx.addProperty("sex", sex);
        wx.addProperty("headimgurl", headimgurl);
        mWechatCodes.put(code, wx);
    }

    // ---- the session

    /** The user whose uid and token the request carries, or null. */
    JsonObject session(Api.Req r) {
        JsonObject u = byField("uid", r.get("uid"));
        if (u == null || r.get("token").isEmpty() || !r.get("token").equals(s(u, "key"))) {
            return null;
        }
        return u;
    }

    static JsonObject badSession() {
        return Api.err(Api.BAD_SESSION, "登录已失效,请重新登录");
    }

    // ---- registration and login

    /** Sends (prints) a 6-digit code to the mobile and keeps it. */
    JsonObject sms(Api.Req r) {
        String mobile = r.get("mobile").trim();
        if (!mobile.matches("\\d{11}")) {
            return Api.err(Api.REFUSED, "请输入正确手机号");
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mSmsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return Api.ok("验证码已发送", new JsonArray());
    }

    JsonObject fastRegist(Api.Req r) {
        String mobile = r.get("mobile").trim();
        if (byField("mobile", mobile) != null) {
            return Api.err(Api.REFUSED, "该手机号已注册");
        }
        JsonObject refused = checkCodeAndPwd(r, mobile);
        if (refused != null) {
            return refused;
        }
        JsonObject u = new JsonObject();
        u.addProperty("uid", String.valueOf(mNextUid++));
        u.addProperty("mobile", mobile);
        u.addProperty("pwd", r.get("pwd"));
        u.addProperty("name", r.get("name").isEmpty() ? mobile : r.get("name"));
        u.addProperty("type", "1");
        u.addProperty("service_type", "1");
        u.addProperty("eid", s(u, "uid"));
        u.addProperty("create_time", now());
        setRecommender(u, byField("mobile", r.get("rec_mobile").trim()));
        newKey(u);
        mUsers.add(u);
        mSmsCodes.remove(mobile);
        return Api.ok("注册成功", loginData(u));
    }

    /** The SMS code sent last to the mobile, and the two passwords: null when both are right. */
    private JsonObject checkCodeAndPwd(Api.Req r, String mobile) {
        String code = mSmsCodes.get(mobile);
        if (code == null || !code.equals(r.get("validate_code").trim())) {
            return Api.err(Api.REFUSED, "验证码错误");
        }
        if (r.get("pwd").length() < 6) {
            return Api.err(Api.REFUSED, "密码至少6位");
        }
        if (!r.get("pwd").equals(r.get("pwd_two"))) {
            return Api.err(Api.REFUSED, "两次输入的密码不一致");
        }
        return null;
    }

    JsonObject sign3(Api.Req r) {
        JsonObject u = byField("mobile", r.get("mobile").trim());
        if (u == null || !s(u, "pwd").equals(r.get("pwd")) || s(u, "pwd").isEmpty()) {
            return Api.err(Api.REFUSED, "账号或密码错误");
        }
        return Api.ok("登录成功", loginData(u));
    }

    /** WeChat login: the user bound to this WeChat (unionid, else openid), created on first login. */
    JsonObject wechatLogin(Api.Req r) {
        String unionid = r.get("unionid");
        String openid = r.get("openid");
        if (unionid.isEmpty() && openid.isEmpty()) {
            return Api.err(Api.REFUSED, "微信授权失败");
        }
        JsonObject u = unionid.isEmpty() ? byField("openid", openid) : byField("unionid", unionid);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("uid", String.valueOf(mNextUid++));
            u.addProperty("mobile", "");
            u.addProperty("pwd", "");
            u.addProperty("name", r.get("name"));
            u.addProperty("avatar", r.get("iconurl"));
            u.addProperty("sex", sex(r.get("gender")));
            u.addProperty("openid", openid);
            u.addProperty("unionid", unionid);
            u.addProperty("type", "1");
            u.addProperty("service_type", "1");
            u.addProperty("eid", s(u, "uid"));
            u.addProperty("create_time", now());
            newKey(u);
            mUsers.add(u);
        }
        return Api.ok("登录成功", loginData(u));
    }

    JsonObject saveRegistration(Api.Req r) {
        JsonObject u = session(r);
        if (u == null) {
            return badSession();
        }
        u.addProperty("registration_id", r.get("registration_id"));
        return Api.ok("操作成功", new JsonArray());
    }

    /** A WeChat-only user binds a mobile number (with its SMS code) and a password. */
    JsonObject bindingMobile(Api.Req r) {
        JsonObject u = session(r);
        if (u == null) {
            return badSession();
        }
        String mobile = r.get("mobile").trim();
        JsonObject other = byField("mobile", mobile);
        if (other != null && other != u) {
            return Api.err(Api.REFUSED, "该手机号已被绑定");
        }
        JsonObject refused = checkCodeAndPwd(r, mobile);
        if (refused != null) {
            return refused;
        }
        u.addProperty("mobile", mobile);
        u.addProperty("pwd", r.get("pwd"));
        if (s(u, "rec_uid").isEmpty()) {
            setRecommender(u, byField("mobile", r.get("rec_mobile").trim()));
        }
        mSmsCodes.remove(mobile);
        return Api.ok("绑定成功", loginData(u));
    }

    /** A new password, the old one checked; the session stays valid (PwdActivity's re-login prompt closes with it). */
    JsonObject resetPwd(Api.Req r) {
        JsonObject u = session(r);
        if (u == null) {
            return badSession();
        }
        if (s(u, "pwd").isEmpty() || !s(u, "pwd").equals(r.get("old_pwd"))) {
            return Api.err(Api.REFUSED, "原密码错误");
        }
        if (r.get("new_pwd").length() < 6) {
            return Api.err(Api.REFUSED, "密码至少6位");
        }
        u.addProperty("pwd", r.get("new_pwd"));
        return Api.ok("修改成功", new JsonArray());
    }

    // ---- bindings

    /** Settings' binding row: 2007 no mobile bound, 2006 WeChat not bound, 0 both bound. */
    JsonObject partnerRegistStatus(Api.Req r) {
        JsonObject u = session(r);
        if (u == null) {
            return badSession();
        }
        if (s(u, "mobile").isEmpty()) {
            return Api.err(Api.MOBILE_NOT_BOUND, "请绑定手机号");
        }
        if (!wechatBound(u)) {
            return Api.err(Api.WECHAT_NOT_BOUND, "未绑定微信");
        }
        return Api.ok("已绑定微信", loginData(u));
    }

    /** 2007 when the account has no mobile number yet, else 0. */
    JsonObject registStatus(Api.Req r) {
        JsonObject u = session(r);
        if (u == null) {
            return badSession();
        }
        if (s(u, "mobile").isEmpty()) {
            return Api.err(Api.MOBILE_NOT_BOUND, "请绑定手机号");
        }
        return Api.ok("已绑定手机号", loginData(u));
    }

    JsonObject bindingWx(Api.Req r) {
        JsonObject u = session(r);
        if (u == null) {
            return badSession();
        }
        String unionid = r.get("unionid");
        String openid = r.get("openid");
        if (unionid.isEmpty() && openid.isEmpty()) {
            return Api.err(Api.REFUSED, "微信授权失败");
        }
        JsonObject other = unionid.isEmpty() ? byField("openid", openid) : byField("unionid", unionid);
        if (other != null && other != u) {
            return Api.err(Api.REFUSED, "该微信已绑定其他账号");
        }
        u.addProperty("openid", openid);
        u.addProperty("unionid", unionid);
        if (s(u, "avatar").isEmpty()) {
            u.addProperty("avatar", r.get("iconurl"));
        }
        return Api.ok("绑定成功", loginData(u));
    }

    JsonObject cancelBindingWx(Api.Req r) {
        JsonObject u = session(r);
        if (u == null) {
            return badSession();
        }
        if (!wechatBound(u)) {
            return Api.err(Api.WECHAT_NOT_BOUND, "未绑定微信");
        }
        u.addProperty("openid", "");
        u.addProperty("unionid", "");
        return Api.ok("解绑成功", loginData(u));
    }

    // ---- profile, card, team

    JsonObject userInfo(Api.Req r) {
        JsonObject u = session(r);
        if (u == null) {
            return badSession();
        }
        return Api.ok("获取成功", pick(u, INFO_FIELDS));
    }

    JsonObject editUserInfo(Api.Req r) {
        JsonObject u = session(r);
        if (u == null) {
            return badSession();
        }
        for (String f : EDITABLE) {
            if (r.form.containsKey(f)) {
                u.addProperty(f, r.form.get(f));
            }
        }
        // a new avatar comes as Base64 (the old one comes back as its URL): keep it, store its URL
        String avatar = s(u, "avatar");
        if (!avatar.isEmpty() && !avatar.startsWith("http")) {
            String name = s(u, "uid") + "-" + (mAvatars.size() + 1) + ".jpg";
            mAvatars.put(name, Base64.getMimeDecoder().decode(avatar));
            u.addProperty("avatar", mServer.url() + "/upload/avatar?name=" + name);
        }
        return Api.ok("修改成功", pick(u, INFO_FIELDS));
    }

    /** /upload/avatar?name=: an avatar kept from edit_user_info. */
    Object avatarFile(Api.Req r) {
        byte[] bytes = mAvatars.get(r.get("name"));
        return bytes == null ? Api.err(Api.NOTHING_FOUND, "文件不存在") : bytes;
    }

    /** The card of the agent user_id (CardBean: author is the name, sex a number, cityn the city). */
    JsonObject card(Api.Req r) {
        if (session(r) == null) {
            return badSession();
        }
        JsonObject u = byField("uid", r.get("user_id"));
        if (u == null) {
            return Api.err(Api.NOTHING_FOUND, "暂无数据");
        }
        JsonObject c = new JsonObject();
        c.addProperty("avatar", s(u, "avatar"));
        c.addProperty("author", s(u, "name"));
        c.addProperty("sex", "2".equals(s(u, "sex")) ? 2 : 1);
        c.addProperty("cityn", s(u, "city_name"));
        c.addProperty("cname", s(u, "cname"));
        c.addProperty("introduce", s(u, "introduce"));
        c.addProperty("mobile", s(u, "mobile"));
        return Api.ok("获取成功", c);
    }

    /** The agents this user recommended (registered with this user's mobile as rec_mobile); ManageBean: id is the uid. */
    JsonObject team(Api.Req r) {
        JsonObject me = session(r);
        if (me == null) {
            return badSession();
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : recommended(me)) {
            JsonObject m = pick(u, new String[]{"name", "mobile", "avatar", "create_time"});
            m.addProperty("id", s(u, "uid"));
            list.add(m);
        }
        JsonObject d = new JsonObject();
        d.addProperty("counts", String.valueOf(list.size()));
        d.add("list", list);
        return Api.ok("获取成功", d);
    }

    // ---- WeChat's OAuth service

    JsonObject wechatAccessToken(Api.Req r) {
        JsonObject wx = mWechatCodes.remove(r.get("code"));
        JsonObject o = new JsonObject();
        if (wx == null) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
            return o;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        mWechatTokens.put(token, wx);
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("openid", s(wx, "openid"));
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", s(wx, "unionid"));
        return o;
    }

    JsonObject wechatUserInfo(Api.Req r) {
        // The token is announced with expires_in 7200, but this stub keeps it valid for the whole
        // run, unlike WeChat, where an access_token stops working once that time has passed.
        JsonObject wx = mWechatTokens.get(r.get("access_token"));
        JsonObject o = new JsonObject();
        if (wx == null || !s(wx, "openid").equals(r.get("openid"))) {
            o.addProperty("errcode", 40001);
            o.addProperty("errmsg", "invalid credential, access_token is invalid");
            return o;
        }
        o.addProperty("openid", s(wx, "openid"));
        o.addProperty("nickname", s(wx, "nickname"));
        o.addProperty("sex", s(wx, "sex"));
        o.addProperty("headimgurl", s(wx, "headimgurl"));
        o.add("privilege", new JsonArray());
        o.addProperty("unionid", s(wx, "unionid"));
        return o;
    }

    // ---- helpers

    /** The users this user recommended, seed and registered (also read by Work: an agent's team for plans and team figures). */
    List<JsonObject> recommended(JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : mUsers) {
            if (s(me, "uid").equals(s(u, "rec_uid"))) {
                out.add(u);
            }
        }
        return out;
    }

    JsonObject byField(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject u : mUsers) {
            if (value.equals(s(u, field))) {
                return u;
            }
        }
        return null;
    }

    /** The login answer for this user, as LoginActivity stores it. */
    JsonObject loginData(JsonObject u) {
        return pick(u, LOGIN_FIELDS);
    }

    private static boolean wechatBound(JsonObject u) {
        return !s(u, "unionid").isEmpty() || !s(u, "openid").isEmpty();
    }

    private void newKey(JsonObject u) {
        u.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
    }

    private static void setRecommender(JsonObject u, JsonObject rec) {
        if (rec == null) {
            return;
        }
        u.addProperty("rec_uid", s(rec, "uid"));
        u.addProperty("rec_name", s(rec, "name"));
        u.addProperty("rec_mobile", s(rec, "mobile"));
    }

    /** WeChat's and ShareSDK's gender forms to the app's "1" male / "2" female. */
    private static String sex(String gender) {
        if ("1".equals(gender) || "m".equalsIgnoreCase(gender) || "男".equals(gender)) {
            return "1";
        }
        if ("2".equals(gender) || "f".equalsIgnoreCase(gender) || "女".equals(gender)) {
            return "2";
        }
        return "";
    }

    static JsonObject pick(JsonObject from, String[] fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.addProperty(f, s(from, f));
        }
        return o;
    }

    /** A field as a string, "" when missing. */
    static String s(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
