/*
 * Shows a raw list as text cards and sends each tap's position to a listener. The base bind fills
 * notification titles in mode 2 and player choices with an icon in any other mode. Subclasses pass
 * mode 0 and override bind, so the cast applied to the list's elements depends on the subclass.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lantevik.streambox.R;

import listener.ItemClickListener;

import model.PlayerOption;

import model.ContentItem;

/**
 * Cards that open on a click: notifications (mode 2) and the login chooser's choices (mode 3).
 */
public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is untyped, and each mode or subclass casts its elements to the type it expects.
     */
    public final ArrayList items;
    public final ItemClickListener listener;
    public final int mode;

    public CardAdapter(ArrayList items, ItemClickListener listener, int mode) {
        this.items = items;
        this.listener = listener;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is made; the card layout's root
        // must be a TextView because bind casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind((TextView) holder.itemView, position);
        // The position is read when the card is tapped rather than captured while binding, so rows
        // added or removed after binding do not give a stale index.
        holder.itemView.setOnClickListener(view -> listener.onClick(holder.getBindingAdapterPosition()));
    }

    protected void bind(TextView view, int position) {
        if (mode == 2) {
            view.setText(((ContentItem) items.get(position)).title);
        } else {
            PlayerOption option = (PlayerOption) items.get(position);
            view.setText(option.name);
            // The option's icon resource is drawn above the name.
            view.setCompoundDrawablesWithIntrinsicBounds(0, option.icon, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
