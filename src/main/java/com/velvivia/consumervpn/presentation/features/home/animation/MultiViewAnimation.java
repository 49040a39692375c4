/*
 * Plays groups of per-view animation sequences one group at a time, with a FIFO queue of groups
 * lined up behind the active one. The builder writes views and steps into the last queued group,
 * and build() makes the head group active when nothing is playing. Each
 * SingleViewSequentialAnimation calls back here. An OUT step releases the active sequences once
 * the next group has views, and when the last active sequence finishes the listener is told and
 * the next group is promoted and started.
 */
package com.velvivia.consumervpn.presentation.features.home.animation;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.velvivia.consumervpn.presentation.features.home.transition.sequence.AnimationResourcePack;
import com.velvivia.consumervpn.presentation.features.home.transition.sequence.SingleViewSequentialAnimation;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import kotlin.collections.CollectionsKt;

final public class MultiViewAnimation implements SingleViewSequentialAnimation.SequenceListener {

  /**
   * Groups waiting to play, head first; the builder writes only into the last one.
   */
  private final Queue<List<SingleViewSequentialAnimation>> queuedAnimations;
  private List<SingleViewSequentialAnimation> sequences;
  private final MultiViewAnimationListener listener;
  /**
   * Running once a head animation is started, WaitingForOut after a sequence reaches an OUT step,
   * and Stopped before playing and between groups.
   */
  private AnimationState state;

  private enum AnimationState {
    Stopped, Running, WaitingForOut
  }

  /**
   * Starts the head step of each active sequence that still has one, both to release waiting OUT
   * steps and to begin a newly promoted group. The state turns Running only if something starts.
   */
  private void startPendingAnimations() {
    if (!sequences.isEmpty()) {
      for (SingleViewSequentialAnimation sequence : sequences) {
        AnimationResourcePack pack = sequence.getSubAnimationsToPlay().peek();
        if (pack != null) {
          Animation animationToPlay = pack.getAnimation();
          if (animationToPlay != null) {
            sequence.getImageView().startAnimation(animationToPlay);
            state = AnimationState.Running;
          }
        }
      }
    }
  }

  /**
   * Ignored while Running. Unlike startPendingAnimations, it calls startAnimation even for a
   * sequence with no step left, passing null.
   */
  public void startAll() {
    if (state != AnimationState.Running && !sequences.isEmpty()) {
      for (SingleViewSequentialAnimation sequence : sequences) {
        Animation animationToPlay = null;
        AnimationResourcePack pack = sequence.getSubAnimationsToPlay().peek();
        if (pack != null) {
          animationToPlay = pack.getAnimation();
        }
        sequence.getImageView().startAnimation(animationToPlay);
        state = AnimationState.Running;
      }
    }
  }

  @Override
  public void onSequenceFinished(SingleViewSequentialAnimation sequence) {
    Intrinsics.checkNotNullParameter(sequence, "sequence");
    if (!sequences.isEmpty()) {
      // remove matches by SingleViewSequentialAnimation.equals, which compares view, listener,
      // remaining steps and state rather than identity.
      sequences.remove(sequence);
    }
    if (sequences.isEmpty()) {
      state = AnimationState.Stopped;
      // The listener runs before the next group is promoted, while the state is Stopped.
      listener.onAllSequencesFinished();
      if (!queuedAnimations.isEmpty()) {
        sequences = queuedAnimations.remove();
        startPendingAnimations();
      }
    }
  }

  @Override
  public void onSequenceWaitingForOut(SingleViewSequentialAnimation sequence) {
    Intrinsics.checkNotNullParameter(sequence, "sequence");
    state = AnimationState.WaitingForOut;
    sequence.getImageView();
    // Only a head group that already has views releases the OUT steps. Otherwise the sequence
    // stays waiting until a later callback or startAll starts it.
    if (!queuedAnimations.isEmpty() && !queuedAnimations.peek().isEmpty()) {
      startPendingAnimations();
    }
  }

