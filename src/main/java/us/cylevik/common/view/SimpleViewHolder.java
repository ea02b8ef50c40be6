/*
 * Plain ViewHolder that only stores the item view, for adapters that need no cached child
 * references.
 */
package us.cylevik.common.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Generic RecyclerView.ViewHolder implementation
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
