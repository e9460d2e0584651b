/*
 * Builds the panel's JSON request bodies and runs blocking HTTP calls, and it also passes list
 * taps on to a callback. The static methods need no instance: panelUrl picks the address, and get
 * or post send a request through the same request routine. The network calls block, so callers
 * must run them off the main thread.
 */
package helper;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import lantevik.streambox.R;

import listener.ItemClickListener;

/**
 * Builds the panel's requests and runs HTTP calls; opens a list entry through the screen's callback.
 */
public class CategoryAdapter {

    public final Activity activity;
    public final int mode;
    public final ItemClickListener callback;

    public CategoryAdapter(Activity activity, int mode) {
        this(activity, mode, null);
    }

    public CategoryAdapter(Activity activity, int mode, ItemClickListener callback) {
        this.activity = activity;
        this.mode = mode;
        this.callback = callback;
    }

    /** The panel's request: the method and its arguments as JSON. */
    public String buildRequest(String methodName, String itemId, String username, String password, String deviceId) {
        try {
            // For example, ("get_series", "0", "u", "p", "d") gives a JSON object with those five
            // fields plus this app's package name; a null argument leaves its key out.
            return new JSONObject().put("method_name", methodName).put("item_id", itemId)
                    .put("username", username).put("password", password).put("device_id", deviceId)
                    .put("package_name", activity.getPackageName()).toString();
        } catch (JSONException e) {
            // JSONObject.put throws only for invalid values such as NaN, so a failure here is
            // raised as unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** Opens the chosen entry. */
    public void onItemClick(int position) {
        // This needs the constructor that takes a callback; the two-argument one stores null.
        callback.onClick(position);
    }

    /** The panel's address: the "server_url" preference, else the built-in one. */
    public static String panelUrl(Context context) {
        // A saved server_url takes priority, and the string resource is used only when none has
        // been stored.
        return context.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE)
                .getString("server_url", context.getString(R.string.server_url));
    }

    public static String get(String url) throws IOException {
        return request(url, null);
    }

    public static String post(String url, String body) throws IOException {
        return request(url, body);
    }

    /**
     * A null body leaves the connection's default GET; a body switches it to sending output, which
     * makes it a POST.
     */
    private static String request(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The connect timeout is 10 s and the read timeout is 20 s; either one ends the call with
        // an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status other than 200, including other 2xx codes, is treated as a failure, and
            // the message carries the code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // The body is read in 8 KB chunks until read returns -1 at the end of the stream,
                // then decoded as UTF-8.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // The connection is released on every path, including after an exception.
            connection.disconnect();
        }
    }
}
