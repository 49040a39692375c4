/*
 * Support screen built from the support_preferences XML. The activity reaches its two entries
 * through the getters, each looked up by a key stored in a string resource.
 */
package com.velvivia.consumervpn.presentation.features.support;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.fastervpn.R;

/**
 * The support choices: write an e-mail, or read the FAQ. The hosting activity handles the clicks.
 */
public final class SupportFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.support_preferences, rootKey);
    }

    /**
     * findPreference returns null before onCreatePreferences has run or when the XML lacks the
     * key.
     */
    public Preference getEmailPreference() {
        return findPreference(getString(R.string.support_preference_key_email));
    }

    public Preference getFaqPreference() {
        return findPreference(getString(R.string.support_preference_key_faq));
    }
}
