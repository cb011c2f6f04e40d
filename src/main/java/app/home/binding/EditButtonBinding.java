/*
 * Holder for a form with a button, a question EditText and a nested FrameImageTextBinding header.
 * It has no factory method, so callers build the views, including the header binding, and pass
 * them in argument order.
 */
package app.home.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final android.widget.EditText etQuestion;

  @NonNull
  public final FrameImageTextBinding header;

  public EditButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull android.widget.EditText etQuestion, @NonNull FrameImageTextBinding header,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.button = button;
    this.etQuestion = etQuestion;
    // header is a binding, not a view; its own root and children are reached through it.
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
