/*
 * Opens the support screen and clicks each preference of its SupportFragment, then checks the
 * intent that click starts: an e-mail composed to the support address, or a view of the FAQ page.
 * The fragment is found by the tag the activity adds it under, so a change to that tag breaks both
 * tests.
 */
package com.velvivia.consumervpn.presentation.features.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velvivia.consumervpn.presentation.navigation.FeatureNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Support's two choices, through the app's component: the e-mail composer to the support address
 * setting, and the FAQ page.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void emailOpensAComposerToTheSupportAddress() {
        SupportSelectionActivity support = open();

        fragment(support).getEmailPreference().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent email = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        // Any query after "?" is cut off, so only the recipient is compared.
        assertEquals("support@localhost", email.getData().getSchemeSpecificPart().split("\\?")[0]);
    }

    @Test
    public void faqOpensTheFaqPage() {
        SupportSelectionActivity support = open();

        fragment(support).getFaqPreference().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent faq = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        // The whole data string is compared, so the page's scheme, host, port and path must all
        // match.
        assertEquals("http://127.0.0.1:8787/faq", faq.getDataString());
    }

    private static SupportSelectionActivity open() {
        SupportSelectionActivity support = Robolectric.buildActivity(SupportSelectionActivity.class).setup().get();
        // Drains the main looper before fragment looks the fragment up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return support;
    }

    private static SupportFragment fragment(SupportSelectionActivity support) {
        return (SupportFragment) support.getSupportFragmentManager().findFragmentByTag("SUPPORT_SETTINGS_FRAGMENT_TAG");
    }
}
