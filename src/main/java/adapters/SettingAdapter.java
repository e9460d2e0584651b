package adapters;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

import action.ActionHandler;

import adapter.CardAdapter;

import items.SettingItem;

/**
 * The settings hub's entries.
 */
public class SettingAdapter extends CardAdapter {

    public SettingAdapter(Context context, ArrayList<SettingItem> items, ActionHandler handler) {
        super(items, handler, 0);
    }

    /** The title with its icon above; a value label (the cache size) goes under the title. */
    @Override
    protected void bind(TextView view, int position) {
        SettingItem item = (SettingItem) items.get(position);
        view.setText(item.value.isEmpty() ? item.title : item.title + "\n" + item.value);
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
    }
}
