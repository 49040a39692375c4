/*
 * Fills the groups of a MultiViewAnimation with the home screen's connection-state effects, using
 * two image views per state: a background and a foreground, each given an ordered run of
 * animation-and-drawable steps. Every method calls addView before that view's transitions, because
 * addTransition writes to whichever view was added last in the current group. IN and SHIFT steps
 * follow on as soon as the previous one ends. An OUT step waits until the owning
 * MultiViewAnimation starts it, which it does once a later group has views.
 */
package com.velvivia.consumervpn.presentation.features.home.animation;

import android.widget.ImageView;

import com.fastervpn.R;
import com.velvivia.consumervpn.presentation.features.home.transition.sequence.SingleViewSequentialAnimation;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStateAnimationBuilder extends MultiViewAnimation.MultiViewAnimationBuilder {
  public ConnectionStateAnimationBuilder(MultiViewAnimation.MultiViewAnimationListener multiViewAnimationListener) {
    super(multiViewAnimationListener);
  }

  public final MultiViewAnimation.MultiViewAnimationBuilder addConnectedState(final ImageView backgroundView, final ImageView foregroundView) {
    Intrinsics.checkNotNullParameter(backgroundView, "backgroundView");
    Intrinsics.checkNotNullParameter(foregroundView, "foregroundView");
    this.addView(backgroundView);
    // Mask 4 turns the null state into SHIFT, since the three-argument addTransition would reject
    // null through its non-null check. The background has only this step, so it plays once and
    // then finishes.
    addTransition(this, R.anim.scale_bounce_up_alpha_appear, R.drawable.ic_connection_state_connected_bg, null, 4, null);
    this.addView(foregroundView);
    this.addTransition(R.anim.alpha_bounce_vanish_blinking, R.drawable.ic_connection_state_connected_mono, SingleViewSequentialAnimation.TransitionState.IN);
    addTransition(this, R.anim.pre_floating_linear, R.drawable.ic_connection_state_connected, null, 4, null);
    addTransition(this, R.anim.floating_linear, R.drawable.ic_connection_state_connected, null, 4, null);
    this.addTransition(R.anim.alpha_disapper_linear, R.drawable.ic_connection_state_connected_grey, SingleViewSequentialAnimation.TransitionState.OUT);
    // Mask 6 sets the drawable to 0 and the state to SHIFT. This is the last step, so once it ends
    // the foreground sequence reports itself finished.
    addTransition(this, R.anim.reset_posion, 0, null, 6, null);
    return this;
  }

  /**
   * Here the background also ends with an OUT step, so it waits for MultiViewAnimation to release
   * it, as the foreground does, instead of finishing after its first step.
   */
  public final MultiViewAnimation.MultiViewAnimationBuilder addConnectingState(final ImageView backgroundView, final ImageView foregroundView) {
    Intrinsics.checkNotNullParameter(backgroundView, "backgroundView");
    Intrinsics.checkNotNullParameter(foregroundView, "foregroundView");
    this.addView(backgroundView);
    this.addTransition(R.anim.scale_bounce_up_alpha_appear, R.drawable.ic_connection_state_connecting_bg, SingleViewSequentialAnimation.TransitionState.IN);
    this.addTransition(R.anim.alpha_disapper_linear, R.drawable.ic_connection_state_connecting_bg, SingleViewSequentialAnimation.TransitionState.OUT);
    this.addView(foregroundView);
    this.addTransition(R.anim.alpha_bounce_vanish_blinking, R.drawable.ic_connection_state_connecting_mono, SingleViewSequentialAnimation.TransitionState.IN);
    addTransition(this, R.anim.alpha_linear, R.drawable.ic_connection_state_connecting, null, 4, null);
    this.addTransition(R.anim.alpha_disapper_linear, R.drawable.ic_connection_state_connecting_grey, SingleViewSequentialAnimation.TransitionState.OUT);
    return this;
  }

  /**
   * The background scales in once. The foreground blinks its mono icon, switches to the full icon
   * with a linear alpha step, then waits on an OUT step that shows the grey icon. Unlike the
   * connected and connecting states, the fade-out reuses alpha_linear rather than
   * alpha_disapper_linear.
   */
  public final MultiViewAnimation.MultiViewAnimationBuilder addDisconnectedState(final ImageView backgroundView, final ImageView foregroundView) {
    Intrinsics.checkNotNullParameter(backgroundView, "backgroundView");
    Intrinsics.checkNotNullParameter(foregroundView, "foregroundView");
    this.addView(backgroundView);
    this.addTransition(R.anim.scale_bounce_up_alpha_appear, R.drawable.ic_connection_state_disconnected_bg, SingleViewSequentialAnimation.TransitionState.IN);
    this.addView(foregroundView);
    this.addTransition(R.anim.alpha_bounce_vanish_blinking, R.drawable.ic_connection_state_disconnected_mono, SingleViewSequentialAnimation.TransitionState.IN);
    addTransition(this, R.anim.alpha_linear, R.drawable.ic_connection_state_disconnected, null, 4, null);
    this.addTransition(R.anim.alpha_linear, R.drawable.ic_connection_state_disconnected_grey, SingleViewSequentialAnimation.TransitionState.OUT);
    return this;
  }

  /**
   * Mirrors addDisconnectedState step for step, differing only in the error drawables.
   */
  public final MultiViewAnimation.MultiViewAnimationBuilder addErrorState(final ImageView backgroundView, final ImageView foregroundView) {
    Intrinsics.checkNotNullParameter(backgroundView, "backgroundView");
    Intrinsics.checkNotNullParameter(foregroundView, "foregroundView");
    this.addView(backgroundView);
    this.addTransition(R.anim.scale_bounce_up_alpha_appear, R.drawable.ic_connection_state_error_bg, SingleViewSequentialAnimation.TransitionState.IN);
    this.addView(foregroundView);
    this.addTransition(R.anim.alpha_bounce_vanish_blinking, R.drawable.ic_connection_state_error_mono, SingleViewSequentialAnimation.TransitionState.IN);
    addTransition(this, R.anim.alpha_linear, R.drawable.ic_connection_state_error, null, 4, null);
    this.addTransition(R.anim.alpha_linear, R.drawable.ic_connection_state_error_grey, SingleViewSequentialAnimation.TransitionState.OUT);
    return this;
  }
}
