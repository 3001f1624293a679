/*
 * Stand-in for the app's servers, which can't be had: a small working replacement on the JDK's
 * HttpServer. It routes by request path, takes the form fields (or query, headers, JSON body), checks
 * the kb token the way utils.KB makes it, and answers in the envelope each caller's bean reads.
 * Users and the records agents create are kept in memory; catalogue content comes from
 * stubs/server/seed.json. Started in-process by the tests and the launcher (start()), or on its own:
 *   java -cp <test classes + dependencies> com.dallazo.baoxianwang.server.StandInServer 8975
 */
package com.dallazo.baoxianwang.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class StandInServer {

    /** The property the app's HTTP stand-in (com.zhy.http.okhttp) sends every request to. */
    public static final String API_PROPERTY = "baoxianwang.api";
    /** Where the seed file is; default stubs/server/seed.json under the working directory (the project root). */
    public static final String SEED_PROPERTY = "baoxianwang.seed";

    /** What a path runs: the answer is a JsonElement (sent as JSON), a String (sent as an HTML page) or a byte[] (a PDF document). */
    public interface Handler {
        Object handle(Api.Req r) throws Exception;
    }

    /** A route: the kb method name the caller signs with (null: the caller sends no kb), and the handler. */
    static class Route {
        final String kb;
        final Handler handler;

        Route(String kb, Handler handler) {
            this.kb = kb;
            this.handler = handler;
        }
    }

    private static StandInServer sCurrent;

    private final HttpServer mHttp;
    private final Map<String, Route> mRoutes = new HashMap<>();
    final JsonObject seed;
    final Accounts accounts;
    final Catalogue catalogue;
    /** The agents' clients (Clients.java); other areas read them through clients.clients(uid) / client(uid, id). */
    Clients clients;
    /** The custody records (Custody.java); Clients lists a client's policies from them. */
    Custody custody;

    private StandInServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        accounts = new Accounts(this);
        catalogue = new Catalogue(this);
        routes();
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mHttp.createContext("/", this::serve);
    }

    /** The route table: path -> (kb method name, handler). Later areas add their entries here. */
    private void routes() {
        // home and catalogue
        add("/api/you/carousel", "carousel", catalogue::carousel);
        add("/api/you/news_top", "news_top", catalogue::newsTop);
        add("/api/you/pros_list", "pros_list", catalogue::prosList);
        add("/rest/ebao/api/v1/home/data", null, catalogue::homeData);
        // products and companies
        add("/api/you/hot_pros", "hot_pros", catalogue::hotPros);
        add("/api/you/new_pros", "new_pros", catalogue::newPros);
        add("/api/you/com_list", "com_list", catalogue::comList);
        // products, the product library and recommendations (Products.java)
        Products products = new Products(this);
        add("/api/product/details", "pro_details", products::details);
        add("/api/collect", "collect", products::collect);
        add("/api/product/rec_pros", null, products::recPros);
        add("/api/youbao/get_company", "get_company", products::getCompany);
        add("/api/you/clasuse", "clasuse", products::clasuse);
        add("/api/youbao/AppGetClause", "AppGetClause", products::appGetClause);
        for (String pdf : products.pdfPaths()) {
            add(pdf, null, products::pdf);
        }
        add("/rest/ebao/api/v1/product", null, products::libVendors);
        add("/rest/ebao/api/v1/product/hots", null, products::libHotTags);
        add("/rest/ebao/api/v1/product/vendor", null, products::libByVendor);
        add("/rest/ebao/api/v1/product/list/tags", null, products::libByTags);
        add("/rest/ebao/api/v1/product/lastest", null, products::libLatest);
        add("/ebao/product", null, products::libProductPage);
        add("/toubao", null, products::touBaoPage);
        add("/yunplan/plan", null, products::planPage);
        add("/yunplan/detail", null, products::planDetailPage);
        add("/share/policy_share", null, products::sharePage);
        // home, news, messages and notices (News.java)
        News news = new News(this);
        add("/api/you/news_cate", "news_cate", news::newsCate);
        add("/api/you/news_list_v1", "news_list_v1", news::newsList);
        add("/api/you/index_top_more", "index_top_more", news::topMore);
        add("/api/you/news_detail", "news_detail", news::newsDetail);
        add("/api/you/top_detail", "top_detail", news::topDetail);
        add("/share/news_detailv1", null, news::articlePage);
        add("/share/top_detail_v1", null, news::articlePage);
        add("/api/app/message_list", "message_list", news::messageList);
        add("/api/app/message_detail", "message_detail", news::messageDetail);
        add("/api/app/read_message", "read_message", news::readMessage);
        add("/api/app/remove_message", "remove_message", news::removeMessage);
        add("/api/youbao/notice_list", "notice_list", news::noticeList);
        for (String pdf : news.noticePdfPaths()) {
            add(pdf, null, news::noticePdf);
        }
        // web pages the app's WebViews load
        add("/mobile/index.php", null, catalogue::shopPage);
        add("/share/bxw_reg", null, catalogue::invitePage);
        // accounts
        add("/api/you/sms", "sms", accounts::sms);
        add("/api/you/fast_regist", "fast_regist", accounts::fastRegist);
        add("/api/you/sign3", "sign3", accounts::sign3);
        add("/api/you/bxw_regist", "bxw_regist", accounts::wechatLogin);
        add("/api/youbao/save_registration", "save_registration", accounts::saveRegistration);
        add("/api/youbao/binding_mobile", "binding_mobile", accounts::bindingMobile);
        add("/api/user/reset_pwd", "reset_pwd", accounts::resetPwd);
        add("/api/partner/regist_status", "regist_status", accounts::partnerRegistStatus);
        add("/api/youbao/regist_status", "regist_status", accounts::registStatus);
        add("/api/partner/binding_wx", "binding_wx", accounts::bindingWx);
        add("/api/partner/cancel_binding_wx", "cancel_binding_wx", accounts::cancelBindingWx);
        add("/api/youbao/user_info", "user_info", accounts::userInfo);
        add("/api/youbao/edit_user_info", "edit_user_info", accounts::editUserInfo);
        add("/api/youbao/card", "card", accounts::card);
        add("/upload/avatar", null, accounts::avatarFile);
        add("/api/youbao/bxw_team", "bxw_team", accounts::team);
        // WeChat's own OAuth service (api.weixin.qq.com), answered in WeChat's JSON form
        add("/sns/oauth2/access_token", null, accounts::wechatAccessToken);
        add("/sns/userinfo", null, accounts::wechatUserInfo);
        // clients, their notes and policies, insured contacts (Clients.java)
        clients = new Clients(this);
        add("/api/youbao/customer_list", "customer_list", clients::customerList);
        add("/api/youbao/customer_info", "customer_info", clients::customerInfo);
        add("/api/youbao/customer_create", "customer_create", clients::customerCreate);
        add("/api/youbao/customer_del", "customer_del", clients::customerDel);
        add("/api/youbao/birthday_list", "birthday_list", clients::birthdayList);
        add("/api/youbao/active_list", "active_list", clients::activeList);
        add("/api/youbao/customer_notes_create", "customer_notes_create", clients::notesCreate);
        add("/api/youbao/customer_notes_list", "customer_notes_list", clients::notesList);
        add("/api/youbao/customer_notes_info", "customer_notes_info", clients::notesInfo);
        add("/api/youbao/customer_notes_del", "customer_notes_del", clients::notesDel);
        add("/api/youbao/customer_policy", "customer_policy", clients::customerPolicy);
        add("/api/youbao/customer_policy_detail", "customer_policy_detail", clients::customerPolicyDetail);
        add("/api/client/get_insureds", null, clients::getInsureds);
        add("/api/client/del_insured", null, clients::delInsured);
        add("/api/client/batch_insureds", null, clients::batchInsureds);
        add("/api/kuai/get_insured", null, clients::getInsured);
        add("/api/kuai/save_insured", null, clients::saveInsured);
        add("/api/kuai/set_often", null, clients::setOften);
        add("/upload/client_img", null, clients::file);
        // agent tools and claims help (Tools.java)
        Tools tools = new Tools(this);
        add("/api/you/hos_third", "hos_third", tools::hospitals);
        add("/api/you/get_compater", "get_compater", tools::insurers);
        add("/api/you/orgs", "orgs", tools::orgs);
        add("/api/you/child_detail", "child_detail", tools::childTable);
        add("/exhibition/underwrite_rule", null, tools::exhibitionPage);
        add("/exhibition/pay_bank", null, tools::exhibitionPage);
        add("/exhibition/preserve_rule", null, tools::exhibitionPage);
        add("/api/you/compensate_tool", "compensate_tool", tools::claimTools);
        add("/api/you/compensate", "compensate", tools::claimArticles);
        add("/api/you/compensate_detail", "compensate_detail", tools::claimArticle);
        add("/api/you/compensate_link", "compensate_link", tools::claimLinks);
        // work plans and achievements (Work.java)
        Work work = new Work(this);
        add("/api/youbao/get_log_submitter", "get_log_submitter", work::submitters);
        add("/api/youbao/create_log", "create_log", work::createLog);
        add("/api/youbao/my_job_log", "my_job_log", work::myLogs);
        add("/api/youbao/underling_job_log", "underling_job_log", work::underlingLogs);
        add("/api/youbao/read_log", "read_log", work::readLog);
        add("/api/youbao/my_job_deatil", "my_job_deatil", work::logDetail);
        add("/api/youbao/comment_log", "comment_log", work::commentLog);
        add("/api/youbao/del_log", "del_log", work::delLog);
        add("/api/youbao/my_achievement", "my_achievement", work::myAchievement);
        add("/api/youbao/team_achievement", "team_achievement", work::teamAchievement);
        // plan books and the policy check (Plans.java); paths ending in "/" take an id after them
        Plans plans = new Plans(this);
        add("/api/kuai/policy_pros", null, plans::policyPros);
        add("/api/kuai/group_pros", null, plans::groupPros);
        add("/api/kuai/pro_rights", null, plans::proRights);
        add("/api/kuai/get_book", null, plans::getBook);
        add("/api/youbao/collect", null, plans::collect);
        add("/api/bao/my_books", null, plans::myBooks);
        add("/api/bao/del_plan", null, plans::delPlan);
        add("/api/bao/open_plan", null, plans::openPlan);
        add("/api/kuai/report", null, plans::report);
        add("/api/bao/my_report", null, plans::myReport);
        add("/rest/ebao/buyer/name/", null, plans::buyers);
        add("/rest/ebao/plan/project", null, plans::projects);
        add("/rest/ebao/plan/project/", null, plans::deleteProject);
        add("/rest/ebao/plan/preview/", null, plans::preview);
        add("/app/plan", null, plans::planPage);
        add("/app/plan/make", null, plans::makePlan);
        add("/check/info", null, plans::checkPage);
        add("/check/add", null, plans::addPolicies);
        // policy custody, orders and renewals (Custody.java)
        custody = new Custody(this);
        add("/api/policy/deposit_applicant", "deposit_applicant", custody::depositApplicant);
        add("/api/policy/deposit_list", "deposit_list", custody::depositList);
        add("/api/policy/del_deposit", "del_deposit", custody::delDeposit);
        add("/api/youbao/deposit_params", "deposit_params", custody::depositParams);
        add("/api/youbao/edit_deposit", "edit_deposit", custody::editDeposit);
        add("/api/youbao/edit_deposit_do", "edit_deposit_do", custody::editDepositDo);
        add("/api/app/get_applicant", "get_applicant", custody::getApplicant);
        add("/api/app/customer_info", "customer_info", clients::customerInfo);
        add("/api/youbao/search_policy", "search_policy", custody::searchPolicy);
        add("/api/youbao/search_policy_detail", "search_policy_detail", custody::searchPolicyDetail);
        add("/api/youbao/rollover", "rollover", custody::rollover);
    }

    private void add(String path, String kb, Handler handler) {
        mRoutes.put(path, new Route(kb, handler));
    }

    /** Starts a fresh server (state from the seed) on a free port and points the app at it. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    /** Starts a fresh server on the given port (0: a free one) and sets the baoxianwang.api property. */
    public static synchronized StandInServer start(int port) throws IOException {
        String seedPath = System.getProperty(SEED_PROPERTY, "stubs/server/seed.json");
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        StandInServer s = new StandInServer(port, seed);
        s.mHttp.start();
        sCurrent = s;
        System.setProperty(API_PROPERTY, s.url());
        return s;
    }

    public void stop() {
        mHttp.stop(0);
        synchronized (StandInServer.class) {
            if (sCurrent == this) {
                sCurrent = null;
                System.clearProperty(API_PROPERTY);
            }
        }
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The server started last (the one the app talks to). */
    public static synchronized StandInServer current() {
        return sCurrent;
    }

    /** The last SMS code "sent" to this mobile by the server started last, as a person reads it on the phone; null if none. */
    public static String lastSmsCode(String mobile) {
        StandInServer s = current();
        synchronized (s) {
            return s.accounts.lastSmsCode(mobile);
        }
    }

    /** What sign3 would answer for this account (uid, key, name ...), or null; for a test that starts signed in. */
    public static JsonObject session(String mobile) {
        StandInServer s = current();
        synchronized (s) {
            JsonObject u = s.accounts.byField("mobile", mobile);
            return u == null ? null : s.accounts.loginData(u);
        }
    }

    /**
     * What WeChat's service knows when a person taps "allow" in WeChat: the one-time code it hands
     * the app (in SendAuth.Resp) belongs to this WeChat user. /sns/oauth2/access_token then trades
     * the code for a token, /sns/userinfo returns the user.
     */
    public static void wechatAuthorize(String code, String openid, String unionid, String nickname,
                                       String sex, String headimgurl) {
        StandInServer s = current();
        synchronized (s) {
            s.accounts.wechatAuthorize(code, openid, unionid, nickname, sex, headimgurl);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        int status = 200;
        try {
            Api.Req r = new Api.Req(ex);
            Route route = mRoutes.get(r.path);
            if (route == null) {
                route = mRoutes.get(r.path.substring(0, r.path.lastIndexOf('/') + 1));
            }
            if (route == null) {
                status = 404;
                answer = Api.err(404, "no such call: " + r.path);
            } else if (route.kb != null && !kbOk(route.kb, r.get("kb"))) {
                answer = Api.err(Api.REFUSED, "kb error");
            } else {
                synchronized (this) {
                    answer = route.handler.handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Api.err(500, "server error: " + e);
        }
        byte[] bytes;
        if (answer instanceof String) {
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
        } else if (answer instanceof byte[]) {
            ex.getResponseHeaders().set("Content-Type", "application/pdf");
            bytes = (byte[]) answer;
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            bytes = ((JsonElement) answer).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** kb is MD5("kb" + m + day) or MD5("kbj" + m + day), day = today yyyyMMdd in GMT+8 (as utils.KB). */
    static boolean kbOk(String method, String kb) {
        String day = today();
        return md5("kb" + method + day).equals(kb) || md5("kbj" + method + day).equals(kb);
    }

    static String today() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date());
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer s = start(port);
        System.out.println("Stand-in backend on " + s.url() + " (seed " + System.getProperty(SEED_PROPERTY, "stubs/server/seed.json") + ")");
    }
}
