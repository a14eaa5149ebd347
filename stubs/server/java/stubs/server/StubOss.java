/*
 * Stand-in for the Aliyun OSS object storage the app uploads monitor videos to (part of the
 * stand-in server, see StubServer). It hands out upload slots, signs the string the OSS SDK
 * builds (OSS header signature: "OSS <AccessKeyId>:<base64(hmac-sha1(secret, stringToSign))>"),
 * checks that signature again on the path-style PUT /<bucket>/<key> it receives, keeps the bytes
 * in memory and serves them back on GET. Written for this project from the app's callers.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Objects live only in this instance's memory and go with it, and the HMAC secret is drawn at
 * random for each instance, so only signatures made by this instance's sign pass the PUT check.
 */
final class StubOss {
    static final String ACCESS_KEY_ID = "STUBOSSKEY";

    /** A slot handed out by get_aliyun_upload_info: who may upload, and where. */
    static final class Slot {
        final String userId, bucket, key;

        Slot(String userId, String bucket, String key) {
            this.userId = userId;
            this.bucket = bucket;
            this.key = key;
        }
    }

    private final byte[] secret = new byte[20];
    private final Map<String, Slot> slots = new HashMap<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final Map<String, String> types = new HashMap<>();

    StubOss() {
        new SecureRandom().nextBytes(secret);
    }

    synchronized String openSlot(String userId, String bucket, String key) {
        String tag = UUID.randomUUID().toString().replace("-", "");
        slots.put(tag, new Slot(userId, bucket, key));
        return tag;
    }

    synchronized Slot slot(String tag) {
        return tag == null ? null : slots.get(tag);
    }

    /** The value the SDK puts in the Authorization header. */
    String sign(String stringToSign) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            byte[] hmac = mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8));
            return "OSS " + ACCESS_KEY_ID + ":" + Base64.getEncoder().encodeToString(hmac);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The OSS string to sign: verb, Content-MD5, Content-Type, Date, the x-oss-* headers
     * (lower-case names, sorted, "name:value") and the resource "/bucket/key".
     */
    static String stringToSign(String method, Map<String, String> lowerHeaders, String bucket, String key) {
        StringBuilder sb = new StringBuilder(method).append('\n');
        sb.append(value(lowerHeaders, "content-md5")).append('\n');
        sb.append(value(lowerHeaders, "content-type")).append('\n');
        sb.append(value(lowerHeaders, "date")).append('\n');
        for (Map.Entry<String, String> e : new TreeMap<>(lowerHeaders).entrySet()) {
            if (e.getKey().startsWith("x-oss-")) {
                sb.append(e.getKey()).append(':').append(e.getValue().trim()).append('\n');
            }
        }
        // The resource ends at the key: query subresources such as ?acl are left out of the string
        // to sign here, unlike OSS, which signs them.
        return sb.append('/').append(bucket).append('/').append(key).toString();
    }

    private static String value(Map<String, String> headers, String name) {
        String value = headers.get(name);
        return value == null ? "" : value.trim();
    }

    synchronized byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    synchronized void putObject(String bucket, String key, byte[] data, String type) {
        objects.put(bucket + "/" + key, data);
        types.put(bucket + "/" + key, type);
    }

    synchronized Map<String, byte[]> objects() {
        return new LinkedHashMap<>(objects);
    }

    /** PUT or GET on /bucket/key (path-style, as the SDK sends it for an IP endpoint). */
    void handle(HttpExchange ex, String bucket, String key) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        // GET and HEAD need no signature in this stub, as on a public-read bucket, and a Range
        // header is ignored, so the whole object always comes back with 200, unlike OSS, which
        // answers a range with 206.
        if ("GET".equals(method) || "HEAD".equals(method)) {
            byte[] data = object(bucket, key);
            if (data == null) {
                error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                return;
            }
            String type;
            synchronized (this) {
                type = types.get(bucket + "/" + key);
            }
            ex.getResponseHeaders().set("Content-Type", type == null || type.isEmpty() ? "application/octet-stream" : type);
            ex.getResponseHeaders().set("ETag", etag(data));
            if ("HEAD".equals(method)) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
                ex.sendResponseHeaders(200, -1);
                ex.close();
                return;
            }
            send(ex, 200, data);
            return;
        }
        // Every other verb, DELETE included, gets 405 here, whereas OSS deletes the object on
        // DELETE.
        if (!"PUT".equals(method)) {
            error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            headers.put(e.getKey().toLowerCase(Locale.ROOT), String.join(",", e.getValue()));
        }
        String auth = headers.get("authorization");
        if (auth == null || auth.isEmpty()) {
            error(ex, 403, "AccessDenied", "Authorization header is missing.");
            return;
        }
        // The Date header is only signed, never checked against the clock, so the stub never
        // answers RequestTimeTooSkewed as OSS does.
        String expected = sign(stringToSign(method, headers, bucket, key));
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), auth.trim().getBytes(StandardCharsets.UTF_8))) {
            error(ex, 403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
            return;
        }
        String md5 = headers.get("content-md5");
        if (md5 != null && !md5.trim().isEmpty()
                && !Base64.getEncoder().encodeToString(md5(body)).equals(md5.trim())) {
            error(ex, 400, "InvalidDigest", "The Content-MD5 you specified was invalid.");
            return;
        }
        putObject(bucket, key, body, headers.get("content-type"));
        ex.getResponseHeaders().set("ETag", etag(body));
        ex.getResponseHeaders().set("x-oss-request-id", requestId());
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String etag(byte[] data) {
        return "\"" + hex(md5(data)).toUpperCase(Locale.ROOT) + "\"";
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.ROOT);
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String id = requestId();
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + id + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.getResponseHeaders().set("x-oss-request-id", id);
        send(ex, status, xml.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
        }
        ex.close();
    }
}
