package com.velvivia.consumervpn.presentation.features.purchase.tierList.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base view holder that inflates the given layout into the parent.
 *
 * @param <T> type of the item bound to the view.
 */
public abstract class BaseTierViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseTierViewHolder(ViewGroup parent, int id) {
        // attachToRoot is false because the RecyclerView adds item views itself. The parent is
        // passed only to supply layout params.
        super(LayoutInflater.from(parent.getContext())
                .inflate(id, parent, false));
    }
}
