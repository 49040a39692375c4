/*
 * Follows About's licences entry to the licences activity and checks its texts. collect gathers
 * the text of every TextView in depth-first view order, including hidden and empty ones, and the
 * assertions read the result as pairs of a name followed by its licence text.
 */
package com.velvivia.consumervpn.presentation.features.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fastervpn.R;
import com.netprotect.licenses.presentation.feature.licenseList.SoftwareLicensesActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About leads to the licences screen, which lists the licences the app's own licence repository
 * reads from its resources.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutListsTheOpenSourceLicences() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.findViewById(R.id.about_licenses).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(SoftwareLicensesActivity.class.getName(), next.getComponent().getClassName());
        Activity licences = Robolectric.buildActivity(SoftwareLicensesActivity.class, next).setup().get();
        List<String> texts = new ArrayList<>();
        collect(licences.getWindow().getDecorView(), texts);
        // 23 licences at two texts each make 46; any extra TextView in a row or around the list
        // changes this count.
        assertEquals(23 * 2, texts.size());
        // Index 0 can be a name only if no other TextView comes before the list in the window.
        assertEquals("OpenVPN", texts.get(0));
        assertTrue(texts.get(1).contains("GNU General Public License 2.0"));
        assertTrue(texts.contains("Timber"));
        // The entry after a name is that library's licence text, which is checked here for the
        // project's link.
        assertTrue(texts.get(texts.indexOf("Timber") + 1).contains("https://github.com/JakeWharton/timber"));
    }

    /**
     * Unlike the view walks in the other tests, this one keeps invisible and empty texts, so they
     * count toward the 46.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
