/*
 * Shows a list the caller owns in a RecyclerView, with one row layout. onCreateViewHolder inflates
 * that layout, asks the subclass for a holder and wires a tap on the row to the optional listener.
 * onBindViewHolder looks up the item at the position and hands it to the subclass's three-argument
 * bind. The list is kept by reference, so the caller changes it and then calls refreshData.
 */
package app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list the caller keeps and refills; every row uses one layout.
 * Subclasses make the holder and bind one item.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not copied: size and items are read from the caller's list at each call, so changes show
     * only after a notify.
     */
    private final List<T> data;
    private final int layoutId;
    private final Context context;
    private ItemViewHolder.OnItemClickListener itemClickListener;

    public BaseListAdapter(List<T> data, int layoutId, Context context) {
        this.data = data;
        this.layoutId = layoutId;
        this.context = context;
    }

    public abstract ItemViewHolder createViewHolder(View itemView, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets the parent's layout params without being added to
        // it; RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        final ItemViewHolder holder = createViewHolder(itemView, viewType);
        // The listener field and the position are both read at tap time, so a listener set after
        // rows exist still works. getAdapterPosition can be NO_POSITION (-1) while a row is being
        // removed.
        itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setItemClickListener(ItemViewHolder.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Rebinds every visible row without item animations.
     */
    public void refreshData() {
        notifyDataSetChanged();
    }
}
