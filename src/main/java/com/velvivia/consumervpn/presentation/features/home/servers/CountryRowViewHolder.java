/*
 * Binds one country row of the server list. bind stores the item and picks text colour, font,
 * button colour and arrow rotation from the selected and expanded flags. It loads the flag and
 * fills the name and city-count views, then subscribes two throttled click streams, one on the
 * whole row and one on the cities button. Both streams report through the same RowCallback with
 * the current adapter position and item. bind overwrites both disposables without disposing them,
 * so unbind has to run before the holder is bound again or the earlier subscriptions keep firing.
 */
package com.velvivia.consumervpn.presentation.features.home.servers;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fastervpn.R;
import com.google.android.material.button.MaterialButton;
import com.jakewharton.rxbinding3.view.RxView;
import com.velvivia.consumervpn.presentation.util.CountryFlagLoader;

import app.resources.ViewIds;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class CountryRowViewHolder extends ServerRowViewHolder<CountryRowItem> {

    /**
     * Subscription for clicks on the whole row; bind replaces it and unbind disposes it.
     */
    private Disposable clickDisposable;
    /**
     * Subscription for clicks on the cities button, with the same lifecycle as clickDisposable.
     */
    private Disposable citiesDisposable;
    /**
     * Last bound row. The click handlers read it through getItem, so a click reports whatever item
     * is bound at the moment of the tap.
     */
    public CountryRowItem item;

    {
        // Both disposables start as already-disposed instances, so calling unbind before the first
        // bind disposes nothing and meets no null.
        Disposable disposed = Disposables.disposed();
        this.clickDisposable = disposed;
        Disposable disposed2 = Disposables.disposed();
        this.citiesDisposable = disposed2;
    }

    @Override
    public void unbind() {
        this.clickDisposable.dispose();
        this.citiesDisposable.dispose();
    }

    public CountryRowViewHolder(ViewGroup parent) {
        // Inflates the country-row layout, using parent for layout parameters.
        super(parent, R.layout.view_servers_item_row_country);
    }

    public CountryRowItem getItem() {
        CountryRowItem countryRowItem = this.item;
        // Throws UninitializedPropertyAccessException naming item when called before bind or
        // setItem; the throw null after it is never reached.
        if (countryRowItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        } else {
            return countryRowItem;
        }
    }

    public void setItem(CountryRowItem countryRowItem) {
        this.item = countryRowItem;
    }

    public void bind(final CountryRowItem item, final RowCallback callback) {
        int textColor;
        int buttonTextColor;
        Typeface font;
        float rotation;
        setItem(item);
        int cityCount = item.getCityCount();
        // There are three styling cases. Selected gives bold text, the selected colour on both
        // name and button, and an arrow that follows expansion. Unselected and collapsed gives
        // light text, default colours and the arrow at 0. Unselected but expanded gives light
        // text, the expanded colour and the arrow at 180. For example, selected and collapsed
        // gives bold with rotation 0, and unselected and expanded gives light with rotation 180.
        if (item.isSelected()) {
            View view = this.itemView;
            Context context = view.getContext();
            textColor = ContextCompat.getColor(context, R.color.server_country_selected_text_color);
            Context context2 = itemView.getContext();
            font = ResourcesCompat.getFont(context2, R.font.roboto_bold);
            // The arrow turns to 180 degrees only while the row is expanded, even when it is
            // selected.
            rotation = item.isExpanded() ? 180.0f : 0.0f;
            buttonTextColor = textColor;
        } else if (!item.isExpanded()) {
            View view2 = this.itemView;
            Context context3 = view2.getContext();
            textColor = ContextCompat.getColor(context3, R.color.server_country_text_color);
            Context context4 = itemView.getContext();
            font = ResourcesCompat.getFont(context4, R.font.roboto_light);
            Context context5 = itemView.getContext();
            rotation = 0.0f;
            // Only in this case does the cities button get its own colour instead of the name's
            // text colour.
            buttonTextColor = ContextCompat.getColor(context5, R.color.servers_button_text_color);
        } else {
            View view3 = this.itemView;
            Context context6 = view3.getContext();
            textColor = ContextCompat.getColor(context6, R.color.server_country_expanded_text_color);
            Context context7 = itemView.getContext();
            font = ResourcesCompat.getFont(context7, R.font.roboto_light);
            rotation = 180.0f;
            buttonTextColor = textColor;
        }
        View view4 = this.itemView;
        SimpleDraweeView flagImageView = view4.findViewById(ViewIds.countryFlagImageView);
        // The flag is loaded from the country's flag code on every bind, so a recycled view shows
        // the new country.
        CountryFlagLoader.load(flagImageView, item.getCountry().getFlagCode());
        Drawable background;
        // Both branches set the background and the elevation passed to ViewCompat, so a recycled
        // view never keeps the previous row's look.
        if (item.isExpanded() || item.isSelected()) {
            ViewCompat.setElevation(view4, 8.0f);
            background = ContextCompat.getDrawable(view4.getContext(), R.drawable.bg_row_servers_selected_ripple);
        } else {
            ViewCompat.setElevation(view4, 0.0f);
            background = ContextCompat.getDrawable(view4.getContext(), R.drawable.bg_row_servers_ripple);
        }

        TextView nameTextView = (TextView) view4.findViewById(ViewIds.nameTextView);
        nameTextView.setText(item.getCountry().getName());
        view4.setBackground(background);
        ((TextView) view4.findViewById(ViewIds.nameTextView)).setTextColor(textColor);
        TextView nameTextView2 = (TextView) view4.findViewById(ViewIds.nameTextView);
        nameTextView2.setTypeface(font);
        Button citiesButton = (MaterialButton) view4.findViewById(ViewIds.citiesButton);
        // The button shows the raw city count; 12 cities gives the label 12.
        citiesButton.setText(String.valueOf(cityCount));
        Button citiesButton2 = (MaterialButton) view4.findViewById(ViewIds.citiesButton);
        citiesButton2.setTypeface(font);
        ((MaterialButton) view4.findViewById(ViewIds.citiesButton)).setTextColor(buttonTextColor);
        ((ImageView) view4.findViewById(ViewIds.expandImageView)).animate().rotation(rotation).setDuration(400L).start();
        View view5 = this.itemView;
        // After a tap is delivered, further taps in the next 500 ms are dropped, so taps at 0, 300
        // and 600 ms give events at 0 and 600. getAdapterPosition is read at click time and is
        // RecyclerView.NO_POSITION if the row is no longer laid out.
        Disposable subscribe = RxView.clicks(view5).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                RowCallback rowCallback = callback;
                View view = itemView;
                rowCallback.onItemClick(view, CountryRowViewHolder.this.getAdapterPosition(), CountryRowViewHolder.this.getItem());
            }
        });
        this.clickDisposable = subscribe;
        MaterialButton citiesButton3 = (MaterialButton) view4.findViewById(ViewIds.citiesButton);
        // The cities button has its own stream. The callback can tell the two apart by the view
        // argument, which is the button here and the row view above.
        Disposable subscribe2 = RxView.clicks(citiesButton3).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                RowCallback rowCallback = callback;
                View view = itemView;
                MaterialButton button = (MaterialButton) view.findViewById(ViewIds.citiesButton);
                rowCallback.onItemClick(button, CountryRowViewHolder.this.getAdapterPosition(), CountryRowViewHolder.this.getItem());
            }
        });
        this.citiesDisposable = subscribe2;
    }
}
