/*
 * A TextView that loops its text through four strings read from styled attributes, one step per
 * second, while it is shown. DotsTicker writes the current phase's string into the view and then
 * reposts itself through the view's Handler, so one posted run becomes an endless chain.
 * setVisibility(boolean) starts that chain when the view is shown and cuts it when the view is
 * hidden.
 */
package com.velvivia.consumervpn.presentation.features.home.connection.anim.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velvivia.consumervpn.R;

public final class ThreeDotsTextAnimation extends TextView {

    /**
     * Cycles the text of the view through the dot phases, once per second.
     */
    private static final class DotsTicker implements Runnable {
        private final TextView view;
        private final String textNoDot;
        private final String textOneDot;
        private final String textTwoDots;
        private final String textThreeDots;

        /**
         * Phase whose string the next run shows. It starts at NoDot and is never reset, so a
         * restarted chain resumes from where it stopped.
         */
        private DotPhase phase;

        public DotsTicker(TextView view, String textNoDot, String textOneDot, String textTwoDots, String textThreeDots) {
            this.view = view;
            this.textNoDot = textNoDot;
            this.textOneDot = textOneDot;
            this.textTwoDots = textTwoDots;
            this.textThreeDots = textThreeDots;

            this.phase = DotPhase.NoDot;
        }

        @Override
        public void run() {

            if (view != null) {
                String nextText = "";
                // next() never yields End, so nextText keeps its empty default only if End were
                // set directly.
                switch (phase) {
                    case NoDot:
                        nextText = textNoDot;
                        break;
                    case OneDot:
                        nextText = textOneDot;
                        break;
                    case TwoDots:
                        nextText = textTwoDots;
                        break;
                    case ThreeDots:
                        nextText = textThreeDots;
                        break;
                }

                this.view.setText(nextText);
            }

            // Advancing after setText means each run shows the current phase and prepares the
            // following one.
            phase = phase.next();

            if (this.view != null) {
                // getHandler() returns null while the view is detached from a window. The chain
                // then ends and restarts only through setVisibility.
                Handler handler = this.view.getHandler();
                if (handler != null) {
                    // A one-second delay gives a full four-phase loop every four seconds.
                    handler.postDelayed(this, 1_000);
                }
            }
        }
    }

    enum DotPhase {
        NoDot(0),
        OneDot(1),
        TwoDots(2),
        ThreeDots(3),
        End(4);

        DotPhase(int index) {
            this.index = index;
        }

        private final int index;

        public DotPhase next() {
            // values()[index + 1] works only because each index equals the constant's declaration
            // position. For ThreeDots, 3 + 1 < 4 fails, so it wraps to NoDot.
            if (index + 1 < End.index) {
                return values()[index + 1];
            }

            return NoDot;
        }
    }

    public static final class Companion {
        private Companion() { }
    }

    private final DotsTicker ticker;
    private final String noDotText;
    private final String oneDotText;
    private final String twoDotsText;
    private final String threeDotsText;

    public ThreeDotsTextAnimation(Context context) {
        this(context, null);
    }

    public ThreeDotsTextAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeDotsTextAnimation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ThreeDotsTextAnimation,
            defStyle,
            0
        );

        // Reading all four strings before recycle() is required, since a recycled TypedArray must
        // not be read.
        this.noDotText = array.getString(R.styleable.ThreeDotsTextAnimation_textNoDot);
        this.oneDotText = array.getString(R.styleable.ThreeDotsTextAnimation_textOneDot);
        this.twoDotsText = array.getString(R.styleable.ThreeDotsTextAnimation_textTwoDots);
        this.threeDotsText = array.getString(R.styleable.ThreeDotsTextAnimation_textThreeDots);

        this.ticker = new DotsTicker(
            this,
            noDotText,
            oneDotText,
            twoDotsText,
            threeDotsText
        );

        array.recycle();
    }

    public final void setVisibility(boolean isVisible) {
        this.setVisibility(isVisible ? VISIBLE : GONE);

        // Reading back getVisibility() only ever sees VISIBLE or GONE here, because INVISIBLE is
        // never set by this method.
        switch (this.getVisibility()) {
            case VISIBLE:
                // A ticker already posted is dropped first, so only one chain runs.
                removeCallbacks(this.ticker);
                post(this.ticker);
                break;
            case GONE:
                // Removing the pending run stops the loop, because each run schedules only the
                // next one.
                removeCallbacks(this.ticker);
                break;
        }

    }

}
