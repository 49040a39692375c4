package com.netprotect.licenses.presentation.feature.licenseList;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.core.domain.model.license.SoftwareLicense;
import app.core.domain.repository.license.LicenseRepository;

import java.util.List;

/**
 * Stand-in for the licences library's list screen: shows each open-source licence the
 * application's LicenseRepository (the application itself) returns, one block per library with
 * its name, copyright, licences and website.
 */
public class SoftwareLicensesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        ((LicenseRepository) getApplication()).getLicenses().subscribe(licenses -> show(list, licenses));
    }

    private void show(LinearLayout list, List<SoftwareLicense> licenses) {
        for (SoftwareLicense license : licenses) {
            TextView name = new TextView(this);
            name.setText(license.getName());
            name.setTextSize(18);
            list.addView(name);
            TextView details = new TextView(this);
            details.setText(license.getCopyright() + "\n" + String.join(", ", license.getLicenses()) + "\n"
                    + license.getWebsite() + "\n");
            list.addView(details);
        }
    }
}