  /**
   * Seeds the queue with one empty group for the builder's first addView.
   */
  private MultiViewAnimation(List<SingleViewSequentialAnimation> sequences, MultiViewAnimationListener listener, Queue<List<SingleViewSequentialAnimation>> queuedAnimations, AnimationState state, ImageView view) {
    this.sequences = sequences;
    this.listener = listener;
    this.queuedAnimations = queuedAnimations;
    this.state = state;
    queuedAnimations.add(new ArrayList<>());
  }

  public interface MultiViewAnimationListener {
    void onAllSequencesFinished();
  }

  public static class MultiViewAnimationBuilder {

    private final MultiViewAnimation multiViewAnimation;

    public MultiViewAnimationBuilder(MultiViewAnimationListener multiViewAnimationListener, MultiViewAnimation multiViewAnimation) {
      Intrinsics.checkNotNullParameter(multiViewAnimationListener, "multiViewAnimationListener");
      Intrinsics.checkNotNullParameter(multiViewAnimation, "multiViewAnimation");
      this.multiViewAnimation = multiViewAnimation;
    }

    public MultiViewAnimationBuilder(MultiViewAnimationListener multiViewAnimationListener) {
      this(multiViewAnimationListener, new MultiViewAnimation(new ArrayList<>(), multiViewAnimationListener, new LinkedList<>(), AnimationState.Stopped, null));
    }

    // Applies default values to the arguments flagged in the mask: bit 2 for resId, bit 4 for transitionState.
    public static MultiViewAnimationBuilder addTransition(MultiViewAnimationBuilder multiViewAnimationBuilder, int animResId, int resId, SingleViewSequentialAnimation.TransitionState transitionState, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addTransitionForCurrentView");
      } else {
        if ((mask & 2) != 0) {
          resId = 0;
        }
        if ((mask & 4) != 0) {
          transitionState = SingleViewSequentialAnimation.TransitionState.SHIFT;
        }
        return multiViewAnimationBuilder.addTransition(animResId, resId, transitionState);
      }
    }

    public final MultiViewAnimationBuilder addTransition(int animResId, int resId, SingleViewSequentialAnimation.TransitionState transitionState) {
      Intrinsics.checkNotNullParameter(transitionState, "transitionState");
      // Writes to the last view of the last group. CollectionsKt.last throws if that group has no
      // view yet, so addView must come first.
      List<SingleViewSequentialAnimation> queuedAnimation = CollectionsKt.last(this.multiViewAnimation.queuedAnimations);
      Intrinsics.checkNotNullExpressionValue(queuedAnimation, "multiViewAnimation.queue\u2026s\n                .last()");
      CollectionsKt.last(queuedAnimation).addSubAnimation(animResId, resId, transitionState);
      return this;
    }

    public final MultiViewAnimationBuilder addView(ImageView imageView) {
      Intrinsics.checkNotNullParameter(imageView, "imageView");
      List<SingleViewSequentialAnimation> sequencesByView = CollectionsKt.last(this.multiViewAnimation.queuedAnimations);
      SingleViewSequentialAnimation sequence = new SingleViewSequentialAnimation(imageView, this.multiViewAnimation);
      sequencesByView.add(sequence);
      return this;
    }

    /**
     * Promotes the head group only when idle with no active sequences, then opens an empty group
     * for later calls. Example: a first build turns the queue [A] into [] with A active, then
     * [empty]; building B while A plays gives [B, empty], and B waits for onSequenceFinished.
     */
    public final MultiViewAnimation build() {
      if (this.multiViewAnimation.state == AnimationState.Stopped && this.multiViewAnimation.sequences.isEmpty() && !this.multiViewAnimation.queuedAnimations.isEmpty()) {
        this.multiViewAnimation.sequences = this.multiViewAnimation.queuedAnimations.remove();
      }

      this.multiViewAnimation.queuedAnimations.add(new ArrayList());
      return this.multiViewAnimation;
    }
  }
}
