/*
 * Runs the email confirmation screen: it inflates its layout, injects the navigator, and forwards
 * user actions and an incoming confirmation code to the injected EmailConfirmationPresenter, which
 * calls back through the EmailConfirmationView methods implemented here. A code carried in the
 * launch intent is sent on every resume, while taps on the delete button reach the presenter after
 * throttling. Views are read through read-only delegates indexed into the properties array. The
 * navigator field must be filled by the inject call in onCreate before either navigation method
 * runs, and both of those finish the activity after navigating.
 */
package com.velvivia.consumervpn.presentation.features.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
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
 * Email confirmation screen.
 *
 * Shows the pending email and redeems confirmation codes.
 * Offers to delete the pending email.
 */
public final class EmailConfirmationActivity extends PresenterActivity<EmailConfirmationPresenter> implements EmailConfirmationView { 
 
 /**
  * Intent extra key read by getConfirmationCode; the launching intent must use this exact key for
  * a code to be redeemed.
  */
 private static final String EXTRA_LINK_CONFIRMATION_CODE = "EXTRA_LINK_CONFIRMATION_CODE"; 
 

 /**
  * Property descriptors passed to the view delegates; each getter below uses a fixed index, so the
  * order filled in here (0 delete button, 1 progress bar, 2 instructions text) must stay in step
  * with those getters.
  */
 static final KProperty[] properties;

