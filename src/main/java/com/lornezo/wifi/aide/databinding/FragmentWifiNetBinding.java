/*
 * Binding for the Wi-Fi details screen. The constructor maps sixteen positional arguments onto a
 * copy button, a nested header binding and two sets of six TextViews, and getRoot returns the
 * root. Argument names and field names differ, so argument order alone decides which view each
 * field holds.
 */
package com.lornezo.wifi.aide.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.home.binding.FrameImageTextBinding;

public final class FragmentWifiNetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCopy;

  /**
   * A nested FrameImageTextBinding; its views are reached through header.
   */
  @NonNull
  public final FrameImageTextBinding header;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvEncrypt;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvWifiName;

  /**
   * tvEncrypt to tvWifiName take the first run of six TextView arguments (the values), textView1 to
   * textView6 the second run (the labels).
   */
  public FragmentWifiNetBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout constraintLayout3, @NonNull FrameImageTextBinding header,
      @NonNull TextView subtitleView1, @NonNull TextView subtitleView2,
      @NonNull TextView subtitleView3, @NonNull TextView subtitleView4,
      @NonNull TextView subtitleView5, @NonNull TextView subtitleView6, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootView = rootView;
    // The Button argument becomes btnCopy.
    this.btnCopy = button;
    this.header = header;
    // textView1 to textView6 keep their argument names one to one.
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    // The value fields follow argument order: subtitleView1 is tvEncrypt, subtitleView2
    // tvIpAddress, subtitleView3 tvMacAddress, subtitleView4 tvSign, subtitleView5 tvSpeed and
    // subtitleView6 tvWifiName. Swapping two value arguments therefore silently swaps what those
    // fields show.
    this.tvEncrypt = subtitleView1;
    this.tvIpAddress = subtitleView2;
    this.tvMacAddress = subtitleView3;
    this.tvSign = subtitleView4;
    this.tvSpeed = subtitleView5;
    this.tvWifiName = subtitleView6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
