/*
 * Binding for the home list's head item, created by the static inflate method. inflate inflates
 * the item_home_head layout without a parent, wraps the two included sub-layouts in their own
 * bindings and finds the head's image and text views by id. The constructor keeps the root, both
 * nested bindings and the first two ImageViews.
 */
package com.lornezo.wifi.aide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.home.binding.ButtonCardBinding;
import app.home.binding.LottieBinding;
import app.home.binding.Views;

/**
 * Composes two nested bindings, the LottieBinding top card and the ButtonCardBinding permission
 * banner (layout item_home_head); getRoot
 * returns the outer ConstraintLayout.
 */
public final class ItemHomeHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieBinding includeHomeTop;

  @NonNull
  public final ButtonCardBinding includePermission;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  public ItemHomeHeadBinding(@NonNull ConstraintLayout rootView, @NonNull LottieBinding includeHomeTop,
      @NonNull ButtonCardBinding includePermission, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.includeHomeTop = includeHomeTop;
    this.includePermission = includePermission;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
  }

  @NonNull
  public static ItemHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater returns the layout's own root, which is cast to
    // ConstraintLayout, so a different root type would throw ClassCastException here. With no
    // parent, the root's layout_ attributes are not turned into LayoutParams, so whoever adds the
    // root to a container must supply them.
    View root = inflater.inflate(com.lornezo.wifi.aide.R.layout.item_home_head, null, false);
    // The head's own views come before the includes, so these lookups find them first.
    return new ItemHomeHeadBinding((ConstraintLayout) root,
        LottieBinding.bind(Views.find(root, com.lornezo.wifi.aide.R.id.includeHomeTop)),
        ButtonCardBinding.bind(Views.find(root, com.lornezo.wifi.aide.R.id.includePermission)),
        Views.find(root, com.lornezo.wifi.aide.R.id.imageView1),
        Views.find(root, com.lornezo.wifi.aide.R.id.imageView2),
        Views.find(root, com.lornezo.wifi.aide.R.id.imageView3),
        Views.find(root, com.lornezo.wifi.aide.R.id.textView1),
        Views.find(root, com.lornezo.wifi.aide.R.id.textView2));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
