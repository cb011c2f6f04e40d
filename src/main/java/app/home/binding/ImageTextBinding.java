/*
 * View binding over a ConstraintLayout root that keeps an icon, a second image and a title. bind
 * finds the three children in order and throws NullPointerException for the first one that is
 * absent. Otherwise it casts the root and wraps all three views.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornezo.wifi.aide.R;

/**
 * Nested as header in AccelerateFragmentBinding and FragmentCaptureBinding, and as includeToolbar in
 * RecyclerBinding.
 */
public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView titleView;

  public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull ImageView imageView2, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.imageView2 = imageView2;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // In this labelled block, each failed lookup breaks out, skipping the return and falling
    // through to the error path.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; passing another view type throws
      // ClassCastException here, not the missing-view error.
      return new ImageTextBinding((ConstraintLayout) rootView, iconView, imageView2, titleView);
    }
    // Example: if iconView is found but imageView2 is missing, id still holds R.id.imageView2 and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
