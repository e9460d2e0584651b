// Stand-in for the two servers the app talks to, which can't be had here: its panel (app details,
// device links; POST /api.php) and an Xtream-style IPTV server (player_api.php, get.php). Every
// answer is computed from the request and the data file (stubs/server/data.json).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves HTTP answers computed from a JSON data file: start binds an HttpServer on loopback and
 * sends every path to handle, which dispatches by path to panel, playerApi, playlist or a fixed
 * HTML page. All answers read the shared mutable data object, which reset reloads from disk, so a
 * test can edit data between requests and restore it afterwards. Account checks chain findUser,
 * then account for the password, then activeAccount for the status. Refused carries an HTTP status
 * out of any handler to handle, which turns it, or a JSONException, into an empty JSON body.
 */
public final class StubServer {

    private final HttpServer http;
    private final Path dataFile;
    /** The data the answers come from; tests may change it. */
    public JSONObject data;

    private StubServer(HttpServer http, Path dataFile) throws IOException, JSONException {
        this.http = http;
        this.dataFile = dataFile;
        // Loads data before start registers the handler, so no request can reach handle while data
        // is still null.
        reset();
    }

    /** Listens on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port, Path dataFile) throws IOException, JSONException {
        // A backlog of 0 lets the system choose its default queue length.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http, dataFile);
        // One context for "/" makes every path arrive at handle. No executor is set, so requests
        // run one at a time on the thread start creates.
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** Reads the data file again, dropping changes made since. */
    public void reset() throws IOException, JSONException {
        // Replaces the whole object, so edits made by tests are lost; a malformed file throws and
        // keeps the previous data.
        data = new JSONObject(Files.readString(dataFile));
    }

    public String baseUrl() {
        // Reads the port from the bound address, so this works when start was given port 0.
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        // A delay of 0 closes at once, without waiting for exchanges in progress.
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json";
        String body;
        try {
            // Takes the raw query so parseQuery splits on '&' and '=' before decoding; an encoded
            // '&' inside a value then does not split it.
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            switch (exchange.getRequestURI().getPath()) {
                case "/api.php":
                    // A body that is not a JSON object throws JSONException and ends as status
                    // 400.
                    body = panel(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                    break;
                case "/player_api.php":
                    body = playerApi(query);
                    break;
                case "/get.php":
                    body = playlist(query);
                    type = "audio/x-mpegurl";
                    break;
                case "/about":
                    body = data.getString("about_html");
                    type = "text/html";
                    break;
                default:
                    throw new Refused(404);
            }
        } catch (Refused e) {
            status = e.status;
            body = "{}";
        } catch (JSONException e) {
            status = 400;
            body = "{}";
        }
        // The length must count bytes, not chars: "é" is one char but two UTF-8 bytes.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        // In this API a length of 0 means chunked encoding; the body then ends when the stream
        // closes.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- the panel

    private String panel(JSONObject request) throws JSONException {
        // A missing method_name throws JSONException (400); an unknown one is refused with 400.
        switch (request.getString("method_name")) {
            case "get_app_details":
                // Copies through a string round trip so rewriting the URLs leaves the stored paths
                // in data relative.
                JSONObject app = new JSONObject(data.getJSONObject("app").toString());
                for (String key : new String[]{"app_update_url", "about_url"}) app.put(key, absolute(app.getString(key)));
                for (String key : new String[]{"xui_dns", "stream_dns"}) {
                    JSONArray list = app.getJSONArray(key);
                    // Each entry of xui_dns and stream_dns must be an object with a base field.
                    for (int i = 0; i < list.length(); i++) list.getJSONObject(i).put("base", absolute(list.getJSONObject(i).getString("base")));
                }
                return app.toString();
            case "get_device_user":
                JSONArray users = new JSONArray();
                // devices maps a device id to an array of usernames; an unknown id gives null,
                // which the loop condition turns into an empty users list.
                JSONArray linked = data.getJSONObject("devices").optJSONArray(request.getString("device_id"));
                for (int i = 0; linked != null && i < linked.length(); i++) {
                    JSONObject user = findUser(linked.getString(i));
                    // server is always this stub's base URL, and any_name repeats the username.
                    users.put(new JSONObject().put("any_name", user.getString("username")).put("server", baseUrl())
                            .put("username", user.getString("username")).put("password", user.getString("password")));
                }
                return new JSONObject().put("users", users).toString();
            default:
                throw new Refused(400);
        }
    }

    /** A path of the data file ("/about") on this server; "/" is the server itself. */
    private String absolute(String url) {
        if (url.equals("/")) return baseUrl();
        return url.startsWith("/") ? baseUrl() + url : url;
    }

    // ---- the IPTV server

    private JSONObject findUser(String username) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            // The first user whose username matches exactly wins; no match gives null.
            if (users.getJSONObject(i).getString("username").equals(username)) return users.getJSONObject(i);
        }
        return null;
    }

