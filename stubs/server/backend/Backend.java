package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import cn.com.belmerio.appui.jyhd.http.Connector;
import com.melroza.circledemo.utils.Base;

/**
 * Stand-in for the kindergarten's HTTP backend (the wx, manage and image hosts, which can't be had
 * here): a JDK HttpServer on 127.0.0.1 and a free port. Its records are read from data.json beside
 * this file; each path the app calls (and each Option= of the .ashx services) has a handler that
 * computes the answer from the records and the request, in the field names the app's DTOs read;
 * each write changes the records. Images and videos are served under /img/ and /video/ from the
 * files in those folders and from what was uploaded.
 */
public class Backend {
    static final File HOME = new File("stubs/server/backend");

    /** One handler a path: the request in, the answer out (JSON, or a String of HTML for a web page). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    final JsonObject data;
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;

    public Backend() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(HOME, "data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        AccountRoutes.register(this);
        AccountRoutes.registerProfile(this);
        AccountRoutes.registerContacts(this);
        AttendanceRoutes.register(this);
        AlbumRoutes.register(this);
        CameraRoutes.register(this);
        EvaluationRoutes.register(this);
        ScheduleRoutes.register(this);
        HomeworkRoutes.register(this);
        BusRoutes.register(this);
        CheckRoutes.register(this);
        NoticeRoutes.register(this);
        PaymentRoutes.register(this);
        CircleRoutes.register(this);
    }

    /** Starts a backend and points the app at it. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server.start();
        backend.point();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The app's setting: its server addresses all lead here. */
    public void point() {
        Connector.URL = url();
        Connector.URLS = url();
        Connector.IMGURL = url();
        Connector.upUrl();
        Base.URL = url();
    }

    public void stop() {
        server.stop(0);
    }

    /** path is the part before '?', or for an .ashx service "path?Option=name". */
    void route(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    public JsonObject data() {
        return data;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/") || path.startsWith("/video/")) {
                image(exchange, path);
                return;
            }
            String key = path.toLowerCase(Locale.ROOT);
            if (key.endsWith(".ashx")) key += "?option=" + request.param("Option").toLowerCase(Locale.ROOT);
            Handler handler = routes.get(key);
            if (handler == null) {
                send(exchange, 404, "text/plain", "no such service".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (this) {
                answer = handler.handle(request);
            }
            if (answer instanceof String) send(exchange, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            else send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void image(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = uploads.get(path);
        File file = new File(HOME, path.substring(1));
        if (bytes == null && file.isFile()) bytes = Files.readAllBytes(file.toPath());
        if (bytes == null) send(exchange, 404, "text/plain", new byte[0]);
        else send(exchange, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "image/jpeg", bytes);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- helpers the handlers share ----

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        answer.addProperty("description", "");
        return answer;
    }

    static JsonObject refuse(String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "no");
        answer.addProperty("description", description);
        return answer;
    }

    /** A plain web page: a title and a line an entry. */
    static String page(String title, Iterable<String> lines) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>");
        for (String line : lines) html.append("<p>").append(line).append("</p>");
        return html.append("</body></html>").toString();
    }

    /** The record of a list whose field has the value. */
    JsonObject find(String list, String field, Object value) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && record.get(field).getAsString().equals(String.valueOf(value))) return record;
        }
        return null;
    }

    /** The records of a list whose field has the value. */
    JsonArray all(String list, String field, Object value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && record.get(field).getAsString().equals(String.valueOf(value))) found.add(record);
        }
        return found;
    }

    JsonObject userByName(String username) {
        return find("users", "username", username);
    }

    /** A refusal unless the child is one of the user's children. */
    JsonObject checkChild(String username, String childId) {
        JsonObject user = userByName(username);
        if (user == null) return refuse("没有此用户");
        for (JsonElement id : user.getAsJsonArray("children")) {
            if (id.getAsString().equals(childId)) return null;
        }
        return refuse("不是您的孩子");
    }

    /** One request: its parameters (query and form, names in any case) and uploaded files. */
    public static class Request {
        private final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            parse(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            String value = params.get(name.toLowerCase(Locale.ROOT));
            return value == null ? "" : value;
        }

        int intParam(String name) {
            return Integer.parseInt(param(name));
        }

        private void parse(String text) throws IOException {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int at = pair.indexOf('=');
                String name = URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), "UTF-8");
                params.put(name.toLowerCase(Locale.ROOT), at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                String name = head.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                else params.put(name.toLowerCase(Locale.ROOT), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
