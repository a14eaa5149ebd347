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
    private final LocalDate startDay = LocalDate.now();
    private final long startTime = System.currentTimeMillis();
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
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            db = new Gson().fromJson(reader, Seed.class);
        }
    }

    void setBase(String base) {
        this.base = base;
    }

    synchronized List<Map<String, String>> records() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> record : records) {
            copy.add(new LinkedHashMap<>(record));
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
        upgrade = map("hasForceUpgrade", force, "upgradeTitle", title, "upgradeMsg", msg,
                "downloadUrl", base + RELEASE_BUCKET + "/" + key, "applinkData", "",
                "checkCode", StubOss.hex(StubOss.md5(apk)));
    }

    /** Forgets every session, as a restart of the server does. */
    synchronized void endSessions() {
        sessions.clear();
    }

    synchronized Reply call(String path, Map<String, String> params, String token) {
        switch (path) {
            case "auth/login":
                return login(params);
            case "auth/logout":
                if (token != null) {
                    sessions.remove(token);
                }
                return ok(map());
            case "common/app_config":
                return ok(map("imgProxy", null));
            case "common/check_upgrade":
                return ok(upgrade);
            default:
                break;
        }
        if (token == null || token.isEmpty()) {
            return fail(-10000, "请先登录");
        }
        Session session = sessions.get(token);
        if (session == null) {
            return fail(-10001, "登录已失效，请重新登录");
        }
        String companyId = account(session.user, session.accountId).companyId;
        switch (path) {
            case "customer/accounts/auto_login":
                return ok(userBean(session));
            case "customer/accounts/get_company_list":
                return companyList(session);
            case "customer/accounts/change_company":
                return changeCompany(session, params.get("accountId"));
            case "customer/companies/company":
                return companyDetail(companyId);
            case "push/notifyList":
                return notifyList(companyId, page(params));
            case "push/has_new_message":
                for (Message msg : db.messages) {
                    if (msg.companyId.equals(companyId) && !msg.read) {
                        return ok(map());
                    }
                }
                return fail(1, "暂无新消息");
            case "push/bind_user_device":
                devices.put(session.user.account, params.get("jpushId"));
                return ok(map());
            case "xadvert/order/list":
                return orderList(companyId, page(params), "1".equals(params.get("orderType")));
            case "xadvert/account/order_category_info":
                return orderNav(companyId);
            case "xadvert/order/orderDetail":
                return orderDetail(companyId, params.get("orderId"));
            case "xadvert/order/orderDetail_cinema_list":
                return orderCinemas(companyId, params.get("orderId"));
            case "xadvert/order/confirmOrder":
                return decide(companyId, params.get("orderId"), params.get("cinemaIds"), 1);
            case "xadvert/order/rejectOrder":
                return decide(companyId, params.get("orderId"), params.get("cinemaIds"), 2);
            case "xadvert/offShelf/off_shelf_list":
                return offShelfList(companyId, page(params));
            case "xadvert/offShelf/removed_order":
                return removeOffShelf(companyId, params);
            case "xadvert/monitor/cinema_list_by_company":
                return nearestCinemas(companyId, params);
            case "xadvert/monitor/get_ad_info_by_cinema_v2":
                return cinemaAds(companyId, params.get("cinemaId"));
            case "xadvert/monitor/list":
                return monitorList(companyId, page(params), "2".equals(params.get("dateType")) ? 1 : 0);
            case "xadvert/monitor/list_by_cinema":
                return planList(companyId, params.get("cinemaId"), page(params));
            case "xadvert/monitor/detail":
                return monitorDetail(companyId, params.get("cinemaId"), "2".equals(params.get("dateType")) ? 1 : 0);
            case "xadvert/monitor/upload_monitor_info_v2":
                return uploadMonitor(session, companyId, params);
            case "common/get_aliyun_upload_info":
                return uploadInfo(session, params.get("fileExtension"));
            case "common/get_aliyun_upload_signature":
                return uploadSignature(session, params.get("uploadTag"), params.get("contentToSign"));
            default:
                return fail(404, "接口不存在");
        }
    }

    // ---- accounts ----

    private Reply login(Map<String, String> params) {
        String account = params.get("account") == null ? "" : params.get("account").trim();
        String password = params.get("password") == null ? "" : params.get("password");
        if (account.isEmpty() || password.isEmpty()) {
            return fail(1000, "请输入账号和密码");
        }
        for (User u : db.users) {
            if (u.account.equals(account) && u.password.equals(password)) {
                Session session = new Session(u, u.accounts.get(0).accountId);
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, session);
                Reply reply = ok(userBean(session));
                reply.token = token;
                return reply;
            }
        }
        return fail(1001, "账号或密码错误");
    }

    private Map<String, Object> userBean(Session session) {
        Account account = account(session.user, session.accountId);
        Company company = company(account.companyId);
        return map("userId", session.user.userId, "accountName", session.user.accountName, "email", session.user.email,
                "phoneNum", session.user.phoneNum, "companyName", company.companyName, "companyLogo", null,
                "authStatus", company.authStatus, "selectCompanyInfo", companyBean(account), "canMonitor", session.user.canMonitor,
                "systemList", session.user.systemList);
    }

    private Map<String, Object> companyBean(Account account) {
        return map("accountId", account.accountId, "companyId", account.companyId, "companyName", company(account.companyId).companyName);
    }

    private Reply companyList(Session session) {
        List<Object> list = new ArrayList<>();
        for (Account a : session.user.accounts) {
            list.add(companyBean(a));
        }
        return ok(map("totalCount", list.size(), "companyList", list));
    }

    private Reply changeCompany(Session session, String accountId) {
        if (account(session.user, accountId) == null) {
            return fail(3001, "无权切换到该公司");
        }
        session.accountId = accountId;
        return ok(userBean(session));
    }

    private Reply companyDetail(String companyId) {
        Company company = company(companyId);
        return ok(map("accountTypeShow", company.accountTypeShow, "businessName", company.businessName,
                "companyAddress", company.companyAddress, "companyName", company.companyName, "contact", company.contact,
                "contactTel", company.contactTel, "email", company.email));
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
            rows.add(map("messageId", msg.messageId, "notifyTypeShow", msg.notifyTypeShow,
                    "publishTime", startTime - msg.minutesAgo * 60000L, "messageContent", msg.messageContent,
                    "applinkData", msg.applinkData.isEmpty() || msg.applinkData.contains("://") ? msg.applinkData : base + msg.applinkData,
                    "icon", msg.icon == null ? null : map("source", "melbedor", "url", base + "img/" + msg.icon + ".png")));
        }
        return ok(map("hasMore", hasMore(all, page), "notifyList", rows));
    }

    // ---- orders ----

    private int orderStatus(Order order) {
        boolean taken = false;
        for (OrderCinema oc : order.cinemas) {
            if (oc.status == 3) {
                return 1;
            }
            taken |= oc.status == 1;
        }
        if (!taken) {
            return 3;
        }
        LocalDate today = LocalDate.now();
        if (today.isBefore(day(order.beginDay))) {
            return 2;
        }
        return today.isAfter(day(order.beginDay + order.days - 1)) ? 9 : 7;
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
            LocalDate begin = day(o.beginDay);
            int status = orderStatus(o);
            rows.add(map("orderId", o.orderId, "monthShow", begin.getMonthValue() + "月",
                    "dayShow", String.format("%02d", begin.getDayOfMonth()), "beginShow", "投放期 " + period(o.beginDay, o.days),
                    "orderStatus", status, "orderStatusShow", statusShow(status), "orderDesc", o.orderDesc,
                    "videoUrl", o.videoUrl == null ? "" : base + o.videoUrl, "settleTypeShow", o.settleTypeShow,
                    "personAndProfitShow", o.personAndProfitShow));
        }
        return ok(map("categoryNum", pendingOrders(companyId), "hasMore", hasMore(all, page), "orderlist", rows));
    }

    private Reply orderNav(String companyId) {
        int plans = 0;
        for (Plan pl : plans(companyId)) {
            plans += active(pl, LocalDate.now()) ? 1 : 0;
        }
        List<Object> list = new ArrayList<>();
        list.add(map("categoryName", "订单", "categoryNum", pendingOrders(companyId), "categoryType", 1));
        list.add(map("categoryName", "监播", "categoryNum", plans, "categoryType", 2));
        list.add(map("categoryName", "下架", "categoryNum", pendingOffShelf(companyId), "categoryType", 3));
        return ok(map("categoryList", list));
    }

    private Reply orderDetail(String companyId, String orderId) {
        Order order = order(companyId, orderId);
        if (order == null) {
            return fail(2001, "订单不存在");
        }
        int status = orderStatus(order);
        int[] count = new int[4];
        StringBuilder names = new StringBuilder();
        for (OrderCinema oc : order.cinemas) {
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
        for (String id : order.movieIds) {
            Movie movie = movie(id);
            movies.add(map("movieId", movie.movieId, "movieName", movie.movieName, "coverUrl", null));
            movieNames.append("《").append(movie.movieName).append("》");
        }
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        return ok(map("orderId", order.orderId, "orderStatus", status, "orderStatusShow", statusShow(status),
                "showDuration", day(order.beginDay).format(format) + " - " + day(order.beginDay + order.days - 1).format(format),
                "showDayTip", order.showDayTip, "showDurationTip", order.showDurationTip, "orderDesc", order.orderDesc,
                "videoUrl", order.videoUrl == null ? "" : base + order.videoUrl, "settleTypeShow", order.settleTypeShow,
                "personAndProfitShow", order.personAndProfitShow, "cinemaListShow", names.toString(),
                "movieListShow", movies.isEmpty() ? "全部影片" : movieNames.toString(),
                "cinemaListOrderStatusInfo", "已接单" + count[1] + "家，待接单" + count[3] + "家，已拒绝" + count[2] + "家",
                "movieList", movies));
    }

    private Reply orderCinemas(String companyId, String orderId) {
        Order order = order(companyId, orderId);
        if (order == null) {
            return fail(2001, "订单不存在");
        }
        List<Object> list = new ArrayList<>();
        int open = 0;
        for (OrderCinema oc : order.cinemas) {
            Cinema cinema = cinema(oc.cinemaId);
            open += oc.status == 3 ? 1 : 0;
            list.add(map("cinemaName", cinema.cinemaName, "cinemaCode", cinema.cinemaCode, "cinemaId", cinema.cinemaId,
                    "hasSelect", oc.status == 1, "cinemaOrderStatus", oc.status,
                    "deliveryTip", oc.shows > 0 ? "预计投放" + oc.shows + "场" : "无投放权限"));
        }
        return ok(map("cinemaList", list, "cinemaCountTip", "共" + list.size() + "家影院，待接单" + open + "家"));
    }

    /** Takes (status 1) or refuses (status 2) the order for the listed cinemas, all or none. */
    private Reply decide(String companyId, String orderId, String cinemaIds, int status) {
        Order order = order(companyId, orderId);
        if (order == null) {
            return fail(2001, "订单不存在");
        }
        if (cinemaIds == null || cinemaIds.trim().isEmpty()) {
            return fail(2002, "请选择影院");
        }
        List<OrderCinema> chosen = new ArrayList<>();
        for (String id : cinemaIds.split(",")) {
            OrderCinema found = null;
            for (OrderCinema oc : order.cinemas) {
                if (oc.cinemaId.equals(id.trim())) {
                    found = oc;
                }
            }
            if (found == null || found.status != 3) {
                Cinema cinema = cinema(id.trim());
                return fail(2003, (cinema == null ? id.trim() : cinema.cinemaName) + "当前不可操作");
            }
            chosen.add(found);
        }
        for (OrderCinema oc : chosen) {
            oc.status = status;
        }
        return new Reply(0, status == 1 ? "接单成功" : "已拒绝接单", map());
    }

    // ---- off shelf ----

    private List<OffShelf> offShelf(String companyId) {
        List<OffShelf> list = new ArrayList<>();
        for (OffShelf offShelf : db.offShelf) {
            if (order(companyId, offShelf.orderId) != null) {
                list.add(offShelf);
            }
        }
        return list;
    }

    private int pendingOffShelf(String companyId) {
        int n = 0;
        for (OffShelf offShelf : offShelf(companyId)) {
            for (OffCinema oc : offShelf.cinemas) {
                n += oc.status == 1 ? 1 : 0;
            }
        }
        return n;
    }

    private Reply offShelfList(String companyId, int page) {
        List<OffShelf> all = offShelf(companyId);
        List<Object> rows = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (OffShelf offShelf : slice(all, page)) {
            LocalDate date = day(offShelf.offDay);
            List<Object> cinemas = new ArrayList<>();
            for (OffCinema oc : offShelf.cinemas) {
                cinemas.add(map("cinemaId", oc.cinemaId, "cinemaName", cinema(oc.cinemaId).cinemaName, "status", oc.status));
            }
            String tip = date.isBefore(today) ? "已过下架日期，请尽快下架" : date.isEqual(today) ? "今日需下架" : "请在下架日当天下架";
            rows.add(map("videoId", offShelf.videoId, "videoName", offShelf.videoName, "orderId", offShelf.orderId,
                    "resourceId", offShelf.resourceId, "offDate", date.toString(),
                    "offDateShow", "下架日期：" + date.getMonthValue() + "月" + date.getDayOfMonth() + "日",
                    "offDateTip", tip, "cinemaList", cinemas));
        }
        List<Object> statuses = new ArrayList<>();
        statuses.add(map("key", "1", "value", "待下架"));
        statuses.add(map("key", "2", "value", "已下架"));
        return ok(map("hasMore", hasMore(all, page), "pendOffShelfNum", pendingOffShelf(companyId),
                "videoList", rows, "orderStatusList", statuses));
    }

    private Reply removeOffShelf(String companyId, Map<String, String> params) {
        for (OffShelf offShelf : offShelf(companyId)) {
            if (offShelf.resourceId.equals(params.get("resourceId")) && offShelf.orderId.equals(params.get("orderId"))
                    && day(offShelf.offDay).toString().equals(params.get("offDate"))) {
                for (OffCinema oc : offShelf.cinemas) {
                    if (oc.cinemaId.equals(params.get("cinemaId"))) {
                        if (oc.status != 1) {
                            return fail(2102, "该影院已下架");
                        }
                        oc.status = 2;
                        return new Reply(0, "下架成功", map());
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

    private boolean active(Plan pl, LocalDate date) {
        return !date.isBefore(day(pl.beginDay)) && !date.isAfter(day(pl.beginDay + pl.days - 1));
    }

    private Reply nearestCinemas(String companyId, Map<String, String> params) {
        final double lat = number(params.get("curBaiduLat")), lon = number(params.get("curBaiduLon"));
        List<Cinema> list = cinemas(companyId);
        if (lat != 0 || lon != 0) {
            // Near means within NEAR_KM; with no position (0, 0) every cinema of the company comes.
            list.removeIf(c -> distance(lat, lon, c) > NEAR_KM);
            list.sort((a, b) -> Double.compare(distance(lat, lon, a), distance(lat, lon, b)));
        }
        List<Object> rows = new ArrayList<>();
        for (Cinema c : list) {
            rows.add(map("cinemaId", c.cinemaId, "cinemaName", c.cinemaName,
                    "orderCountShow", "订单" + ordersAt(c.cinemaId, LocalDate.now()) + "个"));
        }
        return ok(map("cinemaList", rows));
    }

    /** Orders taken by the cinema that run on that date. */
    private int ordersAt(String cinemaId, LocalDate date) {
        int n = 0;
        for (Order o : db.orders) {
            for (OrderCinema oc : o.cinemas) {
                if (oc.cinemaId.equals(cinemaId) && oc.status == 1
                        && !date.isBefore(day(o.beginDay)) && !date.isAfter(day(o.beginDay + o.days - 1))) {
                    n++;
                }
            }
        }
        return n;
    }

    private List<Plan> plansAt(String cinemaId, LocalDate date) {
        List<Plan> list = new ArrayList<>();
        for (Plan pl : db.plans) {
            if (pl.cinemaIds.contains(cinemaId) && (date == null || active(pl, date))) {
                list.add(pl);
            }
        }
        return list;
    }

    private Cinema ownCinema(String companyId, String cinemaId) {
        Cinema cinema = cinemaId == null ? null : cinema(cinemaId);
        return cinema != null && cinema.companyId.equals(companyId) ? cinema : null;
    }

    private Reply cinemaAds(String companyId, String cinemaId) {
        if (ownCinema(companyId, cinemaId) == null) {
            return fail(2201, "影院不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (Plan pl : plansAt(cinemaId, LocalDate.now())) {
            if (pl.movieIds.isEmpty()) {
                rows.add(map("videoId", pl.videoId, "videoShow", pl.adName + "（全部影片）", "movieId", "-1", "planId", pl.planId));
            }
            for (String mid : pl.movieIds) {
                rows.add(map("videoId", pl.videoId, "videoShow", pl.adName + "《" + movie(mid).movieName + "》",
                        "movieId", mid, "planId", pl.planId));
            }
        }
        return ok(map("videoList", rows));
    }

    private Reply monitorList(String companyId, int page, int dayOffset) {
        LocalDate date = LocalDate.now().plusDays(dayOffset);
        List<Cinema> all = cinemas(companyId);
        List<Object> rows = new ArrayList<>();
        for (Cinema c : slice(all, page)) {
            rows.add(map("adCountShow", "广告" + plansAt(c.cinemaId, date).size() + "条",
                    "orderCountShow", "订单" + ordersAt(c.cinemaId, date) + "个", "cinemaName", c.cinemaName,
                    "coverUrl", "", "cinemaId", c.cinemaId));
        }
        return ok(map("hasMore", hasMore(all, page), "cinemaList", rows));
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
            for (Map<String, String> record : records) {
                if (record.get("planId").equals(pl.planId) && (cinemaId == null || cinemaId.isEmpty() || record.get("cinemaId").equals(cinemaId))) {
                    days.add(record.get("date"));
                }
            }
            StringBuilder movies = new StringBuilder();
            for (String mid : pl.movieIds) {
                movies.append("《").append(movie(mid).movieName).append("》");
            }
            rows.add(map("deliveryPeriod", period(pl.beginDay, pl.days), "adName", pl.adName, "adTypeShow", pl.adTypeShow,
                    "monitorRequire", pl.monitorRequire, "monitorProgressShow", "已监播" + days.size() + "/" + pl.days + "天",
                    "movieListShow", movies.length() == 0 ? "全部影片" : movies.toString()));
        }
        return ok(map("categoryNum", list.size(), "adList", rows));
    }

    private Reply monitorDetail(String companyId, String cinemaId, int dayOffset) {
        Cinema cinema = ownCinema(companyId, cinemaId);
        if (cinema == null) {
            return fail(2201, "影院不存在");
        }
        LocalDate date = LocalDate.now().plusDays(dayOffset);
        List<Plan> plans = plansAt(cinemaId, date);
        Map<String, List<Plan>> groups = new LinkedHashMap<>();
        for (Plan pl : plans) {
            for (String mid : pl.movieIds.isEmpty() ? Collections.singletonList("-1") : pl.movieIds) {
                groups.computeIfAbsent(mid, k -> new ArrayList<>()).add(pl);
            }
        }
        List<Object> movies = new ArrayList<>();
        for (Map.Entry<String, List<Plan>> group : groups.entrySet()) {
            int done = 0;
            List<Object> ads = new ArrayList<>();
            for (Plan pl : group.getValue()) {
                ads.add(map("adName", pl.adName));
                for (Map<String, String> record : records) {
                    if (record.get("planId").equals(pl.planId) && record.get("movieId").equals(group.getKey())
                            && record.get("cinemaId").equals(cinemaId) && record.get("date").equals(date.toString())) {
                        done++;
                        break;
                    }
                }
            }
            int status = done == 0 ? 1 : done < ads.size() ? 2 : 3;
            movies.add(map("movieId", group.getKey(), "movieName", "-1".equals(group.getKey()) ? "全部影片" : movie(group.getKey()).movieName,
                    "movieStatus", status, "movieStatusShow", status == 1 ? "待监播" : status == 2 ? "部分已监播" : "已监播", "adList", ads));
        }
        return ok(map("adCountShow", "广告" + plans.size() + "条", "cinemaId", cinema.cinemaId, "cinemaName", cinema.cinemaName,
                "orderCountShow", "订单" + ordersAt(cinemaId, date) + "个", "movieList", movies));
    }

    private Reply uploadMonitor(Session session, String companyId, Map<String, String> params) {
        String cinemaId = params.get("cinemaId");
        if (ownCinema(companyId, cinemaId) == null) {
            return fail(2201, "影院不存在");
        }
        String url = emptyIfNull(params.get("videoUrl"));
        String rel = url.startsWith(base) ? url.substring(base.length()) : "";
        int slash = rel.indexOf('/');
        if (slash < 0 || oss.object(rel.substring(0, slash), rel.substring(slash + 1)) == null) {
            return fail(2301, "监播视频未上传");
        }
        String adList = emptyIfNull(params.get("adList"));
        if (adList.isEmpty()) {
            return fail(2302, "请选择监播的广告");
        }
        List<String[]> ads = new ArrayList<>();
        for (String item : adList.split("\\|")) {
            String[] ad = item.split(",");
            if (ad.length != 3 || !isAdOf(cinemaId, ad[0].trim(), ad[1].trim(), ad[2].trim())) {
                return fail(2303, "广告信息有误：" + item);
            }
            ads.add(ad);
        }
        for (String[] ad : ads) {
            Map<String, String> record = new LinkedHashMap<>();
            record.put("accountId", session.accountId);
            record.put("cinemaId", cinemaId);
            record.put("planId", ad[0].trim());
            record.put("movieId", ad[1].trim());
            record.put("videoId", ad[2].trim());
            record.put("videoUrl", url);
            record.put("fileSize", emptyIfNull(params.get("fileSize")));
            record.put("curBaiduLat", emptyIfNull(params.get("curBaiduLat")));
            record.put("curBaiduLon", emptyIfNull(params.get("curBaiduLon")));
            record.put("date", LocalDate.now().toString());
            records.add(record);
        }
        return new Reply(0, "上传成功", map());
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

    private Reply uploadInfo(Session session, String ext) {
        if (ext == null || !ext.matches("[A-Za-z0-9]{1,8}")) {
            return fail(2401, "不支持的文件类型");
        }
        String key = "monitor/" + LocalDate.now().toString().replace("-", "") + "/" + session.accountId + "-"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "." + ext.toLowerCase();
        String tag = oss.openSlot(session.user.userId, BUCKET, key);
        return ok(map("bucket", BUCKET, "endpoint", base.substring(0, base.length() - 1), "objectKey", key,
                "fileUrl", base + BUCKET + "/" + key, "uploadTag", tag));
    }

    /** Signs only a PUT of the object the tag was handed out for. */
    private Reply uploadSignature(Session session, String tag, String content) {
        StubOss.Slot slot = oss.slot(tag);
        if (slot == null || !slot.userId.equals(session.user.userId)) {
            return fail(2402, "上传凭证无效");
        }
        if (content == null || !content.startsWith("PUT\n") || !content.endsWith("\n/" + slot.bucket + "/" + slot.key)) {
            return fail(2403, "签名内容与上传凭证不符");
        }
        return ok(map("signatureCode", oss.sign(content)));
    }

    // ---- helpers ----

    private LocalDate day(int offset) {
        return startDay.plusDays(offset);
    }

    private String period(int beginDay, int days) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("MM.dd");
        return day(beginDay).format(format) + "-" + day(beginDay + days - 1).format(format);
    }

    private Account account(User user, String accountId) {
        for (Account a : user.accounts) {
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
    private static double distance(double lat, double lon, Cinema cinema) {
        double dLat = Math.toRadians(cinema.lat - lat), dLon = Math.toRadians(cinema.lon - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(cinema.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double number(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int page(Map<String, String> params) {
        int n = (int) number(params.get("pageIndex"));
        return n < 1 ? 1 : n;
    }

    private static <T> List<T> slice(List<T> all, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    private static boolean hasMore(List<?> all, int page) {
        return page * PAGE_SIZE < all.size();
    }

    private static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    static Map<String, Object> map(Object... kv) {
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