    /** The account the request names, or null when the username or password is wrong. */
    private JSONObject account(Map<String, String> query) throws JSONException {
        JSONObject user = findUser(query.getOrDefault("username", ""));
        // A missing password gives null, and equals(null) is false, so the check fails.
        return user != null && user.getString("password").equals(query.get("password")) ? user : null;
    }

    private static String status(JSONObject user) throws JSONException {
        // A banned account is reported as Banned even when it has also expired.
        if (user.optBoolean("banned")) return "Banned";
        // exp_date is in seconds and is multiplied by 1000 to compare with milliseconds; exp_date
        // 0 is therefore Expired.
        return user.getLong("exp_date") * 1000 < System.currentTimeMillis() ? "Expired" : "Active";
    }

    /** Content is served to active accounts only. */
    private JSONObject activeAccount(Map<String, String> query) throws JSONException {
        JSONObject user = account(query);
        // Wrong credentials and a banned or expired account are all refused with 401.
        if (user == null || !status(user).equals("Active")) throw new Refused(401);
        return user;
    }

    private String playerApi(Map<String, String> query) throws JSONException {
        String action = query.get("action");
        // Without an action this is a login check: wrong credentials still get status 200 with
        // auth 0, and numbers are sent as strings.
        if (action == null) {
            JSONObject user = account(query);
            if (user == null) return new JSONObject().put("user_info", new JSONObject().put("auth", 0)).toString();
            return new JSONObject().put("user_info", new JSONObject().put("auth", 1)
                    .put("username", user.getString("username")).put("status", status(user))
                    .put("exp_date", String.valueOf(user.getLong("exp_date")))
                    .put("active_cons", String.valueOf(user.getInt("active_cons")))
                    .put("max_connections", String.valueOf(user.getInt("max_connections"))))
                    .put("server_info", new JSONObject().put("url", "127.0.0.1").put("port", String.valueOf(http.getAddress().getPort())))
                    .toString();
        }
        // Runs before the action is looked at, so a bad account with an unknown action gets 401,
        // not 400.
        activeAccount(query);
        String categoryId = query.get("category_id");
        switch (action) {
            case "get_live_categories":
                return data.getJSONObject("live").getJSONArray("categories").toString();
            case "get_vod_categories":
                return data.getJSONObject("vod").getJSONArray("categories").toString();
            case "get_series_categories":
                return data.getJSONObject("series").getJSONArray("categories").toString();
            case "get_live_streams":
                return items(data.getJSONObject("live").getJSONArray("streams"), categoryId, "stream_id").toString();
            case "get_vod_streams":
                return items(data.getJSONObject("vod").getJSONArray("streams"), categoryId, "stream_id").toString();
            case "get_series":
                return items(data.getJSONObject("series").getJSONArray("series"), categoryId, "series_id").toString();
            case "get_series_info":
                // A missing series_id is null, which matches no series and gives 404.
                return seriesInfo(query.get("series_id")).toString();
            default:
                throw new Refused(400);
        }
    }

