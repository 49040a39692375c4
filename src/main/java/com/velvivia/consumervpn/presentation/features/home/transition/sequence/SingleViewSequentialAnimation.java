/*
 * Drives one ImageView through a queue of steps, each pairing a loaded Animation with a drawable
 * and a TransitionState. It listens to its own step animations. When a step starts, the head entry
 * is polled and its drawable is set. When a step ends, the next head decides what happens: IN and
 * SHIFT steps are started directly, while an OUT step or an empty queue is handed to the
 * SequenceListener. Steps that repeat forever never end, so their start schedules a check after
 * one cycle instead.
 */
package com.velvivia.consumervpn.presentation.features.home.transition.sequence;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public final class SingleViewSequentialAnimation extends AnimationSet implements Animation.AnimationListener {
  private final ImageView imageView;
  private final SingleViewSequentialAnimation.SequenceListener sequenceListener;
  private final Queue<AnimationResourcePack> subAnimationsToPlay;
  /**
   * Kind of the step most recently started; begins as IN and is updated only in onAnimationStart.
   */
  private TransitionState generalTransitionState;

  public SingleViewSequentialAnimation(ImageView imageView, SingleViewSequentialAnimation.SequenceListener sequenceListener, Queue<AnimationResourcePack> subAnimationsToPlay, SingleViewSequentialAnimation.TransitionState generalTransitionState) {
    // shareInterpolator is false, so each child animation keeps its own interpolator.
    super(false);
    Intrinsics.checkNotNullParameter(imageView, "imageView");
    Intrinsics.checkNotNullParameter(sequenceListener, "sequenceListener");
    Intrinsics.checkNotNullParameter(subAnimationsToPlay, "subAnimationsToPlay");
    Intrinsics.checkNotNullParameter(generalTransitionState, "generalTransitionState");
    this.imageView = imageView;
    this.sequenceListener = sequenceListener;
    this.subAnimationsToPlay = subAnimationsToPlay;
    this.generalTransitionState = generalTransitionState;
    this.setAnimationListener(this);
    this.setFillAfter(true);
  }

  public SingleViewSequentialAnimation(ImageView imageView, SingleViewSequentialAnimation.SequenceListener sequenceListener) {
    this(imageView, sequenceListener, new LinkedList<>(), TransitionState.IN);
  }

  public final ImageView getImageView() {
    return this.imageView;
  }

  /**
   * Loads the animation with the view's context and registers this object as its listener, so each
   * step's start and end come back here. A step added while the queue is empty, normally the
   * first, also becomes a child of this set. Example: the connected foreground queues five
   * entries, one per call, in call order.
   */
  public final void addSubAnimation(int animResId, int resId, SingleViewSequentialAnimation.TransitionState transitionState) {
    Intrinsics.checkNotNullParameter(transitionState, "transitionState");
    Animation animation = AnimationUtils.loadAnimation(this.imageView.getContext(), animResId);
    animation.setAnimationListener(this);
    if (this.subAnimationsToPlay.isEmpty())
      this.addAnimation(animation);
    Queue<AnimationResourcePack> subAnimationsToPlay = this.subAnimationsToPlay;
    Intrinsics.checkNotNullExpressionValue(animation, "animation");
    subAnimationsToPlay.add(new AnimationResourcePack(transitionState, animation, resId));
  }

  public final SingleViewSequentialAnimation.SequenceListener getSequenceListener() {
    return this.sequenceListener;
  }

  public final Queue<AnimationResourcePack> getSubAnimationsToPlay() {
    return this.subAnimationsToPlay;
  }

  /**
   * Compares view, listener, remaining queue and current state by value, so the result changes as
   * steps are polled; MultiViewAnimation relies on this when removing a finished sequence.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof SingleViewSequentialAnimation) {
        SingleViewSequentialAnimation animation = (SingleViewSequentialAnimation) other;
        if (Intrinsics.areEqual(this.imageView, animation.imageView) && Intrinsics.areEqual(this.sequenceListener, animation.sequenceListener) && Intrinsics.areEqual(this.subAnimationsToPlay, animation.subAnimationsToPlay) && Intrinsics.areEqual(this.generalTransitionState, animation.generalTransitionState))
          return true;
      }
      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    ImageView imageView = this.imageView;
    int result = (imageView != null ? imageView.hashCode() : 0) * 31;
    SingleViewSequentialAnimation.SequenceListener sequenceListener = this.sequenceListener;
    result = (result + (sequenceListener != null ? sequenceListener.hashCode() : 0)) * 31;
    Queue subAnimationsToPlay = this.subAnimationsToPlay;
    result = (result + (subAnimationsToPlay != null ? subAnimationsToPlay.hashCode() : 0)) * 31;
    SingleViewSequentialAnimation.TransitionState transitionState = this.generalTransitionState;
    return result + (transitionState != null ? transitionState.hashCode() : 0);
  }

  /**
   * Peeks at the next step without removing it. IN or SHIFT is started at once; OUT stays queued
   * while the listener is told the sequence is waiting; an empty queue means the sequence is done.
   * Trace for the disconnected foreground [IN mono, SHIFT full, OUT grey]: starting mono leaves
   * [SHIFT, OUT]; its end starts SHIFT, leaving [OUT]; the end of SHIFT finds OUT, so
   * onSequenceWaitingForOut fires.
   */
  public void onAnimationEnd(Animation animation) {
    AnimationResourcePack resolutionData = this.subAnimationsToPlay.peek();
    if (resolutionData != null) {
      switch (resolutionData.getTransitionState()) {
        case IN:
        case SHIFT:
          this.imageView.startAnimation(resolutionData.getAnimation());
          break;
        case OUT:
          this.sequenceListener.onSequenceWaitingForOut(this);
      }
    } else {
      this.sequenceListener.onSequenceFinished(this);
    }
  }

  public void onAnimationRepeat(Animation animation) {
  }

  /**
   * Polling here is what advances the queue, so the drawable swaps as the step begins and
   * generalTransitionState records that step's kind. If the started animation is a set, each child
   * with repeatCount -1 (Animation.INFINITE) schedules a check after its duration.
   */
  public void onAnimationStart(Animation animation) {
    AnimationResourcePack stateToPlay = this.subAnimationsToPlay.poll();
    if (stateToPlay != null) {
      this.generalTransitionState = stateToPlay.getTransitionState();
      this.imageView.setImageResource(stateToPlay.getResId());
    }
    AnimationSet currentAnimationSet = (AnimationSet) (!(animation instanceof AnimationSet) ? null : animation);
    if (currentAnimationSet != null) {
      Iterator iterator = currentAnimationSet.getAnimations().iterator();
      while (iterator.hasNext()) {
        Animation subAnim = (Animation) iterator.next();
        Intrinsics.checkNotNullExpressionValue(subAnim, "subAnim");
        // Infinitely repeating animations never end, so the next step is checked after one cycle.
        if (subAnim.getRepeatCount() == -1)
          this.imageView.postDelayed(new Runnable() {
            // Works like onAnimationEnd, except that a queued IN or SHIFT step is not started from
            // here.
            public final void run() {
              AnimationResourcePack resolutionData = SingleViewSequentialAnimation.this.getSubAnimationsToPlay().peek();
              if (resolutionData != null) {
                if (resolutionData.getTransitionState() == SingleViewSequentialAnimation.TransitionState.OUT) {
                  SingleViewSequentialAnimation.this.getSequenceListener().onSequenceWaitingForOut(SingleViewSequentialAnimation.this);
                  return;
                }
              } else {
                SingleViewSequentialAnimation sequence = SingleViewSequentialAnimation.this;
                sequence.getSequenceListener().onSequenceFinished(sequence);
              }
            }
          }, subAnim.getDuration());
      }
    }
  }

  public String toString() {
    return "SingleViewSequentialAnimation(imageView=" + this.imageView + ", sequenceListener=" + this.sequenceListener + ", subAnimationsToPlay=" + this.subAnimationsToPlay + ", generalTransitionState=" + this.generalTransitionState + ")";
  }

  /**
   * Used by a sequence to hand control to its owner: waiting means an OUT step is at the head, and
   * finished means no steps are left.
   */
  public interface SequenceListener {
    void onSequenceFinished(SingleViewSequentialAnimation sequence);

    void onSequenceWaitingForOut(SingleViewSequentialAnimation sequence);
  }

  public enum TransitionState {
    IN,
    SHIFT,
    OUT
  }
}
