/*
 * Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers every path of the app's api package (StubApi) from data seeded from
 * stubs/server/seed.json, and stores uploads like the Aliyun OSS bucket the app uses (StubOss).
 * It also serves the pictures the data names (img/NAME.png) and takes the app's start-up report
 * (a GET of the base address with the report's data as its query), and a file that comes as
 * a download (h5.txt) for the in-app browser.
 * The session is the cookie "app-token" set by auth/login. Written for this project from the
 * app's callers. Start: StubServer.main [port, default 8088] [seed file], or new StubServer().start(0)
 * in a test, which returns the base URL ("http://127.0.0.1:<port>/").
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    private static final String COOKIE = "app-token";
    /** The server's H5 pages the app links to, each path followed by its name: a page with that name. */
    private static final Map<String, Object> H5 = StubApi.map("apply", "找回密码", "application", "投放方注册",
            "help/cinemament", "用户协议", "help/privacy", "隐私政策", "help/guide", "平台使用说明");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final StubOss oss = new StubOss();
    private final List<String> imageReferers = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<Map<String, String>> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final StubApi api;
    private HttpServer http;
    private ExecutorService pool;
    private String base;

    /** Seeds from stubs/server/seed.json under the working directory (the project root). */
    public StubServer() throws IOException {
        this(DEFAULT_SEED);
    }

    public StubServer(String seedPath) throws IOException {
        api = new StubApi(seedPath, oss);
    }

    /** Binds 127.0.0.1:port (0 = a free port) and returns the base URL, ending in "/". */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        api.setBase(base);
        return base;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public String baseUrl() {
        return base;
    }

    /** Stored objects by "bucket/key" (uploads, and an upgrade's APK). */
    public Map<String, byte[]> objects() {
        return oss.objects();
    }

    /** One entry per ad reported through upload_monitor_info_v2, with the form fields and "date". */
    public List<Map<String, String>> monitorRecords() {
        return api.records();
    }

    /** Makes check_upgrade offer this APK (served by this server); a null apk means no upgrade. */
    public void setUpgrade(String title, String msg, boolean force, byte[] apk) {
        api.setUpgrade(title, msg, force, apk);
    }

    /** Ends every session: the app's next call is answered as logged out. */
    public void endSessions() {
        api.endSessions();
    }

    /** Registration id each user's device was bound with (push/bind_user_device), by account. */
    public Map<String, String> boundDevices() {
        return api.devices();
    }

    /** The Referer header of each picture request (null where there was none), in order. */
    public List<String> imageReferers() {
        return imageReferers;
    }

    /** The query of each start-up report (a GET of the base address with its data), in order. */
    public List<Map<String, String>> reports() {
        return reports;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("img/") && path.endsWith(".png")) {
                imageReferers.add(ex.getRequestHeaders().getFirst("Referer"));
                picture(ex, path.substring(4, path.length() - 4));
                return;
            }
            if (path.isEmpty() && ex.getRequestURI().getRawQuery() != null) {
                Map<String, String> report = new HashMap<>();
                parse(ex.getRequestURI().getRawQuery(), report);
                reports.add(report);
                reply(ex, 200, new StubApi.Reply(0, "", null));
                return;
            }
            if (StubApi.PATHS.contains(path)) {
                answer(ex, path);
                return;
            }
            if (path.equals("h5.txt")) {
                download(ex);
                return;
            }
            Object page = H5.get(path);
            if (page != null) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page
                        + "</title></head><body>" + page + "</body></html>";
                ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
                StubOss.send(ex, 200, html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            int slash = path.indexOf('/');
            if (slash > 0 && slash < path.length() - 1) {
                oss.handle(ex, path.substring(0, slash), path.substring(slash + 1));
                return;
            }
            reply(ex, 404, new StubApi.Reply(404, "接口不存在", null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, new StubApi.Reply(500, "服务器错误", null));
        }
    }

    private void answer(HttpExchange ex, String path) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        StubApi.Reply reply = api.call(path, params, cookie(ex));
        if (reply.token != null) {
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + reply.token + "; Path=/; HttpOnly");
        }
        reply(ex, 200, reply);
    }

    /** A file an H5 page may link to, which comes as a download. */
    private static void download(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/plain;charset=UTF-8");
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=h5.txt");
        StubOss.send(ex, 200, "h5".getBytes(StandardCharsets.UTF_8));
    }

    /** A picture for a name: a plain square in a colour of its own. */
    private static void picture(HttpExchange ex, String name) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x3C8EFF ^ (name.hashCode() & 0xC0C0C0);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        StubOss.send(ex, 200, png.toByteArray());
    }

    private static void reply(HttpExchange ex, int status, StubApi.Reply reply) throws IOException {
        String json = GSON.toJson(StubApi.map("code", reply.code, "msg", reply.msg, "data", reply.data));
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        StubOss.send(ex, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String cookie(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                String pair = part.trim();
                if (pair.startsWith(COOKIE + "=")) {
                    return pair.substring(COOKIE.length() + 1);
                }
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        StubServer server = new StubServer(args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("Stand-in server at " + server.start(port));
    }
}
