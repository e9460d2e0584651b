/*
 * Marks the DNS shortcut whose index the sign-in handler stored in selectedPosition, so only that
 * card is drawn as selected. It uses the base card layout and sends taps through to the
 * ActionHandler.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

import action.ActionHandler;

import model.DnsItem;

/**
 * The sign-in form's DNS shortcuts; the chosen one is marked.
 */
public class DnsAdapter extends CardAdapter {

    /**
     * This starts at 0, so the first shortcut is marked until another one is chosen.
     */
    public int selectedPosition;

    public DnsAdapter(Context context, ArrayList<DnsItem> items, ActionHandler handler) {
        super(items, handler, 0);
    }

    @Override
    protected void bind(TextView view, int position) {
        view.setText(((DnsItem) items.get(position)).title);
        view.setSelected(position == selectedPosition);
    }
}
