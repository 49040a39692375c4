/*
 * Carries out each FeatureNavigator request by building an Intent and starting it from the one
 * Activity passed to the constructor. Screen requests name a target activity class, sometimes with
 * launch flags or a string extra. Link requests read a URL from string resources and pass it to
 * openUrl. The held Activity is the only state, and the methods can be called in any order.
 */
package com.velvivia.consumervpn.presentation.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fastervpn.R;
import com.netprotect.licenses.presentation.feature.licenseList.SoftwareLicensesActivity;
import com.velvivia.consumervpn.presentation.features.about.AboutActivity;
import com.velvivia.consumervpn.presentation.features.account.AccountStatusActivity;
import com.velvivia.consumervpn.presentation.features.home.HomeActivity;
import com.velvivia.consumervpn.presentation.features.login.EmailConfirmationActivity;
import com.velvivia.consumervpn.presentation.features.login.LoginActivity;
import com.velvivia.consumervpn.presentation.features.login.PrivacyDisclosureActivity;
import com.velvivia.consumervpn.presentation.features.purchase.subscription.SubscriptionActivity;
import com.velvivia.consumervpn.presentation.features.purchase.tierDetail.TierDetailActivity;
import com.velvivia.consumervpn.presentation.features.purchase.tierList.TierListActivity;
import com.velvivia.consumervpn.presentation.features.support.SupportSelectionActivity;

public final class ActivityNavigator implements FeatureNavigator {

	/**
	 * Every method uses this Activity twice: as the context that resolves the target class, and as
	 * the caller of startActivity.
	 */
	private final Activity context;

	public ActivityNavigator(Activity context) {
		this.context = context;
	}

	private void openUrl(String url) {
		// ACTION_VIEW with the parsed URI names no component, so the system picks whichever
		// installed app handles that URL.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		context.startActivity(intent);
	}

	@Override
	public void navigateToServers() {
		// SINGLE_TOP hands the intent to an existing HomeActivity at the top of the stack instead
		// of stacking a second one, and the extra asks it to switch to the servers tab.
		context.startActivity(
			new Intent(
				context,
				HomeActivity.class
			).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
				.putExtra(
					"REQUESTED_BOTTOM_NAVIGATION_CHANGE_KEY",
					"SERVERS_BOTTOM_NAVIGATION_KEY"
				)
		);
	}

	@Override
	public void navigateToHome() {
		// Same as navigateToServers except for the extra's value, which asks HomeActivity to show
		// the connect tab instead.
		context.startActivity(
			new Intent(
				context,
				HomeActivity.class
			).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
				.putExtra(
					"REQUESTED_BOTTOM_NAVIGATION_CHANGE_KEY",
					"CONNECT_BOTTOM_NAVIGATION_KEY"
				)
		);
	}

	@Override
	public void navigateToEmailConfirmation(String code) {
		Intent intent = new Intent(context, EmailConfirmationActivity.class);
		// The extra is added only for a non-empty code, so null and "" both leave it absent and
		// the confirmation screen receives no code.
		if (code != null && code.length() != 0) {
			intent.putExtra("EXTRA_LINK_CONFIRMATION_CODE", code);
		}
		context.startActivity(intent);
	}

	@Override
	public void navigateToSubscription() {
		context.startActivity(new Intent(context, SubscriptionActivity.class));
	}

	@Override
	public void navigateToPrivacyDisclosure(String email) {
		Intent intent = new Intent(context, PrivacyDisclosureActivity.class);
		// Unlike the confirmation code, the email is put unconditionally, so a null email is
		// passed through as a null extra.
		intent.putExtra("EXTRA_EMAIL_PRIVACY_DISCLOSURE", email);
		context.startActivity(intent);
	}

	@Override
	public void navigateToTierList() {
		Intent intent = new Intent(context, TierListActivity.class);
		// NEW_TASK lets the tier list start as the root of a task rather than on top of the
		// caller's stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void navigateToTierDetail(String purchaseItemSku) {
		Intent intent = new Intent(context, TierDetailActivity.class);
		intent.putExtra("PREMIUM_PLAN_ID_KEY", purchaseItemSku);
		context.startActivity(intent);
	}

	@Override
	public void navigateToLogin() {
		Intent intent = new Intent(context, LoginActivity.class);
		// Suppresses the transition animation when the login screen opens.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(intent);
	}

	@Override
	public void navigateToHomeClearTask() {
		Intent intent = new Intent(context, HomeActivity.class);
		// NEW_TASK together with CLEAR_TASK removes every activity in the task, so HomeActivity
		// becomes its only screen. No tab extra is sent here, unlike navigateToHome.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	@Override
	public void navigateToSupport() {
		context.startActivity(new Intent(context, SupportSelectionActivity.class));
	}

	@Override
	public void navigateToSoftwareLicenses() {
		context.startActivity(new Intent(context, SoftwareLicensesActivity.class));
	}

	@Override
	public void navigateToAccountStatus() {
		context.startActivity(new Intent(context, AccountStatusActivity.class));
	}

	@Override
	public void openFaq() {
		openUrl(context.getString(R.string.support_url_faq));
	}

	@Override
	public void openPolicies() {
		openUrl(context.getString(R.string.url_policies));
	}

	@Override
	public void openPolicyLink() {
		// Reads the same resource as openPolicies, so both methods open the same URL.
		openUrl(context.getString(R.string.url_policies));
	}

	@Override
	public void navigateToAbout() {
		context.startActivity(new Intent(context, AboutActivity.class));
	}
}
