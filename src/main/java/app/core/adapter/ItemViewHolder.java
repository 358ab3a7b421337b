package app.core.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseListAdapter.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives a tap on a row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
