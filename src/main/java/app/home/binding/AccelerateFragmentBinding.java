/*
 * Typed holder for the views of an accelerate screen: a ConstraintLayout root and containers, a
 * nested ImageTextBinding toolbar, a progress row, a Lottie animation, six ItemAccelerate rows and
 * two text views. It has no bind or inflate method, so whoever creates it must find the views and
 * pass them in constructor order. getRoot returns the root, which a user such as
 * BaseBindingDialogFragment.onCreateView returns as its content view.
 */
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

  /**
   * The six rows are separate fields with no list form, so code that loops over them must name
   * each one.
   */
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
  public final TextView percentView;

  /**
   * item1 to item6 and the container layouts map by position; swapping same-typed arguments
   * gives no compile error.
   */
  public AccelerateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container1, @NonNull ConstraintLayout constraintFinish,
      @NonNull ConstraintLayout constraintTop, @NonNull ImageTextBinding includeToolbar,
      @NonNull LinearLayout progress, @NonNull LottieAnimationView lottieBig,
      @NonNull ItemAccelerate item1, @NonNull ItemAccelerate item2, @NonNull ItemAccelerate item3,
      @NonNull ItemAccelerate item4, @NonNull ItemAccelerate item5, @NonNull ItemAccelerate item6,
      @NonNull TextView textView, @NonNull ImageView optimizeIcon, @NonNull TextView tvOptimize,
      @NonNull TextView optimizeText, @NonNull TextView percentView) {
    // Fields are assigned straight from the arguments; the @NonNull annotations guide tools but
    // add no run-time null check.
    this.rootView = rootView;
    this.container1 = container1;
    this.constraintFinish = constraintFinish;
    this.constraintTop = constraintTop;
    this.includeToolbar = includeToolbar;
    this.progress = progress;
    this.lottieBig = lottieBig;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.tvOptimize = tvOptimize;
    // percentView is the last argument, not the first TextView passed.
    this.percentView = percentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same rootView instance on every call.
    return rootView;
  }

}
