/*
 * Runs the privacy disclosure screen, where accepting asks the injected PrivacyDisclosurePresenter
 * to request a magic link for the email passed in the launch intent. The presenter answers through
 * the PrivacyDisclosureView methods here: progress visibility, toast errors, and navigateToNext,
 * which hands off to the injected navigator and closes this screen. Views come from read-only
 * delegates indexed into the properties array. featureNavigator is filled by the inject call in
 * onCreate.
 */
package com.velvivia.consumervpn.presentation.features.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fastervpn.R;
import com.jakewharton.rxbinding3.view.RxView;
import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;
import com.velvivia.consumervpn.presentation.base.PresenterActivity;
import com.velvivia.consumervpn.presentation.util.ViewBindingKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Seek for the user's acceptance to go the magic link generation flow.
 */
public final class PrivacyDisclosureActivity extends PresenterActivity<PrivacyDisclosurePresenter> 
   implements PrivacyDisclosureView {

 /**
  * Descriptors for the two view delegates; index 0 is the progress bar and index 1 the accept
  * button, matching the indexes the getters below use.
  */
 static final KProperty[] properties;

 static {
  KProperty[] delegatedProperties = new KProperty[2];
  PropertyReference1Impl progressBarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PrivacyDisclosureActivity.class), "progressBar", "getProgressBar()Landroid/view/View;");
  Reflection.property1(progressBarProperty);
  delegatedProperties[0] = progressBarProperty;
  PropertyReference1Impl buttonLoginProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PrivacyDisclosureActivity.class), "buttonLogin", "getButtonLogin()Landroid/widget/Button;");
  Reflection.property1(buttonLoginProperty);
  delegatedProperties[1] = buttonLoginProperty;
  properties = delegatedProperties;
 }
 
 /**
  * Null until the inject call in onCreate; navigateToNext throws if it is still null.
  */
 @Inject 
 public FeatureNavigator featureNavigator;
 
 private final ReadOnlyProperty progressBar$delegate = ViewBindingKt.bindView(this, R.id.container_progress_bar);
 
 private final ReadOnlyProperty buttonLogin$delegate = ViewBindingKt.bindView(this, R.id.btn_privacy_disclosure_accept);
 
 /**
  * Holds the accept button's click subscription.
  */
 private final CompositeDisposable disposables = new CompositeDisposable();

 @Override 
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_privacy_disclosure);
  // This inject call fills featureNavigator through PrivacyDisclosureActivityMembersInjector.
  ComponentManager.INSTANCE.createActivityComponent(this).inject(this);
  
  
  // Each accept tap passes through throttleFirst with a 500 ms window, then requests a magic link for the
  // email read from the intent at tap time.
  this.disposables.add(RxView.clicks(getButtonLogin())
   .throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
    @Override public final void accept(Unit unit) {
     // The email extra is read again on each tap, not cached; with taps at 0 ms and 300 ms only
     // the first reaches the presenter, which also drops a request while an earlier one is live.
     PrivacyDisclosureActivity.this.getPresenter().requestMagicLink(PrivacyDisclosureActivity.this.getEmailExtra());
    }
    
   })
  );
 }

 @Override 
 public void showInternetError() {
  Toast.makeText(this, R.string.generic_error_label_internet_connection, Toast.LENGTH_LONG).show();
 }

 @Override 
 public void showApiError(int statusCode) {
  // On this screen API errors use Toast.LENGTH_LONG, not the short toast used by the email
  // confirmation screen.
  Toast.makeText(this, getString(R.string.generic_error_label_api, statusCode), Toast.LENGTH_LONG).show();
 }

 @Override 
 public void setProgressVisible(boolean visible) {
  getProgressBar().setVisibility(visible ? View.VISIBLE : View.GONE);
 }

 @Override 
 public void navigateToNext() {
  FeatureNavigator navigator = this.featureNavigator;
  if (navigator != null) {
   navigator.navigateAfterMagicLinkRequest(null);
   // Finishing after the hand-off removes this screen, so going back from the next one does not
   // return here.
   finish();
  } else {
   // The helper always throws UninitializedPropertyAccessException, so the throw on the next line
   // is never reached.
   Intrinsics.throwUninitializedPropertyAccessException("featureNavigator");
   throw null;
  }
 }

 @Override // com.velvivia.consumervpn.presentation.base.PresenterActivity
 public void bindViews() {
  // Registers this activity as the presenter's view, which the presenter's callbacks read back
  // through getView.
  getPresenter().attachView(this);
 }
 
private final View getProgressBar() {
  return (View) this.progressBar$delegate.getValue(this, properties[0]);
 }
 
private final Button getButtonLogin() {
  return (Button) this.buttonLogin$delegate.getValue(this, properties[1]);
 }
 private final String getEmailExtra() {
  String stringExtra = getIntent().getStringExtra("EXTRA_EMAIL_PRIVACY_DISCLOSURE");
  // Throws if the intent lacks the EXTRA_EMAIL_PRIVACY_DISCLOSURE extra, so this screen must be
  // launched with it set; this gives requestMagicLink a non-null email.
  Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(De\u2026EMAIL_PRIVACY_DISCLOSURE)");
  return stringExtra;
 }
}
