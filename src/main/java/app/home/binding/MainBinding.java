package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Composes two nested bindings, a LottieBinding header and a ButtonCardBinding footer; getRoot
 * returns the outer ConstraintLayout.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieBinding header;

  @NonNull
  public final ButtonCardBinding footer;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  public MainBinding(@NonNull ConstraintLayout rootView, @NonNull LottieBinding header,
      @NonNull ButtonCardBinding footer, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
