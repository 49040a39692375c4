/*
 * Splash screen activity that serves as the SplashView for a SplashPresenter. onCreate injects
 * featureNavigator, and bindViews registers this activity with the presenter. The presenter can
 * then read a deeplink code from the launching intent and ask for one of three navigations. Each
 * navigation method forwards to the injected FeatureNavigator, so injection has to run before any
 * of them is called.
 */
package com.velvivia.consumervpn.presentation.features.splash;

import timber.log.Timber;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fastervpn.R;
import com.velvivia.consumervpn.presentation.base.PresenterActivity;
import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import javax.inject.Inject;

public final class SplashActivity extends PresenterActivity<SplashPresenter>
    implements SplashView {

  /**
   * Public so SplashActivityMembersInjector can assign it directly during onCreate. It is null
   * until then, and the navigation methods treat null as an error.
   */
  @Inject
  public FeatureNavigator featureNavigator;

  @Override
  public void navigateToDeeplink(String code) {
    FeatureNavigator featureNavigator = this.featureNavigator;
    // A null navigator means injection has not run. The Kotlin runtime helper then throws
    // UninitializedPropertyAccessException naming the field, so the following throw null is never
    // reached. The other two navigation methods behave the same way.
    if (featureNavigator != null) {
      featureNavigator.navigateToDeeplink(code);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("featureNavigator");
      throw null;
    }
  }

  @Override
  public void navigateToHome() {
    FeatureNavigator featureNavigator = this.featureNavigator;
    if (featureNavigator != null) {
      featureNavigator.navigateToHome();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("featureNavigator");
      throw null;
    }
  }

  @Override
  public void navigateToLogin() {
    FeatureNavigator featureNavigator = this.featureNavigator;
    if (featureNavigator != null) {
      featureNavigator.navigateToLogin();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("featureNavigator");
      throw null;
    }
  }

  @Override
  public void bindViews() {
    // The presenter comes from the PresenterActivity base class; this call makes the activity its
    // current view.
    getPresenter().attachView(this);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Fills featureNavigator after super.onCreate; a navigation call made before this line throws.
    ComponentManager.INSTANCE.createActivityComponent(this).inject(this);
  }


  // Returns the "code" query parameter of an email or web deeplink, if any.
  @Override
  public String getDeeplinkCode() {
    // Stays null unless the intent's URI host matches one of the two resource hosts and the URI
    // has at least one code parameter.
    String code = null;
    Object[] args = new Object[1];
    Intent intent = getIntent();
    // Throws if getIntent returned null, so a missing intent fails here instead of yielding a null
    // code.
    Intrinsics.checkNotNullExpressionValue(intent, "intent");
    Uri uri1 = intent.getData();
    args[0] = uri1 != null ? uri1.getQuery() : null;
    Timber.d("Query if any %s", args);

    // Both hosts come from string resources, so changing the accepted deeplink hosts needs no code
    // change.
    String deeplinkHost = getString(R.string.deeplink_host_web);
    String deeplinkHostEmail = getString(R.string.deeplink_host_email);
    Object[] hostArgs = new Object[1];
    Intent hostIntent = getIntent();
    Uri hostUri = hostIntent != null ? hostIntent.getData() : null;
    hostArgs[0] = hostUri != null ? hostUri.getHost() : null;
    Timber.d("Host %s", hostArgs);

    Intent linkIntent = getIntent();
    Intrinsics.checkNotNullExpressionValue(linkIntent, "intent");
    Uri webLink = linkIntent.getData();

    if(webLink != null) {
      String host = webLink.getHost();
       // areEqual compares exactly and accepts a null host without throwing, so a URI with no host
       // matches neither branch. If both resource strings were equal, the email branch would win.
       if (Intrinsics.areEqual(host, deeplinkHostEmail)) {
        Object[] emailArgs = new Object[1];
        List<String> emailParams = webLink.getQueryParameters("code");
        emailArgs[0] = emailParams != null && !emailParams.isEmpty() ? emailParams.get(0) : null;
        Timber.d("request from email %s", emailArgs);
        List<String> queryParams = webLink.getQueryParameters("code");

        // Only the first value is taken: a query of code=abc&code=def gives abc, and a URI without
        // code gives null.
        code =  ((queryParams != null && !queryParams.isEmpty()) ? (queryParams.get(0)) : (null));
      } else if (Intrinsics.areEqual(host, deeplinkHost)) {
         Object[] webArgs = new Object[1];
         webArgs[0] = webLink.getQuery();
         Timber.d("request from webpage %s", webArgs);
         List<String> queryParams = webLink.getQueryParameters("code");

        // Same extraction as the email branch; only the log message differs.
        code = queryParams != null && !queryParams.isEmpty() ?  queryParams.get(0) : null ;
       }
    }
    return code;
  }


}
