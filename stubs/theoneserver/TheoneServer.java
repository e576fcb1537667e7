// Stand-in for the client SDK's server, which can't be had here: a plain HTTP server on this machine
// that answers BaseFactory's calls as JSON with code, msg and data, keeping what it needs in memory.
// Start: java -cp target/classes theoneserver.TheoneServer [port [currentVersion [updateUrl [forcedUpdate]]]]
package theoneserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class TheoneServer {
    /** Number segments (the first seven digits) that the server knows: provider, province, city. */
    private static final Map<String, String[]> SEGMENTS = new HashMap<>();

    static {
        SEGMENTS.put("1380013", new String[]{"中国移动", "北京", "北京"});
        SEGMENTS.put("1390210", new String[]{"中国移动", "上海", "上海"});
        SEGMENTS.put("1860200", new String[]{"中国联通", "广东", "广州"});
    }

    /** What the server was sent and logged: each feedback and each tracking event. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final AtomicInteger profiles = new AtomicInteger();
    private final HttpServer http;

    public TheoneServer(int port, int currentVersion, String updateUrl, boolean forcedUpdate) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/suggestion", ex -> {
            Map<String, String> form = form(ex);
            if (form.getOrDefault("content", "").isEmpty()) {
                reply(ex, 1, "反馈内容不能为空", null);
            } else {
                log("feedback: " + form);
                reply(ex, 0, "ok", null);
            }
        });
        http.createContext("/feedbackTypes", ex -> reply(ex, 0, "ok",
                "{\"feedbackTypeList\":[{\"id\":1,\"name\":\"功能建议\"},{\"id\":2,\"name\":\"问题反馈\"},{\"id\":3,\"name\":\"其他\"}]}"));
        http.createContext("/userLogin", ex -> {
            Map<String, String> form = form(ex);
            String openId = form.getOrDefault("openId", "");
            if (openId.isEmpty()) {
                reply(ex, 1, "openId不能为空", null);
                return;
            }
            String uId = UUID.nameUUIDFromBytes(openId.getBytes(StandardCharsets.UTF_8)).toString();
            reply(ex, 0, "ok", "{\"uId\":" + quote(uId) + ",\"accessToken\":" + quote(UUID.randomUUID().toString()) + ",\"isVip\":false}");
        });
        http.createContext("/getAddressInfo", ex -> {
            String mobile = form(ex).getOrDefault("mobile", "");
            String[] segment = mobile.matches("\\d{11}") ? SEGMENTS.get(mobile.substring(0, 7)) : null;
            if (segment == null) {
                reply(ex, 1, "未知号码", null);
            } else {
                reply(ex, 0, "ok", "{\"desc\":" + quote(segment[1] + segment[2] + segment[0]) + ",\"provider\":" + quote(segment[0])
                        + ",\"province\":" + quote(segment[1]) + ",\"city\":" + quote(segment[2]) + "}");
            }
        });
        http.createContext("/canNote", ex -> reply(ex, 0, "ok", null));
        http.createContext("/trackingEvent", ex -> {
            Map<String, String> form = form(ex);
            log("tracking: type=" + form.get("type") + " eventName=" + form.get("eventName") + " data=" + form.get("data"));
            if (form.getOrDefault("eventName", "").isEmpty()) {
                reply(ex, 1, "eventName不能为空", null);
            } else {
                reply(ex, 0, "ok", null);
            }
        });
        http.createContext("/appUpdate", ex -> reply(ex, 0, "ok", "{\"currentVersion\":" + currentVersion
                + ",\"updateUrl\":" + quote(updateUrl) + ",\"forcedUpdate\":" + forcedUpdate + "}"));
        http.createContext("/virtualInfo", ex -> {
            int n = profiles.incrementAndGet();
            reply(ex, 0, "ok", "{\"avatar\":" + quote("http://localhost:" + port + "/avatar/" + n + ".png")
                    + ",\"nickName\":" + quote("玩家" + n) + "}");
        });
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void log(String line) {
        received.add(line);
        System.out.println(line);
    }

    private static Map<String, String> form(HttpExchange ex) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        Scanner scanner = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String body = scanner.hasNext() ? scanner.next() : "";
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange ex, int code, String msg, String data) throws IOException {
        byte[] json = ("{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, json.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(json);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        int currentVersion = args.length > 1 ? Integer.parseInt(args[1]) : 2;
        String updateUrl = args.length > 2 ? args[2] : "http://localhost:" + port + "/app.apk";
        new TheoneServer(port, currentVersion, updateUrl, args.length > 3 && Boolean.parseBoolean(args[3]));
        System.out.println("TheoneServer listening on http://localhost:" + port + "/");
    }
}