    /** The items of a category (all without one), in the API's shape. */
    private static JSONArray items(JSONArray all, String categoryId, String idKey) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            // A null or empty category_id keeps every item.
            if (categoryId != null && !categoryId.isEmpty() && !item.getString("category_id").equals(categoryId)) continue;
            // num counts only kept items from 1: items in categories A, B, A filtered to A get num
            // 1 and 2. The data's id is written under idKey.
            JSONObject entry = new JSONObject().put("num", out.length() + 1).put(idKey, item.getInt("id"))
                    .put("name", item.getString("name")).put("category_id", item.getString("category_id"))
                    .put("added", String.valueOf(item.getLong("added")));
            // Copied only when the data has it.
            if (item.has("container_extension")) entry.put("container_extension", item.getString("container_extension"));
            out.put(entry);
        }
        return out;
    }

    /** A series' episodes: "episodes_per_series" of them in season 1, ids seriesId * 100 + n. */
    private JSONObject seriesInfo(String seriesId) throws JSONException {
        JSONArray all = data.getJSONObject("series").getJSONArray("series");
        for (int i = 0; i < all.length(); i++) {
            JSONObject series = all.getJSONObject(i);
            // Compares as strings, so series_id "07" does not match id 7.
            if (!String.valueOf(series.getInt("id")).equals(seriesId)) continue;
            JSONArray episodes = new JSONArray();
            // With episodes_per_series 3 and series id 5, the ids are "501", "502" and "503".
            for (int n = 1; n <= data.getJSONObject("series").getInt("episodes_per_series"); n++) {
                episodes.put(new JSONObject().put("id", String.valueOf(series.getInt("id") * 100 + n)).put("episode_num", n)
                        .put("season", 1).put("title", series.getString("name") + " S1 E" + n).put("container_extension", "mkv"));
            }
            // Episodes are keyed by season number, always "1".
            return new JSONObject().put("info", new JSONObject().put("name", series.getString("name")))
                    .put("episodes", new JSONObject().put("1", episodes));
        }
        throw new Refused(404);
    }

    /** The account's M3U playlist: live channels and movies, grouped by category name. */
    private String playlist(Map<String, String> query) throws JSONException {
        JSONObject user = activeAccount(query);
        // The username and password go into every stream path, as the playlist has no other place
        // for them.
        String credentials = user.getString("username") + "/" + user.getString("password") + "/";
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (String kind : new String[]{"live", "vod"}) {
            // A fresh map per kind keeps live and vod category ids apart.
            Map<String, String> groups = new HashMap<>();
            JSONArray categories = data.getJSONObject(kind).getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                groups.put(categories.getJSONObject(i).getString("category_id"), categories.getJSONObject(i).getString("category_name"));
            }
            JSONArray streams = data.getJSONObject(kind).getJSONArray("streams");
            for (int i = 0; i < streams.length(); i++) {
                JSONObject item = streams.getJSONObject(i);
                // Live id 12 gives base/live/user/pass/12.ts; a vod item must have
                // container_extension or the request ends with 400.
                String path = kind.equals("live") ? "/live/" + credentials + item.getInt("id") + ".ts"
                        : "/movie/" + credentials + item.getInt("id") + "." + item.getString("container_extension");
                m3u.append("#EXTINF:-1 tvg-name=\"").append(item.getString("name")).append("\" group-title=\"")
                        .append(groups.get(item.getString("category_id"))).append("\",").append(item.getString("name"))
                        .append('\n').append(baseUrl()).append(path).append('\n');
            }
        }
        return m3u.toString();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without '=' is skipped; for a repeated name the last value wins, and
            // URLDecoder turns '+' into a space.
            if (eq < 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    /**
     * Unchecked, so it passes through the handlers that declare only JSONException and reaches the
     * catch in handle.
     */
    private static final class Refused extends RuntimeException {
        final int status;

        Refused(int status) {
            this.status = status;
        }
    }
}
