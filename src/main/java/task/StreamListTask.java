package task;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

import helper.CategoryAdapter;

import listener.LoadCallback;
import listener.RequestFactory;

import model.StreamItem;

/**
 * Lists what a player_api action answers for the signed-in account: the categories, or a page of
 * a category's items (of every category for All, "0", and the orders "01" to "03") in an order:
 * 1 name A–Z, 2 name Z–A, 3 newest first, else as the server lists them.
 */
public class StreamListTask extends AsyncTask<Void, Void, ArrayList<StreamItem>> {

    /** How many items a page holds. */
    public final int limit;
    protected final RequestFactory factory;
    private final String action, idKey, categoryId;
    private final int page, sortType;
    private final LoadCallback callback;

    /** The categories an action such as "get_live_categories" answers, on one page. */
    public StreamListTask(Activity activity, String action, LoadCallback callback) {
        this(activity, action, "category_id", 1, Integer.MAX_VALUE, "0", 0, callback);
    }

    protected StreamListTask(Activity activity, String action, String idKey, int page, int limit, String categoryId,
                             int sortType, LoadCallback callback) {
        this.factory = new RequestFactory(activity);
        this.action = action;
        this.idKey = idKey;
        this.page = page;
        this.limit = limit;
        this.categoryId = categoryId;
        this.sortType = sortType;
        this.callback = callback;
    }

    /** The address an item plays from, if the list knows it. */
    protected String streamUrl(StreamItem item) {
        return null;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    /** Null when the server can't be reached or answers otherwise. */
    @Override
    protected ArrayList<StreamItem> doInBackground(Void... voids) {
        try {
            ArrayList<StreamItem> items = list(factory, action, idKey, categoryId, null);
            for (StreamItem item : items) item.streamUrl = streamUrl(item);
            Comparator<StreamItem> order = sortType == 3 ? Comparator.comparingLong(item -> -Long.parseLong(item.added))
                    : Comparator.comparing(item -> item.name, String.CASE_INSENSITIVE_ORDER);
            if (sortType > 0) items.sort(sortType == 2 ? order.reversed() : order);
            int from = Math.min(items.size(), (page - 1) * limit);
            return new ArrayList<>(items.subList(from, Math.min(items.size(), from + limit)));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /**
     * What a player_api action answers for the account: the items of a category (of every category
     * for All and the orders); with a query, only those whose name holds it in any case (none for a
     * blank query).
     */
    public static ArrayList<StreamItem> list(RequestFactory factory, String action, String idKey, String categoryId, String query)
            throws IOException, JSONException {
        String url = factory.apiUrl(action);
        if (!categoryId.matches("0|0[1-3]")) url += "&category_id=" + Uri.encode(categoryId);
        JSONArray array = new JSONArray(CategoryAdapter.get(url));
        ArrayList<StreamItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            StreamItem item = new StreamItem(entry.getString(idKey), entry.optString("name", entry.optString("category_name")),
                    entry.optString("category_id"), null);
            if (query != null && (query.trim().isEmpty() || !item.name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)))) continue;
            item.extension = entry.optString("container_extension");
            item.added = entry.optString("added");
            items.add(item);
        }
        return items;
    }

    @Override
    protected void onPostExecute(ArrayList<StreamItem> items) {
        callback.onEnd(items != null, items != null ? items : new ArrayList<>());
    }
}
