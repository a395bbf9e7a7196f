// Stand-in for the app's music API server (the real one can't be had): answers every MusicApi path from music-data.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every answer is {"code":1,"msg":"ok","data":...}; song/get of an unknown id answers code 0 with a msg.
 * Paths are taken relative to the root of {@link #baseUrl()}, e.g. /musicbox/music/song/top; any HTTP method is
 * accepted, the body is read as a form-urlencoded one. An unknown path answers HTTP 404 with code 0.
 *
 * singer/list: MusicApi.getSingerList and getSingerList2 hit the same path with the same parameters, so one shape
 * has to be chosen: this serves the grouped map (first letter of singerName, upper-cased -> singers, letters in
 * alphabetical order, singers in data order), which getSingerList parses; getSingerList2 (a list) can't parse it.
 */
public class MusicApiServer {
    private static final String DATA = "stubs/server/music-data.json";
    private final Gson gson = new Gson();
    private final JsonObject data;
    private HttpServer server;
    private volatile Map<String, String> lastQuery = Map.of();
    private volatile Map<String, String> lastForm = Map.of();
    private volatile String lastPath;
    private final List<String> tokens = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<>();

    public MusicApiServer() {
        try (InputStream in = MusicApiServer.class.getClassLoader().getResourceAsStream(DATA)) {
            if (in == null) throw new IllegalStateException(DATA + " is not on the classpath");
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts on 127.0.0.1; port 0 picks any free port. */
    public synchronized MusicApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() { if (server != null) { server.stop(0); server = null; } }
    public int port() { return server.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    /** Global query parameters (sysType, appCode, version, regionCode, lang, ...) of the last request. */
    public Map<String, String> lastQuery() { return lastQuery; }
    /** Form fields of the last request. */
    public Map<String, String> lastForm() { return lastForm; }
    /** Path of the last request, e.g. "/musicbox/music/song/top". */
    public String lastPath() { return lastPath; }
    /** Tokens stored by pushmsg/register/token, oldest first. */
    public List<String> tokens() { return List.copyOf(tokens); }
    /** Feedback stored by app/feedback, oldest first: maps with "content" and "appName". */
    public List<Map<String, String>> feedbacks() { return List.copyOf(feedbacks); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
            Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            lastQuery = query;
            lastForm = form;
            String path = ex.getRequestURI().getPath();
            lastPath = path;
            JsonObject answer;
            int status = 200;
            try {
                answer = answer(path, form);
                if (answer == null) { answer = result(0, "no such path: " + path, null); status = 404; }
            } catch (RuntimeException e) {
                answer = result(0, "server error: " + e, null);
                status = 500;
            }
            byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(String path, Map<String, String> form) {
        switch (path) {
            case "/musicbox/music/song/top": {
                List<JsonObject> songs = songs();
                songs.sort(Comparator.comparingLong((JsonObject s) -> s.get("viewCount").getAsLong()).reversed());
                return ok(toArray(songs));
            }
            case "/musicbox/music/song/recommend":
                return ok(songsById(data.getAsJsonArray("recommend")));
            case "/musicbox/music/song/search": {
                String kw = form.getOrDefault("keywords", "").trim().toLowerCase(Locale.ROOT);
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject s : songs())
                    if (s.get("title").getAsString().toLowerCase(Locale.ROOT).contains(kw)) hits.add(s);
                return ok(toArray(hits));
            }
            case "/musicbox/music/singer/list": {
                TreeMap<String, JsonArray> groups = new TreeMap<>();
                for (JsonElement e : data.getAsJsonArray("singers")) {
                    String name = e.getAsJsonObject().get("singerName").getAsString();
                    String key = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
                    groups.computeIfAbsent(key, k -> new JsonArray()).add(e);
                }
                JsonObject map = new JsonObject();
                groups.forEach(map::add);
                return ok(map);
            }
            case "/musicbox/music/singer/song/list": {
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject s : songs())
                    if (String.valueOf(s.get("singerId").getAsInt()).equals(form.get("singerId"))) hits.add(s);
                return ok(toArray(hits));
            }
            case "/musicbox/music/plate/data/list": {
                JsonArray ids = data.getAsJsonObject("plateSongs").getAsJsonArray(form.getOrDefault("plateId", ""));
                JsonArray all = ids == null ? new JsonArray() : songsById(ids);
                int pageNum = Math.max(1, intOr(form.get("pageNum"), 1));
                int pageSize = Math.max(1, intOr(form.get("pageSize"), 10));
                JsonArray page = new JsonArray();
                for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) page.add(all.get(i));
                return ok(page);
            }
            case "/musicbox/music/column/list": {
                String channel = form.get("channelId");
                JsonArray hits = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("columns"))
                    if (channel == null || c.getAsJsonObject().get("channelId").getAsString().equals(channel)) hits.add(c);
                return ok(hits);
            }
            case "/musicbox/music/song/get": {
                String id = form.get("songId");
                for (JsonObject s : songs()) if (s.get("songId").getAsString().equals(id)) return ok(s);
                return result(0, "song not found: " + id, null);
            }
            case "/common/service/pushmsg/register/token":
                tokens.add(form.getOrDefault("token", ""));
                return ok(null);
            case "/musicbox/app/configdata":
                return ok(data.get("config"));
            case "/musicbox/app/feedback":
                Map<String, String> fb = new LinkedHashMap<>();
                fb.put("content", form.getOrDefault("content", ""));
                fb.put("appName", form.getOrDefault("appName", ""));
                feedbacks.add(Collections.unmodifiableMap(fb));
                return ok(null);
            default:
                return null;
        }
    }

    private List<JsonObject> songs() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("songs")) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonArray songsById(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids)
            for (JsonObject s : songs()) if (s.get("songId").getAsString().equals(id.getAsString())) out.add(s);
        return out;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static int intOr(String s, int def) {
        try { return s == null ? def : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    private static JsonObject ok(JsonElement payload) { return result(1, "ok", payload); }

    private static JsonObject result(int code, String msg, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (payload != null) o.add("data", payload);
        return o;
    }

    /** Decodes "a=1&b=x%20y" (a form body or a raw query); the last value of a repeated name wins. */
    private static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return Collections.unmodifiableMap(m);
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return Collections.unmodifiableMap(m);
    }

    /** Usage: MusicApiServer [port] (default 0 = any free port); prints the base URL and runs until killed. */
    public static void main(String[] args) throws IOException {
        MusicApiServer s = new MusicApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }
}
