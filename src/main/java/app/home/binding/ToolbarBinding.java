/*
 * View binding for a toolbar bar with two icons. bind finds the icons and a MaterialToolbar under
 * the root and passes them in argument order, and the binding keeps the root and both icons.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView1;

  @NonNull
  public final ImageView iconView2;

  public ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView1,
      @NonNull ImageView iconView2, @NonNull MaterialToolbar toolbar2) {
    this.rootView = rootView;
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View root) {
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ToolbarBinding((ConstraintLayout) root,
        Views.find(root, com.lornezo.wifi.aide.R.id.iconView1),
        Views.find(root, com.lornezo.wifi.aide.R.id.iconView2),
        Views.find(root, com.lornezo.wifi.aide.R.id.toolbar2));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
