/*
 * Binding over splash views supplied by the caller. It keeps the ConstraintLayout root and the
 * ProgressBar, and getRoot returns the root.
 */
package com.lornezo.wifi.aide.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes its ConstraintLayout root and progressBar; getRoot returns the root.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ic,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;

    // The progress bar is the only child view stored, so it is the only child callers can reach
    // through this binding.
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
