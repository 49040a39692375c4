/*
 * Shows the purchasable tiers in a vertical RecyclerView and turns user input into presenter
 * calls. onCreate injects dependencies, inflates the layout and wires the list and close button,
 * and bindViews attaches this activity as the presenter's view. The presenter then fills the list
 * through addPremiumCategory, addStandardCategory and showTiers, and drives navigation through
 * openPlanCheckout and closeScreen. Adapter clicks reach the presenter through PlanClickHandler,
 * and the close-button subscription lives in a container that onDestroy clears.
 */
package com.velvivia.consumervpn.presentation.features.purchase.tierList;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.model.Product;

import com.fastervpn.R;
import com.jakewharton.rxbinding3.view.RxView;
import com.velvivia.consumervpn.presentation.base.PresenterActivity;
import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.features.purchase.tierList.adapter.TierAdapter;
import com.velvivia.consumervpn.presentation.features.purchase.tierList.adapter.TierCategoryItem;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * {@link TierListActivity} displays a list with the existing tiers.
 * Each tier can be clicked to display the checkout screen.
 */
public final class TierListActivity extends PresenterActivity<TierListPresenter> implements TierListView {

    /**
     * Lazily created map from view id to the View found for it; only findViewCached reads or
     * writes it.
     */
    private HashMap viewCache;

    /**
     * Set by the members injector during onCreate, so openPlanCheckout must not run before
     * injection.
     */
    @Inject
    public FeatureNavigator featureNavigator;

    /**
     * Built in the constructor, before onCreate, and given to the RecyclerView in setUpViews;
     * showTiers replaces its items.
     */
    private final TierAdapter adapter;
    private final CompositeDisposable disposables;

    /**
     * Forwards the clicked plan to the presenter.
     */
    private final class PlanClickHandler extends Lambda implements Function1 {

        /**
         * The 1 is the arity of this function: it takes one argument, the clicked product.
         */
        PlanClickHandler() {
            super(1);
        }

        /**
         * The adapter's click listener passes a Product, so the cast holds for item rows; returns
         * Unit to satisfy Function1.
         */
        @Override
        public Object invoke(Object obj) {
            onPlanClicked((Product) obj);
            return Unit.INSTANCE;
        }

        public final void onPlanClicked(Product it) {
            getPresenter().onPlanSelected(it);
        }

    }

    /**
     * The handler only calls getPresenter when a row is clicked, so building it here, before the
     * presenter is available, is fine.
     */
    public TierListActivity() {
        this.adapter = new TierAdapter(new PlanClickHandler());
        this.disposables = new CompositeDisposable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so featureNavigator is set before any view callback can use it.
        ComponentManager.INSTANCE.createActivityComponent(this).inject(this);
        setContentView(R.layout.activity_tier_list);

        // setContentView must precede this, because setUpViews looks up views from the inflated
        // layout.
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Disposing subscriptions before the superclass teardown stops the close-button stream
        // from calling the presenter on a destroyed screen.
        disposables.clear();
        super.onDestroy();
    }

    private final void setUpViews() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getDrawable(R.drawable.divider_tier_item);
        dividerItemDecoration.setDrawable(drawable);

        // Each later findViewCached call for this id returns the same RecyclerView from the cache,
        // so the configuration steps all apply to one view.
        RecyclerView tierList = (RecyclerView) findViewCached(ViewIds.tierList);
        tierList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((RecyclerView) findViewCached(ViewIds.tierList)).setHasFixedSize(true);
        RecyclerView tierList2 = (RecyclerView) findViewCached(ViewIds.tierList);
        tierList2.setAdapter(adapter);
        ((RecyclerView) findViewCached(ViewIds.tierList)).addItemDecoration(dividerItemDecoration);

        AppCompatImageButton closeButton = (AppCompatImageButton) findViewCached(ViewIds.closeButton);
        // throttleFirst passes the first tap and drops any tap within the next 500 ms, so a fast
        // double tap calls onCloseClicked only once.
        Disposable closeClicks = RxView
                .clicks(closeButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public final void accept(Unit unit) {
                        getPresenter().onCloseClicked();
                    }
                });
        // onDestroy calls clear() on this same container, so the close-button subscription is handled
        // together with any others it holds.
        DisposableKt.addTo(closeClicks, disposables);
    }

    @Override
    public void openPlanCheckout(Product plan) {
        // Only the plan's id is passed on to the navigator.
        featureNavigator.openCheckout(plan.getId());
    }

    @Override
    public void addPremiumCategory(List<Object> items) {
        // Index 0 of the category array is the premium header, so the array needs at least one
        // entry.
        String category = getResources().getStringArray(R.array.tier_categories_array)[0];
        items.add(new TierCategoryItem(category));
    }

    @Override
    public void addStandardCategory(List<Object> items) {
        // Index 1 is the standard header, so the array needs at least two entries or this throws.
        String category = getResources().getStringArray(R.array.tier_categories_array)[1];
        items.add(new TierCategoryItem(category));
    }

    @Override
    public void showTiers(List<? extends Object> items) {
        adapter.setItems(items);
    }

    /**
     * Looks up a view once and reuses it; if findViewById returns null, the null is stored but get
     * returns null again, so the next call searches once more.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void bindViews() {
        // Hands this activity to the presenter as its view, after which presenter calls such as
        // showTiers reach it.
        getPresenter().attachView(this);
    }

}
