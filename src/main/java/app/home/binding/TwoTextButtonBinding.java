package app.home.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes button, titleView and textView3 under a ConstraintLayout root, which getRoot returns.
 */
public final class TwoTextButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView textView3;

  public TwoTextButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull TextView subtitleView2, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.button = button;
    this.titleView = titleView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
