/*
 * Gives typed access to the home permissions dialog: the root, the permission button and two tip
 * frames. Callers pass every view of the layout to the constructor, which keeps four of them as
 * public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * flTip1 must come before flTip2 in the argument list; both share a type, so a swap
 * compiles silently.
 */
public final class DialogHomePermissionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button permissionButton;

  @NonNull
  public final FrameLayout flTip1;

  @NonNull
  public final FrameLayout flTip2;

  /**
   * The argument order is root, button, the two tip frames, then an ImageView and a TextView, and
   * the last two get no field.
   */
  public DialogHomePermissionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button permissionButton,
      @NonNull FrameLayout flTip1, @NonNull FrameLayout flTip2,
      @NonNull ImageView ic, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.permissionButton = permissionButton;
    this.flTip1 = flTip1;
    this.flTip2 = flTip2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
