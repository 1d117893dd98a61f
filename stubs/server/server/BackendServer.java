// Stand-in for the app's backend (and the door-key server): a small HTTP server on this machine's
// loopback address, built on the JDK's com.sun.net.httpserver. It answers the endpoints that the
// app calls from state it keeps in memory. Each part registers its endpoints in a file of
// its own (see the *Endpoints classes beside this one).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    /** One request: its form fields (query and body) and the files of a multipart body. */
    public static class Request {
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final com.sun.net.httpserver.Headers headers = new com.sun.net.httpserver.Headers();

        public String get(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }
    }

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static final Gson GSON = new Gson();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    /** SMS codes "sent" to each phone: the outside SMS service is not rebuilt. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    /** Starts on a free loopback port with every part's endpoints. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.listen(0);
        Endpoints.registerAll(backend);
        return backend;
    }

    public int listen(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        servers.add(http);
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + servers.get(0).getAddress().getPort();
    }

    public void stop() {
        for (HttpServer http : servers) {
            http.stop(0);
        }
    }

    /** Registers a handler for a path as the app writes it after the base URL, query included. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Keeps a file where GET answers its bytes; returns its path under the base URL. */
    public String keep(byte[] bytes) {
        String path = "/files/" + newId() + ".jpg";
        on(path, req -> bytes);
        return path;
    }

    /** A named table of records, made on first use. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equals(row.get(field))) {
                return row;
            }
        }
        return null;
    }

    public List<Map<String, Object>> select(String table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equals(row.get(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A field of the request's form, else of the JSON object in its form field "data" (a number as sent); "" where neither holds it. */
    public static String field(Request req, String name) {
        String value = req.get(name);
        if (!value.isEmpty() || !req.get("data").startsWith("{")) {
            return value;
        }
        JsonElement inData = JsonParser.parseString(req.get("data")).getAsJsonObject().get(name);
        return inData == null || inData.isJsonNull() ? "" : inData.isJsonPrimitive() ? inData.getAsString() : inData.toString();
    }

    /** The rows of page number "page" (from 1) of "size" rows each; none past the end. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A success answer: code "200" and the given key/value pairs. */
    public static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "200");
        answer.put("msg", "成功");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            answer.put((String) keyValues[i], keyValues[i + 1]);
        }
        return answer;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "500");
        answer.put("msg", msg);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        Request request = new Request();
        request.headers.putAll(exchange.getRequestHeaders());
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Handler handler = routes.get(query == null ? uri : uri + "?" + query);
        if (handler == null && query != null) {
            handler = routes.get(uri);
        }
        if (query != null) {
            parseForm(query, request.form);
        }
        if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(body, contentType, request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.form);
        }
        int status = 200;
        Object result;
        if (handler == null) {
            status = 404;
            result = fail("no such endpoint: " + uri);
        } else {
            try {
                result = handler.handle(request);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                result = fail(String.valueOf(e));
            }
        }
        byte[] out = result instanceof byte[] ? (byte[]) result
                : (result instanceof String ? (String) result : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", result instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> form) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Request request) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                request.files.put(name.group(1) + "#" + request.files.size(), bytes);
            } else {
                request.form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
