// Stand-in for the app's server (which can't be had), used by the tests and the start command.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server (which can't be had), used by the tests and the start command.
 * Loads stubs/seed.json (path: system property "kwmfj.seed") and answers the ApiUrls paths on
 * loopback with the envelope {"status","info","data"}. Billing never grants a plan; only the
 * test-only call grantPlan does.
 */
public class StubServer {

    private final HttpServer server;
    private final JsonObject state;
    private final List<String> feedback = new ArrayList<>();

    private StubServer(HttpServer server, JsonObject state) {
        this.server = server;
        this.state = state;
    }

    /** Starts the server on the given port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            String seed = new String(Files.readAllBytes(
                    Paths.get(System.getProperty("kwmfj.seed", "stubs/seed.json"))), StandardCharsets.UTF_8);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            // Seed links and images point at this server: "{server}" becomes its own address.
            seed = seed.replace("{server}", "http://localhost:" + http.getAddress().getPort() + "/");
            StubServer stub = new StubServer(http, JsonParser.parseString(seed).getAsJsonObject());
            http.createContext("/", stub::handle);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer stub = start(Integer.parseInt(System.getProperty("kwmfj.port", "8765")));
        System.out.println("Stub server on http://localhost:" + stub.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Test-only: gives the user of this phone a plan ("A", "B" or "C"). */
    public synchronized void grantPlan(String phone, String plan) {
        user(phone).addProperty("plan", plan);
    }

    public synchronized int likeNum(String id) {
        return find("dynamics", "id", id).get("likeNum").getAsInt();
    }

    public synchronized int lookTimes(String id) {
        return find("dynamics", "id", id).get("lookTimes").getAsInt();
    }

    /** The feedback texts received, in order. */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String type = "application/json; charset=utf-8";
        String text;
        if (path.equals("home") || path.equals("privacy")) {
            type = "text/html; charset=utf-8";
            text = "<html><head><meta charset=\"utf-8\"></head><body><h1>"
                    + (path.equals("home") ? "辅警协警考试题库" : "隐私政策") + "</h1></body></html>";
        } else {
            text = answer(path, params(exchange)).toString();
        }
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> params) {
        JsonObject user = user(params.getOrDefault("phone", ""));
        String id = params.get("id");
        String type = params.getOrDefault("type", "");
        switch (path) {
            case "api/settings":
                return envelope(1, "", state.get("setting"));
            case "api/login":
                if (user == null) {
                    return envelope(2, "该手机号未注册", null);
                }
                if (!user.get("password").getAsString().equals(params.get("password"))) {
                    return envelope(3, "密码错误", null);
                }
                JsonObject answer = user.deepCopy();
                answer.remove("password");
                answer.remove("plan");
                return envelope(1, "登录成功", answer);
            case "api/register":
                if (type.equals("2")) {
                    if (user == null) {
                        return envelope(0, "该手机号未注册", null);
                    }
                    user.addProperty("password", params.get("password"));
                    return envelope(1, "密码已重置", null);
                }
                if (user != null) {
                    return envelope(0, "该手机号已注册", null);
                }
                JsonArray users = state.getAsJsonArray("users");
                JsonObject created = new JsonObject();
                created.addProperty("id", String.valueOf(users.size() + 1));
                created.addProperty("phone", params.get("phone"));
                created.addProperty("password", params.get("password"));
                created.addProperty("token", UUID.randomUUID().toString());
                created.addProperty("nickname", "");
                created.addProperty("avatarUrl", "");
                created.addProperty("plan", "");
                users.add(created);
                return envelope(1, "注册成功", null);
            case "api/courseList":
                return envelope(1, "", state.get("courses"));
            case "api/oneCourse":
                return found(id == null ? state.getAsJsonArray("courses").get(0) : find("courses", "id", id));
            case "api/dynamicList":
                return envelope(1, "", state.get("dynamics"));
            case "api/addLook":
                return add(find("dynamics", "id", id), "lookTimes", 1);
            case "api/doLike":
                return add(find("dynamics", "id", id), "likeNum", type.equals("1") ? 1 : -1);
            case "api/download":
                return found(state.getAsJsonObject("materials").get(type));
            case "api/vipInfo":
                JsonObject vipInfo = new JsonObject();
                vipInfo.addProperty("plan", user == null ? "" : user.get("plan").getAsString());
                return envelope(1, "", vipInfo);
            case "api/vipPay":
                return envelope(0, "支付未完成", null);
            case "api/feedback":
                feedback.add(params.get("content"));
                return envelope(1, "提交成功", null);
            default:
                return envelope(0, "未知接口", null);
        }
    }

    private JsonObject add(JsonObject item, String key, int delta) {
        if (item != null) {
            item.addProperty(key, item.get(key).getAsInt() + delta);
        }
        return found(item);
    }

    private JsonObject found(JsonElement item) {
        return item == null ? envelope(0, "未找到", null) : envelope(1, "", item);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement item : state.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject user(String phone) {
        return find("users", "phone", phone);
    }

    private static JsonObject envelope(int status, String info, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("info", info);
        envelope.add("data", data);
        return envelope;
    }

    /** Form fields of the query string and, for POST, of the form-encoded body. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
