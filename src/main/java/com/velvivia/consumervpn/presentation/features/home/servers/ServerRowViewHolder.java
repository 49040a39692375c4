/*
 * Base view holder that inflates a given row layout and declares unbind for releasing what bind
 * set up.
 */
package com.velvivia.consumervpn.presentation.features.home.servers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ServerRowViewHolder<T> extends RecyclerView.ViewHolder {
    public abstract void unbind();

    public ServerRowViewHolder(ViewGroup viewGroup, int layoutId) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies layout parameters.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
    }

    public interface RowCallback {
        void onItemClick(View view, int position, ServerRowItem serverRowItem);
    }
}
