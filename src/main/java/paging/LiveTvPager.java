package paging;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import adapter.CardAdapter;

import lantevik.streambox.R;

import listener.ItemClickListener;

import model.StreamItem;

import toast.ToastHelper;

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

    /**
     * A page arrived, or none when the server didn't answer: the progress bar hides and the page's
     * items follow the grid's. Says whether it was a full page, so more may follow.
     */
    public boolean addPage(boolean success, ArrayList page, int limit, ProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);
        if (!success) {
            ToastHelper.show(progressBar.getContext(), progressBar.getContext().getString(R.string.err_server_not_reachable), Toast.LENGTH_SHORT);
        }
        items.addAll(page);
        notifyItemRangeInserted(items.size() - page.size(), page.size());
        return page.size() == limit;
    }
}
