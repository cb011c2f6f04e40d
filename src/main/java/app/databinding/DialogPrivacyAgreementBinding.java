/*
 * Gives typed access to the privacy agreement dialog's root, its two buttons and its first message
 * text. Callers pass all seven views positionally, and four are kept as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView tvMsg1;

  /**
   * button1 and button2 share a type, so only argument order decides which is which; tvMsg1 is
   * the first TextView.
   */
  public DialogPrivacyAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull TextView tvMsg1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.tvMsg1 = tvMsg1;
  }

  /**
   * Returns the ConstraintLayout given as the first constructor argument, as ViewBinding requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
