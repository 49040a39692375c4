/*
 * Plan detail screen acting as TierDetailView. It reads the plan id from the launching intent,
 * hands it to TierDetailPresenter and forwards the buy click. The presenter answers through
 * showPlan, showProgress and startPurchase, and the store's result returns to it through the
 * Purchaser callbacks. A paid plan leads on through FeatureNavigator, and a plan that cannot be
 * shown finishes the activity.
 */
package com.velvivia.consumervpn.presentation.features.purchase.tierDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fastervpn.R;
import com.velvivia.consumervpn.presentation.base.PresenterActivity;
import com.velvivia.consumervpn.presentation.common.billing.Purchaser;
import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shows the plan the tier list opened (extra PREMIUM_PLAN_ID_KEY, the plan's id) and buys it
 * through the store.
 */
public final class TierDetailActivity extends PresenterActivity<TierDetailPresenter> implements TierDetailView {

    @Inject
    public FeatureNavigator featureNavigator;

    @Inject
    public Purchaser billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Members are injected before the presenter gets any work, so billing and featureNavigator
        // are already set when it calls startPurchase or navigateToNextScreen.
        ComponentManager.INSTANCE.createActivityComponent(this).inject(this);
        setContentView(R.layout.activity_tier_detail);

        // getStringExtra gives null when the extra is absent, and that null is what the presenter
        // keeps.
        getPresenter().setPlanId(getIntent().getStringExtra("PREMIUM_PLAN_ID_KEY"));
        findViewById(R.id.tierDetailBuyButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().onBuyClick();
            }
        });
    }

    @Override
    public void bindViews() {
        getPresenter().bindView(this);
    }

    @Override
    public void showPlan(String name, String description, String price) {
        ((TextView) findViewById(R.id.tierDetailName)).setText(name);
        ((TextView) findViewById(R.id.tierDetailDescription)).setText(description);
        ((TextView) findViewById(R.id.tierDetailPrice)).setText(getString(R.string.tier_label_item_price, price));
    }

    @Override
    public void startPurchase(String sku, String type) {
        // The Kotlin callbacks return Unit.INSTANCE, as Function0 and Function1 require. The error
        // text handed to the failure callback is dropped, so the presenter only learns that the
        // purchase failed.
        billing.purchase(sku, type, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getPresenter().onPurchaseSuccess();
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String error) {
                getPresenter().onPurchaseError();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void showPurchaseError() {
        Toast.makeText(this, R.string.tier_detail_label_error_purchase, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress(boolean show) {
        findViewById(R.id.tierDetailProgressBar).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void navigateToNextScreen() {
        // The navigator's default implementation of this opens home.
        featureNavigator.navigateToNextScreen();
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
