package app.home.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final android.widget.EditText inputField;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * icon2 comes from the iconView2 argument, and titleView and subtitleView come from the last two
   * TextView arguments, not from textView2 or textView3.
   */
  public EditImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull android.widget.EditText inputField,
      @NonNull ImageView iconView, @NonNull ImageView iconView2, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.inputField = inputField;
    this.iconView = iconView;
    this.icon2 = iconView2;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
