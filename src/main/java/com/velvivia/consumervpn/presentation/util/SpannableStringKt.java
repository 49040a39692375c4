package com.velvivia.consumervpn.presentation.util;

import kotlin.text.StringsKt;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SpannableStringKt {
    /**
     * Sets a {@link NoUnderlineSpan} over the whole string.
     */
    public static final void setNoUnderlineSpan(SpannableString receiver$0) {
        // Flags 0 give no inclusive or exclusive behaviour; the span covers every character
        // present at this call.
        receiver$0.setSpan(new NoUnderlineSpan(), 0, receiver$0.length(), 0);
    }

    /**
     * @param receiver$0  source that we'll be color full part of
     * @param color       color that we wanna paint
     * @param forString   full part that needs to be a color
     */
    public static final void setTextColorForString(SpannableString receiver$0, int color,
                                                   String forString) {
        // A result of -1 or below leaves the string unstyled. Otherwise the span runs from the
        // result for forString.length() characters: a match at 4 of "Pro" colours 4 up to, but not
        // including, 7.
        int beginningTrim = StringsKt.indexOf(receiver$0, forString, 0, false);
        if (beginningTrim > -1) {
            receiver$0.setSpan(new ForegroundColorSpan(color), beginningTrim,
                    forString.length() + beginningTrim, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * @param receiver$0  source that we'll be set span full part of
     * @param forString   full part that needs to be bold
     */
    public static final void setBoldForString(SpannableString receiver$0,
                                              String forString) {
        // Same bounds rule as setTextColorForString: a negative result adds no span.
        int beginningTrim = StringsKt.indexOf(receiver$0, forString, 0, false);
        if (beginningTrim > -1) {
            receiver$0.setSpan(new StyleSpan(Typeface.BOLD), beginningTrim,
                    forString.length() + beginningTrim, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    /**
     * @param receiver$0     source that we'll be set span full part of
     * @param clickableString the string which will be clickable
     * @param onClick function that will run
     */
    public static final void setClickableForString(SpannableString receiver$0,
                                                   String clickableString,
                                                   Function0<Unit> onClick) {
        // Nothing is attached when the result is negative, so onClick is then never wired up.
        int beginningTrim = StringsKt.indexOf(receiver$0, clickableString, 0, false);
        if (beginningTrim > -1) {
            // Clicks reach a ClickableSpan only when the hosting TextView has a movement method
            // such as LinkMovementMethod. The span also draws link colour and an underline by
            // default.
            receiver$0.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Runs on the thread that dispatches the click, normally the main
                            // thread.
                            onClick.invoke();
                        }
                    },
                            beginningTrim, clickableString.length() + beginningTrim,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
