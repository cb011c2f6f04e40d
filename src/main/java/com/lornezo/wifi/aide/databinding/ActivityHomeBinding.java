/*
 * View binding built from views passed in by the caller; it keeps only the ConstraintLayout root,
 * which getRoot returns.
 */
package com.lornezo.wifi.aide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout rooted at a ConstraintLayout; getRoot returns that root.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same object as rootView, typed as View to satisfy the ViewBinding contract.
    return rootView;
  }

}
