/*
 * Logs a Timber debug message when every sequence of a MultiViewAnimation has finished, and does
 * nothing else.
 */
package com.velvivia.consumervpn.presentation.features.widget;

import timber.log.Timber;
import com.velvivia.consumervpn.presentation.features.home.animation.MultiViewAnimation;

final class AnimationEndListener implements MultiViewAnimation.MultiViewAnimationListener {
    AnimationEndListener() {
    }

    @Override
    public void onAllSequencesFinished() {
        Timber.d("MultiView animation sequence end");
    }
}
