/*
 * Holds one step of a view's sequence: how it follows on (IN, SHIFT or OUT), the Animation already
 * loaded for it, and the drawable shown when it starts. SingleViewSequentialAnimation queues
 * these, peeks at them to decide what follows, and polls one as each step starts.
 */
package com.velvivia.consumervpn.presentation.features.home.transition.sequence;

import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationResourcePack {
  private final SingleViewSequentialAnimation.TransitionState transitionState;
  private final Animation animation;
  private final int resId;

  /**
   * The state and the animation must be non-null. resId may be 0, which the connected state's
   * reset step uses.
   */
  public AnimationResourcePack(SingleViewSequentialAnimation.TransitionState transitionState, Animation animation, int resId) {
    Intrinsics.checkNotNullParameter(transitionState, "transitionState");
    Intrinsics.checkNotNullParameter(animation, "animation");
    this.transitionState = transitionState;
    this.animation = animation;
    this.resId = resId;
  }

  public final Animation getAnimation() {
    return this.animation;
  }

  public final int getResId() {
    return this.resId;
  }

  public final SingleViewSequentialAnimation.TransitionState getTransitionState() {
    return this.transitionState;
  }

  /**
   * Value equality over all three fields; the Animation is compared with its own equals.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AnimationResourcePack) {
        AnimationResourcePack animationResourcePack = (AnimationResourcePack) other;
        if (Intrinsics.areEqual(this.transitionState, animationResourcePack.transitionState) && Intrinsics.areEqual(this.animation, animationResourcePack.animation) && this.resId == animationResourcePack.resId)
          return true;
      }
      return false;
    } else {
      return true;
    }
  }

  /**
   * Combines the field hashes as (state * 31 + animation) * 31 + resId, treating null fields as 0,
   * consistent with equals.
   */
  public int hashCode() {
    SingleViewSequentialAnimation.TransitionState transitionState = this.transitionState;
    int result = (transitionState != null ? transitionState.hashCode() : 0) * 31;
    Animation animation = this.animation;
    return ((result + (animation != null ? animation.hashCode() : 0)) * 31) + this.resId;
  }

  public String toString() {
    return "AnimationResourcePack(transitionState=" + this.transitionState + ", animation=" + this.animation + ", resId=" + this.resId + ")";
  }
}
