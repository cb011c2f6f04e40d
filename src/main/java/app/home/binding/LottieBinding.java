package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  public LottieBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LottieAnimationView lottieView, @NonNull TextView numberOfAppsInstalled,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView result,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.lottieView = lottieView;
    // textView1 holds the result argument and textView2 the final textView argument, not the first
    // two TextViews passed.
    this.textView1 = result;
    this.textView2 = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
