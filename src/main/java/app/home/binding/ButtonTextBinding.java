/*
 * Plain holder for a button-and-message layout with no bind or inflate method; callers find the
 * views themselves and pass them in constructor order.
 */
package app.home.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes button2 and tvMsg under a ConstraintLayout root, which getRoot returns.
 */
public final class ButtonTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView tvMsg;

  public ButtonTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button button2,
      @NonNull TextView tvMsg, @NonNull TextView subtitleView) {
    // There are no null checks: @NonNull only informs tools, so a null argument is stored as
    // given.
    this.rootView = rootView;
    this.button2 = button2;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
