/*
 * Account status screen. onCreate inflates the layout, injects dependencies and turns throttled
 * clicks on the call-to-action button into presenter calls. Through AccountStatusView the
 * presenter switches between free-tier, data-plan and no-plan sections, fills in names, expiry
 * dates and remaining and used data, and shows toasts for errors. Every widget is fetched through
 * findCachedView, which memoizes findViewById per id in a lazily created map. The activity keeps
 * no plan state of its own; each show method rewrites only the widgets it touches from the tier it
 * is given.
 */
package com.velvivia.consumervpn.presentation.features.account;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import app.resources.ViewIds;
import app.model.DataAmount;
import app.model.DataSubscription;
import app.model.EpochDate;
import app.model.FreeTier;

import com.fastervpn.R;
import com.google.android.material.button.MaterialButton;
import com.jakewharton.rxbinding3.view.RxView;
import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;
import com.velvivia.consumervpn.presentation.base.PresenterActivity;
import com.velvivia.consumervpn.presentation.util.DataUnitFormatterKt;
import com.velvivia.consumervpn.presentation.util.DataUsageKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public final class AccountStatusActivity extends PresenterActivity<AccountStatusPresenter> implements AccountStatusView {

    @Inject
    public FeatureNavigator featureNavigator;

    /**
     * The locale's SHORT date style, used for every expiration date that is not an EpochDate.
     */
    private final DateFormat dateFormat = SimpleDateFormat.getDateInstance(DateFormat.SHORT);
    /**
     * Holds the click subscription so onDestroy can dispose it; clear() leaves the container
     * reusable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Raw map from boxed view id to the View found for it, created on the first findCachedView
     * call.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call, since lookups made earlier find
        // nothing.
        setContentView(R.layout.activity_account_status);

        // Injection runs here, so featureNavigator is set before any click can lead to
        // navigateToFeatures.
        ComponentManager.INSTANCE
                .createActivityComponent(this)
                .inject(this);

        MaterialButton buyTierButton = (MaterialButton) findCachedView(ViewIds.account_status_cta_button);
        // throttleFirst passes the first click and drops the rest for 500 ms, so a double tap
        // reaches onBuyClicked once. Its timer runs off the main thread, which is why observeOn
        // brings delivery back for the presenter call.
        Disposable buyTierDisposable = RxView.clicks(buyTierButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> {
                    getPresenter().onBuyClicked();
                });

        // Registering in the composite lets onDestroy end the click stream, so the subscription
        // does not keep the button and activity referenced.
        DisposableKt.addTo(buyTierDisposable, disposables);
    }

    @Override
    protected void onDestroy() {
        // Disposes the click subscription before the framework tears the activity down.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void bindViews() {
        getPresenter().bindView(this);
    }

    @Override
    public void setBuyButtonVisible(boolean visible) {
        MaterialButton buyTierButton = (MaterialButton) findCachedView(ViewIds.account_status_cta_button);
        // GONE also frees the button's layout space, unlike INVISIBLE.
        buyTierButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoActivePlan() {
        // Hides all three plan groups and shows only the no-plan message; showCurrentSubscription
        // and showActiveDataTier make the needed groups visible again.
        Group currentActivePlanGroup = (Group) this.findCachedView(ViewIds.account_status_group_active_plan);
        currentActivePlanGroup.setVisibility(View.GONE);
        Group currentSubscriptionGroup = (Group) this.findCachedView(ViewIds.account_status_group_subscription);
        currentSubscriptionGroup.setVisibility(View.GONE);
        Group currentDataPlanGroup = (Group) this.findCachedView(ViewIds.account_status_group_active_data_plan);
        currentDataPlanGroup.setVisibility(View.GONE);
        TextView noActivePlanMessage = (TextView) this.findCachedView(ViewIds.account_status_label_no_active_plan);
        noActivePlanMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoUpcomingPlan() {
        Group upcomingTierDataUsageGroup = (Group) this.findCachedView(ViewIds.account_status_group_no_upcoming_plan);
        // INVISIBLE keeps the group's space in the layout, so surrounding views do not shift,
        // unlike the GONE used for the other groups.
        upcomingTierDataUsageGroup.setVisibility(View.INVISIBLE);
        TextView noUpcomingTier = (TextView) this.findCachedView(ViewIds.account_status_no_upcoming_plan);
        noUpcomingTier.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUpcomingTier(DataSubscription tier) {
        Group upcomingTierDataUsageGroup = (Group) this.findCachedView(ViewIds.account_status_group_no_upcoming_plan);
        // Reverses showNoUpcomingPlan: the group comes back and the no-upcoming message is
        // removed.
        upcomingTierDataUsageGroup.setVisibility(View.VISIBLE);

        TextView noUpcomingTier = (TextView) this.findCachedView(ViewIds.account_status_no_upcoming_plan);
        noUpcomingTier.setVisibility(View.GONE);

        TextView upcomingTierName = (TextView) this.findCachedView(ViewIds.account_status_upcoming_plan_detail);
        upcomingTierName.setText(tier.getName());

        TextView upcomingTierRemainingData = (TextView) this.findCachedView(ViewIds.account_status_upcoming_plan_remaining);
        // The int cast truncates the percentage, e.g. 42.9 is shown as 42.
        upcomingTierRemainingData.setText(this.getString(R.string.account_status_upcoming_detail_data_plan, String.valueOf((int) DataUsageKt.remainingDataPercent(tier))));
        TextView upcomingTierExpiration = (TextView) this.findCachedView(ViewIds.account_status_upcoming_plan_expiration);
        // An EpochDate expiration is shown as never expiring; any other date is formatted with the
        // short date style.
        upcomingTierExpiration.setText(EpochDate.class.isInstance(tier.getExpirationDate()) ? this.getString(R.string.account_status_upcoming_plan_never_expires) : this.dateFormat.format(tier.getExpirationDate()));
    }

    @Override
    public void showCurrentSubscription(FreeTier tier) {
        Group currentSubscriptionGroup = (Group) this.findCachedView(ViewIds.account_status_group_subscription);
        currentSubscriptionGroup.setVisibility(View.VISIBLE);

        Group currentActivePlanGroup = (Group) this.findCachedView(ViewIds.account_status_group_active_plan);
        currentActivePlanGroup.setVisibility(View.VISIBLE);

        Group currentDataPlanGroup = (Group) this.findCachedView(ViewIds.account_status_group_active_data_plan);
        // A free tier shows the subscription and active-plan groups but hides the data-plan
        // details.
        currentDataPlanGroup.setVisibility(View.GONE);

        TextView currentTierName = (TextView) this.findCachedView(ViewIds.account_status_current_subscription);
        currentTierName.setText(tier.getName());

        TextView currentTierExpiration = (TextView) this.findCachedView(ViewIds.account_status_current_plan_expiration);
        currentTierExpiration.setText(EpochDate.class.isInstance(tier.getExpirationDate()) ? this.getString(R.string.account_status_current_plan_never_expires) : this.getString(R.string.account_status_current_plan_expiration, this.dateFormat.format(tier.getExpirationDate())));

        ProgressBar currentTierDataUsageBar = (ProgressBar) this.findCachedView(ViewIds.account_status_progress_bar_data_consumption);
        // Progress 100 is a full bar under ProgressBar's default maximum of 100, whatever the
        // tier's usage.
        currentTierDataUsageBar.setProgress(100);
    }

    @Override
    public void showActiveDataTier(DataSubscription tier) {
        Group currentActivePlanGroup = (Group) this.findCachedView(ViewIds.account_status_group_active_plan);
        currentActivePlanGroup.setVisibility(View.VISIBLE);

        Group currentSubscriptionGroup = (Group) this.findCachedView(ViewIds.account_status_group_subscription);
        // Mirror of showCurrentSubscription: the subscription group is hidden and the data-plan
        // group shown.
        currentSubscriptionGroup.setVisibility(View.GONE);

        Group currentDataPlanGroup = (Group) this.findCachedView(ViewIds.account_status_group_active_data_plan);
        currentDataPlanGroup.setVisibility(View.VISIBLE);

        TextView currentTierName = (TextView) this.findCachedView(ViewIds.account_status_current_subscription);
        currentTierName.setText(tier.getName());

        TextView currentTierExpiration = (TextView) this.findCachedView(ViewIds.account_status_current_plan_expiration);
        currentTierExpiration.setText(EpochDate.class.isInstance(tier.getExpirationDate()) ? this.getString(R.string.account_status_current_plan_never_expires) : this.getString(R.string.account_status_current_plan_expiration, this.dateFormat.format(tier.getExpirationDate())));

        ProgressBar currentTierDataUsageBar = (ProgressBar) this.findCachedView(ViewIds.account_status_progress_bar_data_consumption);
        // The bar shows remaining data rather than usage, so it empties as data is consumed; the
        // value is truncated like the text percentages.
        currentTierDataUsageBar.setProgress((int) DataUsageKt.remainingDataPercent(tier));

        // Amounts that normalize to megabytes are shown without decimals; all other units get two
        // decimals.
        final class BandwidthFormatter extends Lambda<String> implements Function1<DataAmount, String> {
            BandwidthFormatter() {
                // Kotlin's Lambda takes the function's arity, here 1 for the single DataAmount
                // argument of invoke.
                super(1);
            }

            @Override
            public final String invoke(DataAmount bandwidthValue) {
                String formatted;
                DataAmount value = bandwidthValue.normalize();
                // The unit is tested on the normalized amount, the one formatted.
                if (value.getUnit() == DataAmount.DataUnit.MEGABYTE) {
                    Resources resources = AccountStatusActivity.this.getResources();
                    formatted = DataUnitFormatterKt.toSimpleString(value, resources);
                } else {
                    Resources resources = AccountStatusActivity.this.getResources();
                    formatted = DataUnitFormatterKt.toStringWithDecimals(value, resources, 2);
                }

                return formatted;
            }
        }

        // One formatter serves both remaining and used amounts, so both follow the same unit and
        // decimal rules.
        BandwidthFormatter bandwidthFormatter = new BandwidthFormatter();
        TextView currentTierRemainingData = (TextView) this.findCachedView(ViewIds.account_status_detail_remaining);
        // Remaining data is derived from the tier, whereas used data further down is read directly
        // from it.
        currentTierRemainingData.setText(this.getString(R.string.account_status_detail_remaining, bandwidthFormatter.invoke(DataUsageKt.remainingData(tier))));
        TextView currentTierRemainingDataPercent = (TextView) this.findCachedView(ViewIds.account_status_remaining_percentage);
        currentTierRemainingDataPercent.setText(this.getString(R.string.account_status_percentage, String.valueOf((int) DataUsageKt.remainingDataPercent(tier))));
        TextView currentTierDataUsed = (TextView) this.findCachedView(ViewIds.account_status_detail_usage);
        currentTierDataUsed.setText(this.getString(R.string.account_status_detail_usage_total, bandwidthFormatter.invoke(tier.getDataUsed())));
        TextView currentTierDataUsedPercent = (TextView) this.findCachedView(ViewIds.account_status_usage_percentage);
        // Each percentage is truncated on its own, so remaining and used need not add up to 100,
        // e.g. 42.5 and 57.5 show as 42 and 57.
        currentTierDataUsedPercent.setText(this.getString(R.string.account_status_percentage, String.valueOf((int) DataUsageKt.dataUsedPercent(tier))));
    }

    @Override
    public void navigateToFeatures() {
        // Depends on injection in onCreate having set featureNavigator.
        this.featureNavigator.navigateToSubscription();
    }

    @Override
    public void showInternetError() {
        Toast.makeText(this, this.getString(R.string.generic_error_label_internet_connection), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAuthenticationError() {
        Toast.makeText(this, this.getString(R.string.error_not_authenticated_user), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLimitsError() {
        Toast.makeText(this, this.getString(R.string.account_status_error_limits), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showApiError(int errorCode) {
        // The numeric code is passed as a format argument to the generic API error string.
        Toast.makeText(this, this.getString(R.string.generic_error_label_api, errorCode), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(boolean show) {
        View progressBar = this.findCachedView(ViewIds.progressBar);
        // Uses the same visible/GONE switch as the buy button.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Memoizes findViewById per id. A missing view is stored as null, but since get then returns
     * null the next call searches again. Cached views are never evicted, so they always belong to
     * the layout set in onCreate.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is autoboxed as the key; the raw map needs the cast back to View.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
