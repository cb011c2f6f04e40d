package app.home.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A nested ImageTextBinding; reach its views through contentHeader.
   */
  @NonNull
  public final ImageTextBinding contentHeader;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * container is the second argument, and subtitleView precedes titleView among the TextView
   * arguments.
   */
  public RecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ImageTextBinding contentHeader, @NonNull LottieAnimationView lottieView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.container = container;
    this.contentHeader = contentHeader;
    this.lottieView = lottieView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
