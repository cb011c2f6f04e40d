package app.home.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout rooted at a ConstraintLayout; getRoot returns that root.
 */
public final class SimpleConstraintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SimpleConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
