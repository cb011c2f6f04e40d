package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lornezo.wifi.aide.activity.home.wifiaccelerate.ItemAccelerate;

public final class AccelerateFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container1;

  @NonNull
  public final ConstraintLayout constraintFinish;

  @NonNull
  public final ConstraintLayout constraintTop;

  /**
   * A nested ImageTextBinding, not a View; reach its views through includeToolbar.
   */
  @NonNull
  public final ImageTextBinding includeToolbar;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final LottieAnimationView lottieBig;

  @NonNull
  public final ItemAccelerate item1;

  @NonNull
  public final ItemAccelerate item2;

  @NonNull
  public final ItemAccelerate item3;

  @NonNull
  public final ItemAccelerate item4;

  @NonNull
  public final ItemAccelerate item5;

  @NonNull
  public final ItemAccelerate item6;

  @NonNull
  public final TextView tvOptimize;

  @NonNull
  public final TextView titleView;

  /**
   * item1 to item6 and container1 to container3 map by position, and swapping same-typed arguments
   * gives no compile error.
   */
  public AccelerateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container1, @NonNull ConstraintLayout container2,
      @NonNull ConstraintLayout container3, @NonNull ImageTextBinding header,
      @NonNull LinearLayout headerPanel, @NonNull LottieAnimationView lottieView,
      @NonNull ItemAccelerate item1, @NonNull ItemAccelerate item2, @NonNull ItemAccelerate item3,
      @NonNull ItemAccelerate item4, @NonNull ItemAccelerate item5, @NonNull ItemAccelerate item6,
      @NonNull TextView subtitleView, @NonNull ImageView iconView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.container1 = container1;
    this.constraintFinish = container2;
    this.constraintTop = container3;
    this.includeToolbar = header;
    this.progress = headerPanel;
    this.lottieBig = lottieView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.tvOptimize = textView3;
    // titleView is the last argument, not the first TextView passed.
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
