package paging;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.CardAdapter;

import database.AsyncLoader;

import lantevik.streambox.R;
import lantevik.streambox.activity.SearchActivity;

import listener.ItemClickListener;
import listener.LoadCallback;

import model.StreamItem;

import task.StreamListTask;

/**
 * A browser's category list; the selected row shows as selected. Loading categories, it adds
 * them to the rows it has.
 */
public class LiveTvAdapter extends CardAdapter implements LoadCallback {

    private int selectedPosition;

    public LiveTvAdapter(ArrayList items, ItemClickListener listener) {
        super(items, listener, 0);
    }

    /**
     * An IPTV browser's list, shown in the given view: Search (opening SearchActivity with the
     * browser's page), All ("0"), the orders "01" to "03", then the categories the action answers.
     * Choosing a row other than Search goes to open.
     */
    public static LiveTvAdapter forBrowser(Activity activity, RecyclerView view, ArrayList categories, String searchPage,
                                           String action, ItemClickListener open) {
        categories.add(new StreamItem("", activity.getString(R.string.search), "", null));
        categories.add(new StreamItem("0", activity.getString(R.string.all), "0", null));
        String[] orders = activity.getResources().getStringArray(R.array.sort_orders);
        for (int i = 0; i < orders.length; i++) categories.add(new StreamItem("0" + (i + 1), orders[i], "0" + (i + 1), null));
        LiveTvAdapter adapter = show(activity, view, categories, 0, searchPage, open);
        new StreamListTask(activity, action, adapter).execute();
        return adapter;
    }

    /**
     * A playlist browser's list, shown in the given view: All (""), Search, then the stored
     * playlist's groups of the type ("live" or "movie"), each with its name as id.
     */
    public static LiveTvAdapter forPlaylist(Activity activity, RecyclerView view, ArrayList categories, String type,
                                            String searchPage, ItemClickListener open) {
        categories.add(new StreamItem("", activity.getString(R.string.all), "", null));
        categories.add(new StreamItem("", activity.getString(R.string.search), "", null));
        for (String group : new AsyncLoader(activity).getPlaylistCategories(type)) categories.add(new StreamItem(group, group, group, null));
        return show(activity, view, categories, 1, searchPage, open);
    }

    /** Choosing the row searchRow opens SearchActivity with the browser's page; another row goes to open. */
    private static LiveTvAdapter show(Activity activity, RecyclerView view, ArrayList categories, int searchRow,
                                      String searchPage, ItemClickListener open) {
        LiveTvAdapter adapter = new LiveTvAdapter(categories, position -> {
            if (position == searchRow) activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("page", searchPage));
            else open.onClick(position);
        });
        view.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void bind(TextView view, int position) {
        view.setText(((StreamItem) items.get(position)).name);
        view.setSelected(position == selectedPosition);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(boolean success, ArrayList loaded) {
        items.addAll(loaded);
        notifyItemRangeInserted(items.size() - loaded.size(), loaded.size());
    }
}
