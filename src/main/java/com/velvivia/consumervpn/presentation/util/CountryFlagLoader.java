/*
 * Builds a flag image URI from a base URL resource and the medium size path, then hands it to the
 * image loader.
 */
package com.velvivia.consumervpn.presentation.util;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fastervpn.R;

/**
 * Loads a country's flag into a row. The flag images live under the flags_base_url setting, one
 * folder per size; the "_flag_" part of the size path is replaced by the flag code.
 */
public final class CountryFlagLoader {

    private CountryFlagLoader() {
    }

    public static void load(SimpleDraweeView view, String flagCode) {
        // Example: flag code "de" replaces "_flag_" with "de.png", so the code must be passed
        // without an extension.
        String path = FlagSize.MEDIUM.getPath().replace("_flag_", flagCode + ".png");
        Uri uri = Uri.parse(view.getContext().getString(R.string.flags_base_url) + path);
        ImageCacheKt.setImageCacheStrategy(view, uri);
    }
}
