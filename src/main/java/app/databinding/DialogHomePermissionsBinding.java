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
 * leftContainer must come before rightContainer in the argument list; both share a type, so a swap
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

  public DialogHomePermissionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull FrameLayout leftContainer, @NonNull FrameLayout rightContainer,
      @NonNull ImageView ic, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.permissionButton = button;
    this.flTip1 = leftContainer;
    this.flTip2 = rightContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
