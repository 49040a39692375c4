/*
 * A span that keeps UnderlineSpan's type but switches underlining off, so the text it covers is
 * drawn without an underline.
 */
package com.velvivia.consumervpn.presentation.util;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

final class NoUnderlineSpan extends UnderlineSpan {

    public NoUnderlineSpan() {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }


}
