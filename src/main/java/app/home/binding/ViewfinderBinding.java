package app.home.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.zxing.client.android.ViewfinderView;

/**
 * Holds a ViewfinderView, a FrameLayout and a nested ImageTextBinding header.
 */
public final class ViewfinderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageTextBinding header;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ViewfinderView viewfinder;

  public ViewfinderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageTextBinding header,
      @NonNull FrameLayout frame, @NonNull ViewfinderView viewfinder) {
    this.rootView = rootView;
    this.header = header;
    this.frame = frame;
    this.viewfinder = viewfinder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
