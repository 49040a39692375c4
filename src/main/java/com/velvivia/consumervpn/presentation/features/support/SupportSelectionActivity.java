/*
 * Support screen activity that shows a SupportFragment of preferences and implements SupportView
 * for the SupportPresenter. onCreate sets the layout, injects featureNavigator, and attaches or
 * reuses the fragment. onResume hooks the fragment's email and FAQ preferences to the presenter's
 * onEmailSelected and onLiveChatSelected. The presenter answers by calling openEmailComposer or
 * openLiveChat back on this activity, and onDestroy drops the fragment reference.
 */
package com.velvivia.consumervpn.presentation.features.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;

import com.fastervpn.R;
import com.velvivia.consumervpn.presentation.base.PresenterActivity;
import com.velvivia.consumervpn.presentation.di.ComponentManager;
import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

public final class SupportSelectionActivity extends PresenterActivity<SupportPresenter>
    implements SupportView {

  @Inject
  public FeatureNavigator featureNavigator;

  /**
   * Set by attachSettingsFragment and cleared in onDestroy; bindPreferences skips all wiring while
   * it is null.
   */
  private SupportFragment settingsFragment;

  @Override
  public void openEmailComposer() {
    // Subject and body are percent-encoded with Uri.encode so spaces or ampersands cannot split
    // the query; the recipient is inserted as is.
    String emailTo = getString(R.string.support_email_address);
    String emailSubject = Uri.encode(getString(R.string.support_email_subject));
    // The body resource is a format string whose placeholder receives the fixed string argument.
    String emailText = Uri.encode( getString(R.string.support_email_body, "1.0.0.9.86612") );
    String uri =
        "mailto:" + emailTo + "?&subject=" + emailSubject + "&body=" + emailText;

    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
    emailIntent.setData(Uri.parse(uri));

    // ACTION_SENDTO with no app able to handle mailto throws ActivityNotFoundException; the catch
    // shows a long toast instead of crashing.
    try {
      startActivity(emailIntent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, R.string.support_selection_error_label_no_email_apps,
          Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void openLiveChat() {
    // Throws the Kotlin uninitialized-property exception when called before onCreate has injected
    // the navigator.
    FeatureNavigator featureNavigator = this.featureNavigator;
    if (featureNavigator != null) {
      featureNavigator.openLiveChat();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("featureNavigator");
      throw null;
    }
  }

  /**
   * Runs on every onResume, so the listeners are set again each time; setOnPreferenceClickListener
   * replaces the previous listener rather than adding another.
   */
  private void bindPreferences() {
    SupportFragment settingsFragment = this.settingsFragment;
    if (settingsFragment != null) {
      Preference emailPreference = settingsFragment.getEmailPreference();
      if (emailPreference != null) {
        emailPreference.setOnPreferenceClickListener(
            new Preference.OnPreferenceClickListener() {
              @Override
              public final boolean onPreferenceClick(Preference it) {
                getPresenter().onEmailSelected();
                // Returning true tells the preference framework the click was handled.
                return true;
              }
            });
      }
    }
    SupportFragment settingsFragment1 = this.settingsFragment;
    if (settingsFragment1 != null) {
      // The FAQ preference is the one wired to live chat.
      Preference liveChatPreference = settingsFragment1.getFaqPreference();
      if (liveChatPreference != null) {
        liveChatPreference.setOnPreferenceClickListener(
            new Preference.OnPreferenceClickListener() {
              @Override
              public final boolean onPreferenceClick(Preference it) {
                getPresenter().onLiveChatSelected();
                return true;
              }
            });
      }
    }
  }

  private void attachSettingsFragment() {
    // Looks up an existing fragment by tag first, so a fragment that the FragmentManager restored
    // after recreation is reused instead of a second one being added. A tagged fragment of another
    // type counts as absent.
    Fragment fragment = getSupportFragmentManager().findFragmentByTag("SUPPORT_SETTINGS_FRAGMENT_TAG");
    if (!(fragment instanceof SupportFragment)) {
      fragment = null;
    }
    SupportFragment it = (SupportFragment)fragment;
    if (it == null) {
      settingsFragment = new SupportFragment();
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      SupportFragment settingsFragment1 = this.settingsFragment;
      if (settingsFragment1 != null) {
        // replace swaps out whatever occupies R.id.container and tags the new fragment so later
        // lookups find it; commit is asynchronous, so the fragment is attached later rather than
        // immediately.
        transaction.replace(R.id.container, settingsFragment1, "SUPPORT_SETTINGS_FRAGMENT_TAG");
        transaction.commit();
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      settingsFragment = it;
    }
  }

  @Override
  public void bindViews() {
    getPresenter().attachView(this);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The layout must be set first because the fragment transaction targets R.id.container inside
    // it.
    setContentView(R.layout.activity_support);
    ComponentManager.INSTANCE.createActivityComponent(this).inject(this);
    attachSettingsFragment();
  }

  @Override
  protected void onDestroy() {
    // Cleared before super.onDestroy so that any later bindPreferences call does nothing.
    settingsFragment = null;
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    bindPreferences();
  }
}
