/*
 * Binds the single fastest-server row. bind stores the item and chooses background, text colour,
 * typeface and elevation from the selected flag alone, then applies them to the row and its text
 * view. It then subscribes a throttled click stream that reports the row to the RowCallback. bind
 * replaces the subscription without disposing it, so unbind must run before the next bind.
 */
package com.velvivia.consumervpn.presentation.features.home.servers;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.fastervpn.R;
import com.jakewharton.rxbinding3.view.RxView;

import app.resources.ViewIds;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class FastestRowViewHolder extends ServerRowViewHolder<FastestRowItem> {

    /**
     * Row click subscription. It starts as a disposed instance, so unbind before any bind does
     * nothing.
     */
    private Disposable clickDisposable;

    {
        Disposable disposed = Disposables.disposed();
        this.clickDisposable = disposed;
    }

    /**
     * Read at click time through getItem, so the callback gets whatever item is bound when the tap
     * happens.
     */
    public FastestRowItem item;

    @Override
    public void unbind() {
        this.clickDisposable.dispose();
    }

    public FastestRowViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_servers_item_row_fastest);
    }

    public FastestRowItem getItem() {
        FastestRowItem fastestRowItem = this.item;
        // Throws UninitializedPropertyAccessException if bind or setItem has not yet set item.
        if (fastestRowItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        } else {
            return fastestRowItem;
        }
    }

    public void setItem(FastestRowItem fastestRowItem) {
        this.item = fastestRowItem;
    }

    public void bind(final FastestRowItem item, final RowCallback callback) {
        int textColor;
        Drawable drawable;
        Typeface typeface;
        float elevation;
        setItem(item);
        final View view = this.itemView;
        // The expanded flag plays no part here. Selected gives the selected ripple background,
        // bold font and elevation 8; anything else gives the plain ripple, light font and
        // elevation 0.
        if (item.isSelected()) {
            Drawable selectedBackground = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_row_servers_selected_ripple);

            Context context = view.getContext();
            textColor = ContextCompat.getColor(context, R.color.server_faster_selected_text_color);
            Context context2 = view.getContext();
            Typeface boldTypeface = ResourcesCompat.getFont(context2, R.font.roboto_bold);
            elevation = 8.0f;
            drawable = selectedBackground;
            typeface = boldTypeface;
        } else {
            Drawable defaultBackground = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_row_servers_ripple);

            Context context3 = view.getContext();
            textColor = ContextCompat.getColor(context3, R.color.server_faster_text_color);
            Context context4 = view.getContext();
            Typeface lightTypeface = ResourcesCompat.getFont(context4, R.font.roboto_light);
            elevation = 0.0f;
            drawable = defaultBackground;
            typeface = lightTypeface;
        }
        // Elevation, colour, typeface and background are set in both cases, so a recycled view
        // drops the previous row's state.
        ViewCompat.setElevation(view, elevation);
        ((TextView) view.findViewById(ViewIds.fastestTextView)).setTextColor(textColor);
        TextView fastestTextView = (TextView) view.findViewById(ViewIds.fastestTextView);
        fastestTextView.setTypeface(typeface);
        view.setBackground(drawable);
        // Taps within 500 ms of a delivered one are dropped. The callback runs on the main thread
        // with the row view, the adapter position at click time and the bound item.
        Disposable subscribe = RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                RowCallback rowCallback = callback;
                View view = itemView;
                rowCallback.onItemClick(view, FastestRowViewHolder.this.getAdapterPosition(), FastestRowViewHolder.this.getItem());
            }
        });
        this.clickDisposable = subscribe;
    }
}
