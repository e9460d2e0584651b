package paging;

import android.widget.TextView;

import java.util.ArrayList;

import adapter.CardAdapter;

import lantevik.streambox.R;

import listener.ItemClickListener;

import model.StreamItem;

/**
 * A browser's grid: each item's name under a placeholder image; choosing one goes to the listener.
 */
public class LiveTvPager extends CardAdapter {

    public LiveTvPager(ArrayList items, ItemClickListener listener) {
        super(items, listener, 0);
    }

    @Override
    protected void bind(TextView view, int position) {
        view.setText(((StreamItem) items.get(position)).name);
        view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.placeholder_art, 0, 0);
    }

    /** A page arrived: its items follow the grid's. Says whether it was a full page, so more may follow. */
    public boolean addPage(ArrayList page, int limit) {
        items.addAll(page);
        notifyItemRangeInserted(items.size() - page.size(), page.size());
        return page.size() == limit;
    }
}
