/*
 * Binding for the capture screen. The constructor stores the root, the toolbar's nested binding,
 * the preview container and the ViewfinderView, and getRoot returns the root.
 */
package com.lornezo.wifi.aide.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.home.binding.ImageTextBinding;
import com.google.zxing.client.android.ViewfinderView;

/**
 * Holds a ViewfinderView, a FrameLayout (the preview) and a nested ImageTextBinding header (the toolbar).
 */
public final class FragmentCaptureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageTextBinding includeToolbar;

  @NonNull
  public final FrameLayout previewViewLayout;

  @NonNull
  public final ViewfinderView viewfinder;

  public FragmentCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageTextBinding header,
      @NonNull FrameLayout frame, @NonNull ViewfinderView viewfinder) {
    this.rootView = rootView;
    // Argument names differ from the field names: header becomes includeToolbar and frame becomes
    // previewViewLayout, so callers must match arguments by position.
    this.includeToolbar = header;
    this.previewViewLayout = frame;
    this.viewfinder = viewfinder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
