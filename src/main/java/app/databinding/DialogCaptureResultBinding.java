/*
 * Holds the views of a capture-result dialog for typed access. Callers build it by passing every
 * view of the layout, and it keeps the root, the button and two text views as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes button, tvSsid (titleView argument) and tvPassword (textView3 argument) under a
 * ConstraintLayout root, which getRoot returns.
 */
public final class DialogCaptureResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final TextView tvPassword;

  /**
   * Only position decides the mapping: the sixth argument becomes tvSsid and the eighth becomes
   * tvPassword, and the two inner layouts and the other four text views have no field.
   */
  public DialogCaptureResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull TextView subtitleView2, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.button = button;
    this.tvSsid = titleView;
    this.tvPassword = textView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout given as the first argument, as ViewBinding requires.
    return rootView;
  }

}
