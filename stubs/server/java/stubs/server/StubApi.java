/*
 * The app's server API as the stand-in server answers it (part of the stand-in server, see
 * StubServer): every path the app's api package calls, working on data it keeps in memory, seeded
 * from stubs/server/seed.json. Answers are {"code","msg","data"}; code 0 is success, -10000 (no
 * session cookie) and -10001 (unknown or logged-out session) make the app log out, other codes
 * are errors the app shows. Written for this project from the app's callers.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class StubApi {
    static final int PAGE_SIZE = 8;
    /** How far away a cinema still counts as near the device (cinema_list_by_company), in km. */
    static final double NEAR_KM = 30;
    static final String BUCKET = "jy-monitor";
    static final String RELEASE_BUCKET = "jy-release";
    static final Set<String> PATHS = new HashSet<>(Arrays.asList(
            "xadvert/monitor/get_ad_info_by_cinema_v2", "xadvert/monitor/cinema_list_by_company",
            "xadvert/order/orderDetail_cinema_list", "customer/accounts/get_company_list",
            "customer/accounts/change_company", "customer/companies/company", "push/notifyList",
            "push/has_new_message", "push/bind_user_device", "xadvert/monitor/list",
            "xadvert/monitor/list_by_cinema", "xadvert/monitor/detail", "xadvert/monitor/upload_monitor_info_v2",
            "xadvert/order/list", "xadvert/offShelf/off_shelf_list", "xadvert/account/order_category_info",
            "xadvert/order/orderDetail", "xadvert/order/confirmOrder", "xadvert/offShelf/removed_order",
            "xadvert/order/rejectOrder", "common/check_upgrade", "common/app_config",
            "common/get_aliyun_upload_signature", "common/get_aliyun_upload_info",
            "customer/accounts/auto_login", "auth/login", "auth/logout"));

    // ---- seed data (field names as in seed.json) ----
    static final class Seed {
        List<User> users;
        List<Company> companies;
        List<Cinema> cinemas;
        List<Movie> movies;
        List<Plan> plans;
        List<Order> orders;
        List<OffShelf> offShelf;
        List<Message> messages;
    }

    static final class User {
        String userId, account, password, accountName, email, phoneNum;
        boolean canMonitor;
        JsonArray systemList;
        List<Account> accounts;
    }

    static final class Account {
        String accountId, companyId;
    }

    static final class Company {
        String companyId, companyName, accountTypeShow, businessName, companyAddress, contact, contactTel, email;
        int authStatus;
    }

    static final class Cinema {
        String cinemaId, companyId, cinemaName, cinemaCode;
        double lat, lon;
    }

    static final class Movie {
        String movieId, movieName;
    }

    static final class Plan {
        String planId, videoId, adName, adTypeShow, monitorRequire;
        int beginDay, days;
        List<String> cinemaIds, movieIds;
    }

    static final class Order {
        String orderId, companyId, orderDesc, settleTypeShow, personAndProfitShow, showDayTip, showDurationTip;
        String videoUrl;
        int beginDay, days;
        List<String> movieIds;
        List<OrderCinema> cinemas;
    }

    /** status: 3 can be taken, 1 taken, 2 refused, anything else no permission. */
    static final class OrderCinema {
        String cinemaId;
        int status, shows;
    }

    static final class OffShelf {
        String videoId, videoName, orderId, resourceId;
        int offDay;
        List<OffCinema> cinemas;
    }

    /** status: 1 to take off, 2 taken off. */
    static final class OffCinema {
        String cinemaId;
        int status;
    }

    static final class Message {
        String messageId, companyId, notifyTypeShow, messageContent, applinkData;
        /** Name of its picture, served as img/NAME.png; null for none. */
        String icon;
        int minutesAgo;
        boolean read;
    }

    static final class Session {
        final User user;
        String accountId;

        Session(User user, String accountId) {
            this.user = user;
            this.accountId = accountId;
        }
    }

    /** One answer: the envelope plus, for a login, the session cookie to set. */
    static final class Reply {
        final int code;
        final String msg;
        final Object data;
        String token;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private final Seed db;
    private final LocalDate day0 = LocalDate.now();
    private final long time0 = System.currentTimeMillis();
    private final StubOss oss;
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<Map<String, String>> records = new ArrayList<>();
    /** Registration id bound by push/bind_user_device, by user account. */
    private final Map<String, String> devices = new HashMap<>();
    private Map<String, Object> upgrade;
    private String base = "";
    private int uploads;

    StubApi(String seedPath, StubOss oss) throws IOException {
        this.oss = oss;
        try (Reader r = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            db = new Gson().fromJson(r, Seed.class);
        }
    }

    void setBase(String base) {
        this.base = base;
    }

    synchronized List<Map<String, String>> records() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> r : records) {
            copy.add(new LinkedHashMap<>(r));
        }
        return copy;
    }

    synchronized Map<String, String> devices() {
        return new HashMap<>(devices);
    }

    synchronized void setUpgrade(String title, String msg, boolean force, byte[] apk) {
        if (apk == null) {
            upgrade = null;
            return;
        }
        String key = "app/monitor-" + (++uploads) + ".apk";
        oss.putObject(RELEASE_BUCKET, key, apk, "application/vnd.android.package-archive");
        upgrade = m("hasForceUpgrade", force, "upgradeTitle", title, "upgradeMsg", msg,
                "downloadUrl", base + RELEASE_BUCKET + "/" + key, "applinkData", "",
                "checkCode", StubOss.hex(StubOss.md5(apk)));
    }

    /** Forgets every session, as a restart of the server does. */
    synchronized void endSessions() {
        sessions.clear();
    }

    synchronized Reply call(String path, Map<String, String> p, String token) {
        switch (path) {
            case "auth/login":
                return login(p);
            case "auth/logout":
                if (token != null) {
                    sessions.remove(token);
                }
                return ok(m());
            case "common/app_config":
                return ok(m("imgProxy", null));
            case "common/check_upgrade":
                return ok(upgrade);
            default:
                break;
        }
        if (token == null || token.isEmpty()) {
            return fail(-10000, "请先登录");
        }
        Session s = sessions.get(token);
        if (s == null) {
            return fail(-10001, "登录已失效，请重新登录");
        }
        String companyId = account(s.user, s.accountId).companyId;
        switch (path) {
            case "customer/accounts/auto_login":
                return ok(userBean(s));
            case "customer/accounts/get_company_list":
                return companyList(s);
            case "customer/accounts/change_company":
                return changeCompany(s, p.get("accountId"));
            case "customer/companies/company":
                return companyDetail(companyId);
            case "push/notifyList":
                return notifyList(companyId, page(p));
            case "push/has_new_message":
                for (Message msg : db.messages) {
                    if (msg.companyId.equals(companyId) && !msg.read) {
                        return ok(m());
                    }
                }
                return fail(1, "暂无新消息");
            case "push/bind_user_device":
                devices.put(s.user.account, p.get("jpushId"));
                return ok(m());
            case "xadvert/order/list":
                return orderList(companyId, page(p), "1".equals(p.get("orderType")));
            case "xadvert/account/order_category_info":
                return orderNav(companyId);
            case "xadvert/order/orderDetail":
                return orderDetail(companyId, p.get("orderId"));
            case "xadvert/order/orderDetail_cinema_list":
                return orderCinemas(companyId, p.get("orderId"));
            case "xadvert/order/confirmOrder":
                return decide(companyId, p.get("orderId"), p.get("cinemaIds"), 1);
            case "xadvert/order/rejectOrder":
                return decide(companyId, p.get("orderId"), p.get("cinemaIds"), 2);
            case "xadvert/offShelf/off_shelf_list":
                return offShelfList(companyId, page(p));
            case "xadvert/offShelf/removed_order":
                return removeOffShelf(companyId, p);
            case "xadvert/monitor/cinema_list_by_company":
                return nearestCinemas(companyId, p);
            case "xadvert/monitor/get_ad_info_by_cinema_v2":
                return cinemaAds(companyId, p.get("cinemaId"));
            case "xadvert/monitor/list":
                return monitorList(companyId, page(p), "2".equals(p.get("dateType")) ? 1 : 0);
            case "xadvert/monitor/list_by_cinema":
                return planList(companyId, p.get("cinemaId"), page(p));
            case "xadvert/monitor/detail":
                return monitorDetail(companyId, p.get("cinemaId"), "2".equals(p.get("dateType")) ? 1 : 0);
            case "xadvert/monitor/upload_monitor_info_v2":
                return uploadMonitor(s, companyId, p);
            case "common/get_aliyun_upload_info":
                return uploadInfo(s, p.get("fileExtension"));
            case "common/get_aliyun_upload_signature":
                return uploadSignature(s, p.get("uploadTag"), p.get("contentToSign"));
            default:
                return fail(404, "接口不存在");
        }
    }

    // ---- accounts ----

    private Reply login(Map<String, String> p) {
        String account = p.get("account") == null ? "" : p.get("account").trim();
        String password = p.get("password") == null ? "" : p.get("password");
        if (account.isEmpty() || password.isEmpty()) {
            return fail(1000, "请输入账号和密码");
        }
        for (User u : db.users) {
            if (u.account.equals(account) && u.password.equals(password)) {
                Session s = new Session(u, u.accounts.get(0).accountId);
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, s);
                Reply r = ok(userBean(s));
                r.token = token;
                return r;
            }
        }
        return fail(1001, "账号或密码错误");
    }

    private Map<String, Object> userBean(Session s) {
        Account a = account(s.user, s.accountId);
        Company c = company(a.companyId);
        return m("userId", s.user.userId, "accountName", s.user.accountName, "email", s.user.email,
                "phoneNum", s.user.phoneNum, "companyName", c.companyName, "companyLogo", null,
                "authStatus", c.authStatus, "selectCompanyInfo", companyBean(a), "canMonitor", s.user.canMonitor,
                "systemList", s.user.systemList);
    }

    private Map<String, Object> companyBean(Account a) {
        return m("accountId", a.accountId, "companyId", a.companyId, "companyName", company(a.companyId).companyName);
    }

    private Reply companyList(Session s) {
        List<Object> list = new ArrayList<>();
        for (Account a : s.user.accounts) {
            list.add(companyBean(a));
        }
        return ok(m("totalCount", list.size(), "companyList", list));
    }

    private Reply changeCompany(Session s, String accountId) {
        if (account(s.user, accountId) == null) {
            return fail(3001, "无权切换到该公司");
        }
        s.accountId = accountId;
        return ok(userBean(s));
    }

    private Reply companyDetail(String companyId) {
        Company c = company(companyId);
        return ok(m("accountTypeShow", c.accountTypeShow, "businessName", c.businessName,
                "companyAddress", c.companyAddress, "companyName", c.companyName, "contact", c.contact,
                "contactTel", c.contactTel, "email", c.email));
    }

    // ---- messages ----

    private Reply notifyList(String companyId, int page) {
        List<Message> all = new ArrayList<>();
        for (Message msg : db.messages) {
            if (msg.companyId.equals(companyId)) {
                all.add(msg);
            }
        }
        all.sort((a, b) -> Integer.compare(a.minutesAgo, b.minutesAgo));
        List<Object> rows = new ArrayList<>();
        for (Message msg : slice(all, page)) {
            msg.read = true;
            rows.add(m("messageId", msg.messageId, "notifyTypeShow", msg.notifyTypeShow,
                    "publishTime", time0 - msg.minutesAgo * 60000L, "messageContent", msg.messageContent,
                    "applinkData", msg.applinkData.isEmpty() || msg.applinkData.contains("://") ? msg.applinkData : base + msg.applinkData,
                    "icon", msg.icon == null ? null : m("source", "melbedor", "url", base + "img/" + msg.icon + ".png")));
        }
        return ok(m("hasMore", hasMore(all, page), "notifyList", rows));
    }

    // ---- orders ----

    private int orderStatus(Order o) {
        boolean taken = false;
        for (OrderCinema oc : o.cinemas) {
            if (oc.status == 3) {
                return 1;
            }
            taken |= oc.status == 1;
        }
        if (!taken) {
            return 3;
        }
        LocalDate today = LocalDate.now();
        if (today.isBefore(day(o.beginDay))) {
            return 2;
        }
        return today.isAfter(day(o.beginDay + o.days - 1)) ? 9 : 7;
    }

    private static String statusShow(int status) {
        switch (status) {
            case 1: return "待接单";
            case 2: return "已接单";
            case 3: return "已拒绝";
            case 7: return "投放中";
            default: return "已结束";
        }
    }

    private List<Order> orders(String companyId) {
        List<Order> list = new ArrayList<>();
        for (Order o : db.orders) {
            if (o.companyId.equals(companyId)) {
                list.add(o);
            }
        }
        return list;
    }

    private Order order(String companyId, String orderId) {
        for (Order o : orders(companyId)) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    private int pendingOrders(String companyId) {
        int n = 0;
        for (Order o : orders(companyId)) {
            n += orderStatus(o) == 1 ? 1 : 0;
        }
        return n;
    }

    private Reply orderList(String companyId, int page, boolean pendingOnly) {
        List<Order> all = new ArrayList<>();
        for (Order o : orders(companyId)) {
            if (!pendingOnly || orderStatus(o) == 1) {
                all.add(o);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Order o : slice(all, page)) {
            LocalDate b = day(o.beginDay);
            int st = orderStatus(o);
            rows.add(m("orderId", o.orderId, "monthShow", b.getMonthValue() + "月",
                    "dayShow", String.format("%02d", b.getDayOfMonth()), "beginShow", "投放期 " + period(o.beginDay, o.days),
                    "orderStatus", st, "orderStatusShow", statusShow(st), "orderDesc", o.orderDesc,
                    "videoUrl", o.videoUrl == null ? "" : base + o.videoUrl, "settleTypeShow", o.settleTypeShow,
                    "personAndProfitShow", o.personAndProfitShow));
        }
        return ok(m("categoryNum", pendingOrders(companyId), "hasMore", hasMore(all, page), "orderlist", rows));
    }

    private Reply orderNav(String companyId) {
        int plans = 0;
        for (Plan pl : plans(companyId)) {
            plans += active(pl, LocalDate.now()) ? 1 : 0;
        }
        List<Object> list = new ArrayList<>();
        list.add(m("categoryName", "订单", "categoryNum", pendingOrders(companyId), "categoryType", 1));
        list.add(m("categoryName", "监播", "categoryNum", plans, "categoryType", 2));
        list.add(m("categoryName", "下架", "categoryNum", pendingOffShelf(companyId), "categoryType", 3));
        return ok(m("categoryList", list));
    }

    private Reply orderDetail(String companyId, String orderId) {
        Order o = order(companyId, orderId);
        if (o == null) {
            return fail(2001, "订单不存在");
        }
        int st = orderStatus(o);
        int[] count = new int[4];
        StringBuilder names = new StringBuilder();
        for (OrderCinema oc : o.cinemas) {
            if (oc.status >= 1 && oc.status <= 3) {
                count[oc.status]++;
            }
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(cinema(oc.cinemaId).cinemaName);
        }
        List<Object> movies = new ArrayList<>();
        StringBuilder movieNames = new StringBuilder();
        for (String id : o.movieIds) {
            Movie mv = movie(id);
            movies.add(m("movieId", mv.movieId, "movieName", mv.movieName, "coverUrl", null));
            movieNames.append("《").append(mv.movieName).append("》");
        }
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        return ok(m("orderId", o.orderId, "orderStatus", st, "orderStatusShow", statusShow(st),
                "showDuration", day(o.beginDay).format(f) + " - " + day(o.beginDay + o.days - 1).format(f),
                "showDayTip", o.showDayTip, "showDurationTip", o.showDurationTip, "orderDesc", o.orderDesc,
                "videoUrl", o.videoUrl == null ? "" : base + o.videoUrl, "settleTypeShow", o.settleTypeShow,
                "personAndProfitShow", o.personAndProfitShow, "cinemaListShow", names.toString(),
                "movieListShow", movies.isEmpty() ? "全部影片" : movieNames.toString(),
                "cinemaListOrderStatusInfo", "已接单" + count[1] + "家，待接单" + count[3] + "家，已拒绝" + count[2] + "家",
                "movieList", movies));
    }

    private Reply orderCinemas(String companyId, String orderId) {
        Order o = order(companyId, orderId);
        if (o == null) {
            return fail(2001, "订单不存在");
        }
        List<Object> list = new ArrayList<>();
        int open = 0;
        for (OrderCinema oc : o.cinemas) {
            Cinema c = cinema(oc.cinemaId);
            open += oc.status == 3 ? 1 : 0;
            list.add(m("cinemaName", c.cinemaName, "cinemaCode", c.cinemaCode, "cinemaId", c.cinemaId,
                    "hasSelect", oc.status == 1, "cinemaOrderStatus", oc.status,
                    "deliveryTip", oc.shows > 0 ? "预计投放" + oc.shows + "场" : "无投放权限"));
        }
        return ok(m("cinemaList", list, "cinemaCountTip", "共" + list.size() + "家影院，待接单" + open + "家"));
    }

    /** Takes (status 1) or refuses (status 2) the order for the listed cinemas, all or none. */
    private Reply decide(String companyId, String orderId, String cinemaIds, int status) {
        Order o = order(companyId, orderId);
        if (o == null) {
            return fail(2001, "订单不存在");
        }
        if (cinemaIds == null || cinemaIds.trim().isEmpty()) {
            return fail(2002, "请选择影院");
        }
        List<OrderCinema> chosen = new ArrayList<>();
        for (String id : cinemaIds.split(",")) {
            OrderCinema found = null;
            for (OrderCinema oc : o.cinemas) {
                if (oc.cinemaId.equals(id.trim())) {
                    found = oc;
                }
            }
            if (found == null || found.status != 3) {
                Cinema c = cinema(id.trim());
                return fail(2003, (c == null ? id.trim() : c.cinemaName) + "当前不可操作");
            }
            chosen.add(found);
        }
        for (OrderCinema oc : chosen) {
            oc.status = status;
        }
        return new Reply(0, status == 1 ? "接单成功" : "已拒绝接单", m());
    }

    // ---- off shelf ----

    private List<OffShelf> offShelf(String companyId) {
        List<OffShelf> list = new ArrayList<>();
        for (OffShelf x : db.offShelf) {
            if (order(companyId, x.orderId) != null) {
                list.add(x);
            }
        }
        return list;
    }

    private int pendingOffShelf(String companyId) {
        int n = 0;
        for (OffShelf x : offShelf(companyId)) {
            for (OffCinema oc : x.cinemas) {
                n += oc.status == 1 ? 1 : 0;
            }
        }
        return n;
    }

    private Reply offShelfList(String companyId, int page) {
        List<OffShelf> all = offShelf(companyId);
        List<Object> rows = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (OffShelf x : slice(all, page)) {
            LocalDate d = day(x.offDay);
            List<Object> cinemas = new ArrayList<>();
            for (OffCinema oc : x.cinemas) {
                cinemas.add(m("cinemaId", oc.cinemaId, "cinemaName", cinema(oc.cinemaId).cinemaName, "status", oc.status));
            }
            String tip = d.isBefore(today) ? "已过下架日期，请尽快下架" : d.isEqual(today) ? "今日需下架" : "请在下架日当天下架";
            rows.add(m("videoId", x.videoId, "videoName", x.videoName, "orderId", x.orderId,
                    "resourceId", x.resourceId, "offDate", d.toString(),
                    "offDateShow", "下架日期：" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日",
                    "offDateTip", tip, "cinemaList", cinemas));
        }
        List<Object> statuses = new ArrayList<>();
        statuses.add(m("key", "1", "value", "待下架"));
        statuses.add(m("key", "2", "value", "已下架"));
        return ok(m("hasMore", hasMore(all, page), "pendOffShelfNum", pendingOffShelf(companyId),
                "videoList", rows, "orderStatusList", statuses));
    }

    private Reply removeOffShelf(String companyId, Map<String, String> p) {
        for (OffShelf x : offShelf(companyId)) {
            if (x.resourceId.equals(p.get("resourceId")) && x.orderId.equals(p.get("orderId"))
                    && day(x.offDay).toString().equals(p.get("offDate"))) {
                for (OffCinema oc : x.cinemas) {
                    if (oc.cinemaId.equals(p.get("cinemaId"))) {
                        if (oc.status != 1) {
                            return fail(2102, "该影院已下架");
                        }
                        oc.status = 2;
                        return new Reply(0, "下架成功", m());
                    }
                }
            }
        }
        return fail(2101, "下架信息不存在");
    }

    // ---- monitoring ----

    private List<Cinema> cinemas(String companyId) {
        List<Cinema> list = new ArrayList<>();
        for (Cinema c : db.cinemas) {
            if (c.companyId.equals(companyId)) {
                list.add(c);
            }
        }
        return list;
    }

    private List<Plan> plans(String companyId) {
        List<Plan> list = new ArrayList<>();
        for (Plan pl : db.plans) {
            if (cinema(pl.cinemaIds.get(0)).companyId.equals(companyId)) {
                list.add(pl);
            }
        }
        return list;
    }

    private boolean active(Plan pl, LocalDate d) {
        return !d.isBefore(day(pl.beginDay)) && !d.isAfter(day(pl.beginDay + pl.days - 1));
    }

    private Reply nearestCinemas(String companyId, Map<String, String> p) {
        final double lat = number(p.get("curBaiduLat")), lon = number(p.get("curBaiduLon"));
        List<Cinema> list = cinemas(companyId);
        if (lat != 0 || lon != 0) {
            // Near means within NEAR_KM; with no position (0, 0) every cinema of the company comes.
            list.removeIf(c -> distance(lat, lon, c) > NEAR_KM);
            list.sort((a, b) -> Double.compare(distance(lat, lon, a), distance(lat, lon, b)));
        }
        List<Object> rows = new ArrayList<>();
        for (Cinema c : list) {
            rows.add(m("cinemaId", c.cinemaId, "cinemaName", c.cinemaName,
                    "orderCountShow", "订单" + ordersAt(c.cinemaId, LocalDate.now()) + "个"));
        }
        return ok(m("cinemaList", rows));
    }

    /** Orders taken by the cinema that run on day d. */
    private int ordersAt(String cinemaId, LocalDate d) {
        int n = 0;
        for (Order o : db.orders) {
            for (OrderCinema oc : o.cinemas) {
                if (oc.cinemaId.equals(cinemaId) && oc.status == 1
                        && !d.isBefore(day(o.beginDay)) && !d.isAfter(day(o.beginDay + o.days - 1))) {
                    n++;
                }
            }
        }
        return n;
    }

    private List<Plan> plansAt(String cinemaId, LocalDate d) {
        List<Plan> list = new ArrayList<>();
        for (Plan pl : db.plans) {
            if (pl.cinemaIds.contains(cinemaId) && (d == null || active(pl, d))) {
                list.add(pl);
            }
        }
        return list;
    }

    private Cinema ownCinema(String companyId, String cinemaId) {
        Cinema c = cinemaId == null ? null : cinema(cinemaId);
        return c != null && c.companyId.equals(companyId) ? c : null;
    }

    private Reply cinemaAds(String companyId, String cinemaId) {
        if (ownCinema(companyId, cinemaId) == null) {
            return fail(2201, "影院不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (Plan pl : plansAt(cinemaId, LocalDate.now())) {
            if (pl.movieIds.isEmpty()) {
                rows.add(m("videoId", pl.videoId, "videoShow", pl.adName + "（全部影片）", "movieId", "-1", "planId", pl.planId));
            }
            for (String mid : pl.movieIds) {
                rows.add(m("videoId", pl.videoId, "videoShow", pl.adName + "《" + movie(mid).movieName + "》",
                        "movieId", mid, "planId", pl.planId));
            }
        }
        return ok(m("videoList", rows));
    }

    private Reply monitorList(String companyId, int page, int dayOffset) {
        LocalDate d = LocalDate.now().plusDays(dayOffset);
        List<Cinema> all = cinemas(companyId);
        List<Object> rows = new ArrayList<>();
        for (Cinema c : slice(all, page)) {
            rows.add(m("adCountShow", "广告" + plansAt(c.cinemaId, d).size() + "条",
                    "orderCountShow", "订单" + ordersAt(c.cinemaId, d) + "个", "cinemaName", c.cinemaName,
                    "coverUrl", "", "cinemaId", c.cinemaId));
        }
        return ok(m("hasMore", hasMore(all, page), "cinemaList", rows));
    }

    /** A page of the plans of one cinema, or of all the company's cinemas when cinemaId is empty. */
    private Reply planList(String companyId, String cinemaId, int page) {
        List<Plan> list;
        if (cinemaId == null || cinemaId.isEmpty()) {
            list = plans(companyId);
        } else if (ownCinema(companyId, cinemaId) == null) {
            return fail(2201, "影院不存在");
        } else {
            list = plansAt(cinemaId, null);
        }
        List<Object> rows = new ArrayList<>();
        for (Plan pl : slice(list, page)) {
            Set<String> days = new HashSet<>();
            for (Map<String, String> r : records) {
                if (r.get("planId").equals(pl.planId) && (cinemaId == null || cinemaId.isEmpty() || r.get("cinemaId").equals(cinemaId))) {
                    days.add(r.get("date"));
                }
            }
            StringBuilder movies = new StringBuilder();
            for (String mid : pl.movieIds) {
                movies.append("《").append(movie(mid).movieName).append("》");
            }
            rows.add(m("deliveryPeriod", period(pl.beginDay, pl.days), "adName", pl.adName, "adTypeShow", pl.adTypeShow,
                    "monitorRequire", pl.monitorRequire, "monitorProgressShow", "已监播" + days.size() + "/" + pl.days + "天",
                    "movieListShow", movies.length() == 0 ? "全部影片" : movies.toString()));
        }
        return ok(m("categoryNum", list.size(), "adList", rows));
    }

    private Reply monitorDetail(String companyId, String cinemaId, int dayOffset) {
        Cinema c = ownCinema(companyId, cinemaId);
        if (c == null) {
            return fail(2201, "影院不存在");
        }
        LocalDate d = LocalDate.now().plusDays(dayOffset);
        List<Plan> plans = plansAt(cinemaId, d);
        Map<String, List<Plan>> groups = new LinkedHashMap<>();
        for (Plan pl : plans) {
            for (String mid : pl.movieIds.isEmpty() ? Collections.singletonList("-1") : pl.movieIds) {
                groups.computeIfAbsent(mid, k -> new ArrayList<>()).add(pl);
            }
        }
        List<Object> movies = new ArrayList<>();
        for (Map.Entry<String, List<Plan>> g : groups.entrySet()) {
            int done = 0;
            List<Object> ads = new ArrayList<>();
            for (Plan pl : g.getValue()) {
                ads.add(m("adName", pl.adName));
                for (Map<String, String> r : records) {
                    if (r.get("planId").equals(pl.planId) && r.get("movieId").equals(g.getKey())
                            && r.get("cinemaId").equals(cinemaId) && r.get("date").equals(d.toString())) {
                        done++;
                        break;
                    }
                }
            }
            int st = done == 0 ? 1 : done < ads.size() ? 2 : 3;
            movies.add(m("movieId", g.getKey(), "movieName", "-1".equals(g.getKey()) ? "全部影片" : movie(g.getKey()).movieName,
                    "movieStatus", st, "movieStatusShow", st == 1 ? "待监播" : st == 2 ? "部分已监播" : "已监播", "adList", ads));
        }
        return ok(m("adCountShow", "广告" + plans.size() + "条", "cinemaId", c.cinemaId, "cinemaName", c.cinemaName,
                "orderCountShow", "订单" + ordersAt(cinemaId, d) + "个", "movieList", movies));
    }

    private Reply uploadMonitor(Session s, String companyId, Map<String, String> p) {
        String cinemaId = p.get("cinemaId");
        if (ownCinema(companyId, cinemaId) == null) {
            return fail(2201, "影院不存在");
        }
        String url = nz(p.get("videoUrl"));
        String rel = url.startsWith(base) ? url.substring(base.length()) : "";
        int slash = rel.indexOf('/');
        if (slash < 0 || oss.object(rel.substring(0, slash), rel.substring(slash + 1)) == null) {
            return fail(2301, "监播视频未上传");
        }
        String adList = nz(p.get("adList"));
        if (adList.isEmpty()) {
            return fail(2302, "请选择监播的广告");
        }
        List<String[]> ads = new ArrayList<>();
        for (String item : adList.split("\\|")) {
            String[] t = item.split(",");
            if (t.length != 3 || !isAdOf(cinemaId, t[0].trim(), t[1].trim(), t[2].trim())) {
                return fail(2303, "广告信息有误：" + item);
            }
            ads.add(t);
        }
        for (String[] t : ads) {
            Map<String, String> r = new LinkedHashMap<>();
            r.put("accountId", s.accountId);
            r.put("cinemaId", cinemaId);
            r.put("planId", t[0].trim());
            r.put("movieId", t[1].trim());
            r.put("videoId", t[2].trim());
            r.put("videoUrl", url);
            r.put("fileSize", nz(p.get("fileSize")));
            r.put("curBaiduLat", nz(p.get("curBaiduLat")));
            r.put("curBaiduLon", nz(p.get("curBaiduLon")));
            r.put("date", LocalDate.now().toString());
            records.add(r);
        }
        return new Reply(0, "上传成功", m());
    }

    private boolean isAdOf(String cinemaId, String planId, String movieId, String videoId) {
        for (Plan pl : plansAt(cinemaId, LocalDate.now())) {
            if (pl.planId.equals(planId) && pl.videoId.equals(videoId)
                    && (pl.movieIds.isEmpty() ? "-1".equals(movieId) : pl.movieIds.contains(movieId))) {
                return true;
            }
        }
        return false;
    }

    // ---- object storage slots ----

    private Reply uploadInfo(Session s, String ext) {
        if (ext == null || !ext.matches("[A-Za-z0-9]{1,8}")) {
            return fail(2401, "不支持的文件类型");
        }
        String key = "monitor/" + LocalDate.now().toString().replace("-", "") + "/" + s.accountId + "-"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "." + ext.toLowerCase();
        String tag = oss.openSlot(s.user.userId, BUCKET, key);
        return ok(m("bucket", BUCKET, "endpoint", base.substring(0, base.length() - 1), "objectKey", key,
                "fileUrl", base + BUCKET + "/" + key, "uploadTag", tag));
    }

    /** Signs only a PUT of the object the tag was handed out for. */
    private Reply uploadSignature(Session s, String tag, String content) {
        StubOss.Slot slot = oss.slot(tag);
        if (slot == null || !slot.userId.equals(s.user.userId)) {
            return fail(2402, "上传凭证无效");
        }
        if (content == null || !content.startsWith("PUT\n") || !content.endsWith("\n/" + slot.bucket + "/" + slot.key)) {
            return fail(2403, "签名内容与上传凭证不符");
        }
        return ok(m("signatureCode", oss.sign(content)));
    }

    // ---- helpers ----

    private LocalDate day(int offset) {
        return day0.plusDays(offset);
    }

    private String period(int beginDay, int days) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("MM.dd");
        return day(beginDay).format(f) + "-" + day(beginDay + days - 1).format(f);
    }

    private Account account(User u, String accountId) {
        for (Account a : u.accounts) {
            if (a.accountId.equals(accountId)) {
                return a;
            }
        }
        return null;
    }

    private Company company(String id) {
        for (Company c : db.companies) {
            if (c.companyId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private Cinema cinema(String id) {
        for (Cinema c : db.cinemas) {
            if (c.cinemaId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private Movie movie(String id) {
        for (Movie mv : db.movies) {
            if (mv.movieId.equals(id)) {
                return mv;
            }
        }
        return null;
    }

    /** Great-circle distance in km. */
    private static double distance(double lat, double lon, Cinema c) {
        double dLat = Math.toRadians(c.lat - lat), dLon = Math.toRadians(c.lon - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(c.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double number(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int page(Map<String, String> p) {
        int n = (int) number(p.get("pageIndex"));
        return n < 1 ? 1 : n;
    }

    private static <T> List<T> slice(List<T> all, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private static boolean hasMore(List<?> all, int page) {
        return page * PAGE_SIZE < all.size();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Reply ok(Object data) {
        return new Reply(0, "成功", data);
    }

    private static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }
}
