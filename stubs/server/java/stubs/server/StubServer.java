/*
 * Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers every path of the app's api package (StubApi) from data seeded from
 * stubs/server/seed.json, and stores uploads like the Aliyun OSS bucket the app uses (StubOss).
 * The session is the cookie "app-token" set by auth/login. Written for this project from the
 * app's callers. Start: StubServer.main [port, default 8088] [seed file], or new StubServer().start(0)
 * in a test, which returns the base URL ("http://127.0.0.1:<port>/").
 */
package stubs.server;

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

    private final StubOss oss = new StubOss();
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

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (StubApi.PATHS.contains(path)) {
                answer(ex, path);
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
        byte[] body = StubOss.readAll(ex.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        StubApi.Reply r = api.call(path, params, cookie(ex));
        if (r.token != null) {
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + r.token + "; Path=/; HttpOnly");
        }
        reply(ex, 200, r);
    }

    private static void reply(HttpExchange ex, int status, StubApi.Reply r) throws IOException {
        String json = new GsonBuilder().serializeNulls().disableHtmlEscaping().create()
                .toJson(StubApi.m("code", r.code, "msg", r.msg, "data", r.data));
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
        for (String h : headers) {
            for (String c : h.split(";")) {
                String t = c.trim();
                if (t.startsWith(COOKIE + "=")) {
                    return t.substring(COOKIE.length() + 1);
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
