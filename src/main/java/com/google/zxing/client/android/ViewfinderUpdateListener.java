/*
 * Animator update callback that copies the animated float into the viewfinder's scanLinePosition
 * and invalidates the view, so the next onDraw paints the scan line at its new place.
 */
package com.google.zxing.client.android;

import android.animation.ValueAnimator;

/** Moves the viewfinder's scan line to the animator's value and redraws it. */
public final class ViewfinderUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final ViewfinderView view;

  public ViewfinderUpdateListener(ViewfinderView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.scanLinePosition = (Float) animation.getAnimatedValue();
    view.invalidate();
  }
}
