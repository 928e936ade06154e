// Stand-in for the app's ASP.NET backend (Regist.ashx, Login.ashx, GetMenu.ashx,
// GetUpdatedProduct.ashx, VersionAndroid.ashx under /api) and its image/video file server.
// Data comes from data.json beside this folder's files/; registered users live while it runs.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    private static final int OK = 2000;

    private final Path folder;
    private final JsonObject data;
    private final Map<String, String> users = new ConcurrentHashMap<String, String>();
    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private BackendServer(File folder, int port) throws IOException {
        this.folder = folder.getAbsoluteFile().toPath().normalize();
        try (Reader reader = new InputStreamReader(
                Files.newInputStream(this.folder.resolve("data.json")), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            users.put(u.get("username").getAsString(), u.get("password").getAsString());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port), serving data.json and files/ of folder. */
    public static BackendServer start(File folder, int port) throws IOException {
        BackendServer backend = new BackendServer(folder, port);
        backend.server.start();
        return backend;
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8000;
        BackendServer backend = start(new File("stubs/backend"), port);
        System.out.println(backend.rootUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.startsWith("/api/")) {
                String body = readAll(exchange.getRequestBody());
                JsonObject reply = api(path.substring(5), form(body));
                send(exchange, 200, "application/json; charset=utf-8",
                        reply.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                Path file = folder.resolve(path.substring(1)).normalize();
                if (file.startsWith(folder) && Files.isRegularFile(file)) {
                    String type = path.endsWith(".png") ? "image/png"
                            : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
                    send(exchange, 200, type, Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject api(String name, Map<String, String> form) {
        if (name.equals("Regist.ashx")) {
            if (users.putIfAbsent(String.valueOf(form.get("username")), String.valueOf(form.get("password"))) != null) {
                return refuse("用户名已存在");
            }
            return ok();
        }
        if (name.equals("Login.ashx")) {
            String password = users.get(String.valueOf(form.get("username")));
            if (password == null) return refuse("用户不存在");
            if (!password.equals(form.get("password"))) return refuse("密码错误");
            String token = UUID.randomUUID().toString();
            tokens.put(token, form.get("username"));
            JsonObject info = new JsonObject();
            info.addProperty("Token", token);
            info.addProperty("ImageServer", rootUrl() + "/");
            info.addProperty("UpdateTime", newestChange());
            info.addProperty("CompanyName", data.get("company").getAsString());
            info.addProperty("L2Password", data.get("l2Password").getAsString());
            JsonObject reply = ok();
            reply.add("data", info);
            return reply;
        }
        if (name.equals("VersionAndroid.ashx")) {
            JsonObject reply = ok();
            reply.add("data", data.get("versions"));
            return reply;
        }
        if (!tokens.containsKey(String.valueOf(form.get("token")))) return refuse("登录已失效，请重新登录");
        if (name.equals("GetMenu.ashx")) {
            JsonObject reply = ok();
            reply.add("list", data.get("classes"));
            return reply;
        }
        if (name.equals("GetUpdatedProduct.ashx")) {
            String since = form.get("LocalUpdateTime") == null ? "" : form.get("LocalUpdateTime");
            JsonArray list = new JsonArray();
            for (JsonElement p : data.getAsJsonArray("products")) {
                if (p.getAsJsonObject().get("UpdateTime").getAsString().compareTo(since) > 0) list.add(p);
            }
            JsonArray delIds = new JsonArray();
            for (JsonElement d : data.getAsJsonArray("deleted")) {
                JsonObject del = d.getAsJsonObject();
                if (del.get("UpdateTime").getAsString().compareTo(since) > 0) delIds.add(del.get("ProductId"));
            }
            JsonObject reply = ok();
            reply.add("list", list);
            reply.add("delIds", delIds);
            return reply;
        }
        return refuse("未知接口");
    }

    private String newestChange() {
        String newest = "";
        for (String key : new String[] {"products", "deleted"}) {
            for (JsonElement e : data.getAsJsonArray(key)) {
                String time = e.getAsJsonObject().get("UpdateTime").getAsString();
                if (time.compareTo(newest) > 0) newest = time;
            }
        }
        return newest;
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", OK);
        reply.addProperty("info", "成功");
        return reply;
    }

    private static JsonObject refuse(String info) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 4000);
        reply.addProperty("info", info);
        return reply;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (body.startsWith("{")) return map;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
