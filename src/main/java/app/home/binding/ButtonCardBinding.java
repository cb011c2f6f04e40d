/*
 * View binding for a card with a button; bind builds it from an already inflated root, and the
 * binding keeps the root and the button.
 */
package app.home.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Used as ItemHomeHeadBinding's footer; exposes its button under a ConstraintLayout root.
 */
public final class ButtonCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  public ButtonCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView imageView11, @NonNull TextView textView10) {
    this.rootView = rootView;
    this.button = button;
  }

  /** Binds the permission banner included in item_home_head. */
  @NonNull
  public static ButtonCardBinding bind(@NonNull View root) {
    // root must be a ConstraintLayout or the cast throws ClassCastException; the three looked-up
    // views fill the constructor in argument order.
    return new ButtonCardBinding((ConstraintLayout) root,
        Views.find(root, com.lornezo.wifi.aide.R.id.button),
        Views.find(root, com.lornezo.wifi.aide.R.id.imageView11),
        Views.find(root, com.lornezo.wifi.aide.R.id.textView10));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