 static {
  KProperty[] delegatedProperties = new KProperty[3];
  PropertyReference1Impl buttonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmailConfirmationActivity.class), "buttonDeletePendingEmail", "getButtonDeletePendingEmail()Landroid/widget/Button;");
  Reflection.property1(buttonProperty);
  delegatedProperties[0] = buttonProperty;
  PropertyReference1Impl progressBarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmailConfirmationActivity.class), "progressBar", "getProgressBar()Landroid/view/View;");
  Reflection.property1(progressBarProperty);
  delegatedProperties[1] = progressBarProperty;
  PropertyReference1Impl instructionsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EmailConfirmationActivity.class), "textViewInstructions", "getTextViewInstructions()Landroid/widget/TextView;");
  Reflection.property1(instructionsProperty);
  delegatedProperties[2] = instructionsProperty;
  properties = delegatedProperties;
 }
 
 /**
  * Written by EmailConfirmationActivityMembersInjector during the inject call in onCreate; it is
  * null until then, and both navigation methods throw if they run while it is still null.
  */
 @Inject 
 public FeatureNavigator featureNavigator;
 
 /**
  * Holds the delete button's click subscription so onDestroy can release it.
  */
 private final CompositeDisposable disposables = new CompositeDisposable();
 
 
 /**
  * Each delegate is bound to the view id given here and is read only through its matching getter,
  * which passes the right entry of properties.
  */
 private final ReadOnlyProperty buttonDeletePendingEmail$delegate = ViewBindingKt.bindView(this, R.id.btn_delete_email);
 
 private final ReadOnlyProperty progressBar$delegate = ViewBindingKt.bindView(this, R.id.container_progress_bar);
 
 private final ReadOnlyProperty textViewInstructions$delegate = ViewBindingKt.bindView(this, R.id.txt_email_confirmation_title);

 @Override 
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // The content view is set before the click stream is built below, since
  // getButtonDeletePendingEmail resolves R.id.btn_delete_email on this activity.
  setContentView(R.layout.activity_email_confirmation);
  // This inject call is what fills featureNavigator through the members injector.
  ComponentManager.INSTANCE.createActivityComponent(this).inject(this);
  
  
  // Each delete tap passes through throttleFirst with a 500 ms window, then asks the presenter to delete the
  // pending email.
  this.disposables.add(RxView.clicks(getButtonDeletePendingEmail())
   .throttleFirst(500L, TimeUnit.MILLISECONDS)
   .subscribe(new Consumer<Unit>() {
    @Override public final void accept(Unit unit) {
     // Throttle example: with taps at 0 ms, 200 ms and 600 ms, only the first and third reach this
     // line, because the 200 ms tap falls inside the window opened at 0 ms.
     EmailConfirmationActivity.this.getPresenter().deleteEmail();
    }
   })
  );
 }

 @Override 
 protected void onDestroy() {
  // Releases the delete button's click subscription taken in onCreate.
  this.disposables.clear();
  super.onDestroy();
 }

 @Override 
 protected void onResume() {
  super.onResume();
  

  // Null when the launching intent carries no such extra.
  String confirmationCode = getConfirmationCode();
  
  // Null and empty codes are skipped; any other code is sent again on each resume, the presenter
  // drops it while an earlier confirmation is still live, and so a code whose confirmation failed
  // is retried on the next resume.
  if (!(confirmationCode == null || confirmationCode.length() == 0)) {
   getPresenter().confirmWithCode(confirmationCode);
  }

 }

 @Override 
 public void showInternetError() {
  // The API and redemption errors below use the short toast.
  Toast.makeText(this, R.string.generic_error_label_internet_connection, Toast.LENGTH_LONG).show();
 }

 @Override 
 public void showApiError(int statusCode) {
  // The status code is formatted into the generic API error text; the presenter passes 0 when the
  // failure carries no code of its own.
  Toast.makeText(this, getString(R.string.generic_error_label_api, statusCode), Toast.LENGTH_SHORT).show();
 }

 @Override 
 public void showRedemptionError(int statusCode) {
  // Reached when the presenter gets endpoint error code 1003; that code is formatted into the
  // redemption error text.
  Toast.makeText(this, getString(R.string.magic_link_error_label_redemption, statusCode), Toast.LENGTH_SHORT).show();
 }

 @Override 
 public void setProgressVisible(boolean visible) {
  // GONE, so a hidden bar takes no layout space.
  getProgressBar().setVisibility(visible ? View.VISIBLE : View.GONE);
 }

 @Override 
 public void showEmailHeader(String userEmail) {
  Intrinsics.checkParameterIsNotNull(userEmail, "userEmail");
  // The email comes from the presenter's credentials lookup and is formatted into the header
  // string.
  getTextViewInstructions().setText(getString(R.string.magic_link_header, userEmail));
 }

 @Override 
 public void navigateToLogin() {
  // The field is copied once so the null check and the call see the same value.
  FeatureNavigator navigator = this.featureNavigator;
  if (navigator != null) {
   navigator.navigateToLogin();
   // Finishing after the hand-off removes this screen, so going back from the login screen does
   // not return here.
   finish();
  } else {
   // This Kotlin helper always throws UninitializedPropertyAccessException, so the throw on the
   // next line is never reached.
   Intrinsics.throwUninitializedPropertyAccessException("featureNavigator");
   throw null;
  }
 }

 @Override 
 public void navigateAfterConfirmation() {
  FeatureNavigator navigator = this.featureNavigator;
  if (navigator != null) {
   navigator.navigateAfterEmailConfirmation();
   finish();
  } else {
   // Same as in navigateToLogin: the helper throws before the next line can run.
   Intrinsics.throwUninitializedPropertyAccessException("featureNavigator");
   throw null;
  }
 }

 @Override // com.velvivia.consumervpn.presentation.base.PresenterActivity
 public void bindViews() {
  // Registers this activity as the presenter's view; the presenter reads it back through getView
  // in every callback and skips UI calls while it is null.
  getPresenter().attachView(this);
 }
 
private final String getConfirmationCode() {
  return getIntent().getStringExtra(EXTRA_LINK_CONFIRMATION_CODE);
 }
 
private final Button getButtonDeletePendingEmail() {
  // Index 0 matches the buttonDeletePendingEmail entry set in the static block; the progress bar
  // and instructions getters use indexes 1 and 2 the same way.
  return (Button) this.buttonDeletePendingEmail$delegate.getValue(this, properties[0]);
 }
 
private final View getProgressBar() {
  return (View) this.progressBar$delegate.getValue(this, properties[1]);
 }
 
private final TextView getTextViewInstructions() {
  return (TextView) this.textViewInstructions$delegate.getValue(this, properties[2]);
 }
}
