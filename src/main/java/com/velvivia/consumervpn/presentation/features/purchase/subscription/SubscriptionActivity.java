/*
 * Shows the subscription offer screen and acts as the view for SubscriptionPresenter. onCreate
 * sets the layout, injects billing and navigation through ComponentManager, then wires the two
 * buttons to the presenter. The presenter calls back through the SubscriptionView methods to fill
 * in the trial text, terms and price, show progress, start a purchase and navigate. Purchases go
 * to Purchaser, whose success and failure callbacks report back to the presenter. All view lookups
 * go through a per-activity cache.
 */
package com.velvivia.consumervpn.presentation.features.purchase.subscription;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.jakewharton.rxbinding3.view.RxView;
import com.velvivia.consumervpn.presentation.base.PresenterActivity;
import com.velvivia.consumervpn.presentation.common.billing.Purchaser;
import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import app.resources.ViewIds;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubscriptionActivity
    extends PresenterActivity<SubscriptionPresenter>
    implements SubscriptionView {

  /**
   * Set during onCreate by the activity component; startPurchase needs it, so no purchase can
   * start before injection.
   */
  @Inject public Purchaser billing;
  @Inject public FeatureNavigator featureNavigator;

  /**
   * Created on first lookup, mapping view id to the found view.
   */
  private HashMap<Integer, View> viewCache;
  /**
   * Holds the button click subscriptions.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be inflated before setupClickListeners, since the cached lookups need these
    // views to exist.
    setContentView(com.fastervpn.R.layout.activity_subscription);
    ComponentManager
        .INSTANCE
        .createActivityComponent(this)
        .inject(this);

    setupClickListeners();
  }

  private void setupClickListeners() {
    TextView termsTextView = (TextView) findCachedViewById(ViewIds.termsTextView);
    // Without this movement method, links in the HTML terms text would not respond to taps.
    termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

    Disposable disposable;
    // throttleFirst passes the first tap and drops any others in the next 500 ms, so a double tap
    // opens plans only once.
    disposable = RxView.clicks((MaterialButton) findCachedViewById(ViewIds.morePlansButton))
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) { getPresenter().onMorePlansClick(); }
        });
    DisposableKt.addTo(disposable, disposables);

    // The same 500 ms throttle keeps a double tap from starting two purchase flows.
    disposable = RxView.clicks((MaterialButton) findCachedViewById(ViewIds.subscribeButton))
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(new Consumer<Unit>() {
          @Override public void accept(Unit unit) { getPresenter().onSubscribeClick(); }
        });
    DisposableKt.addTo(disposable, disposables);
  }

  // Looks up views by id once and caches them.
  public View findCachedViewById(int id) {
    // Example: the first lookup of termsTextView calls findViewById and stores the result; later
    // lookups return the stored view.
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    // A null result is also stored, but since get returns null it is looked up again on the next
    // call.
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override public void bindViews() { getPresenter().bindView(this); }

  /**
   * Does not call super, so the back key does not close this screen.
   */
  @Override public void onBackPressed() {
    // Nothing to do
  }

  @Override public void navigateToNextScreen() { featureNavigator.navigateToNextScreen(); }

  @Override public void navigateToPlans() { featureNavigator.navigateToPlans(); }

  @Override public void showPurchaseError() {
    Toast.makeText(this, com.fastervpn.R.string.subscription_activity_label_error_purchase,
        Toast.LENGTH_LONG).show();
  }

  @Override public void startPurchase(final String sku) {
    // The "subs" item type asks for a subscription purchase. The error text given to the failure
    // callback is ignored; only onPurchaseError is reported.
    billing.purchase(
        sku,
        "subs",
        new Function0<Unit>() {
          @Override public Unit invoke() {
            getPresenter().onPurchaseSuccess();
            return Unit.INSTANCE;
          }
        },
        new Function1<String, Unit>() {
          @Override public Unit invoke(String error) {
            getPresenter().onPurchaseError();
            return Unit.INSTANCE;
          }
        }
    );
  }

  @Override public void showTerms(String price, int daysPeriod, int daysTrial) {
    // Format arguments are price, period days, account label, trial days and store label, in that
    // order; the resulting string contains HTML.
    String terms = getString(com.fastervpn.R.string.subscription_activity_label_terms, price,
        String.valueOf(daysPeriod),
        getString(com.fastervpn.R.string.subscription_activity_label_google_account),
        String.valueOf(daysTrial),
        getString(com.fastervpn.R.string.subscription_activity_label_google_store));

    TextView termsTextView = (TextView) findCachedViewById(ViewIds.termsTextView);
    // From API 24 the two-argument fromHtml is used with legacy mode; older releases only have the
    // one-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      termsTextView.setText(Html.fromHtml(terms, Html.FROM_HTML_MODE_LEGACY));
    } else {
      // Some unnecessary deprecated warning happens there
      termsTextView.setText(Html.fromHtml(terms));
    }
  }

  @Override public void showEnjoyFreeDay(int daysTrial) {
    TextView enjoyTextView = (TextView) findCachedViewById(ViewIds.enjoyTextView);
    enjoyTextView.setText(
        getString(com.fastervpn.R.string.subscription_activity_label_enjoy_free_day,
            String.valueOf(daysTrial)));
  }

  @Override public void showThenPrice(String price) {
    TextView thenTextView = (TextView) findCachedViewById(ViewIds.thenTextView);
    thenTextView.setText(
        getString(com.fastervpn.R.string.subscription_activity_label_per_month, price));
  }

  @Override public void showProgress(boolean show) {
    // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
    findCachedViewById(ViewIds.progressBar).setVisibility(show ? View.VISIBLE : View.GONE);
  }
}
