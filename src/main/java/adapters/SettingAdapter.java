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

    @Override
    protected void bind(TextView view, int position) {
        throw new UnsupportedOperationException("settings hub");
    }
}
