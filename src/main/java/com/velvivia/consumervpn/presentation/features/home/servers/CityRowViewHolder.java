/*
 * Binds a CityRowItem into a row, colouring its text and background by selection, and wires the
 * tap to the adapter's callback.
 */
package com.velvivia.consumervpn.presentation.features.home.servers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fastervpn.R;

/**
 * Holder for a city row; a tap reports the row to the callback.
 */
public final class CityRowViewHolder extends ServerRowViewHolder<CityRowItem> {

    public CityRowViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_servers_item_row_city);
    }

    public void bind(final CityRowItem item, final RowCallback callback) {
        TextView cityTextView = itemView.findViewById(R.id.cityTextView);
        cityTextView.setText(item.getLocation().getCity());
        cityTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), item.isSelected()
                ? R.color.server_country_selected_text_color : R.color.server_country_text_color));
        itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), item.isSelected()
                ? R.drawable.bg_row_servers_selected_ripple : R.drawable.bg_row_servers_ripple));
        // Each bind replaces the listener, capturing this row's item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so the position reported is the row's
                // current one, not the one it had at bind time.
                callback.onItemClick(view, getAdapterPosition(), item);
            }
        });
    }

    @Override
    public void unbind() {
        // Drops the listener so a recycled holder cannot report the item it showed before.
        itemView.setOnClickListener(null);
    }
}
