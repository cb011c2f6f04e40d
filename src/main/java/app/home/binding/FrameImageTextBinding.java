/*
 * View binding over a FrameLayout root with an icon and a title. bind looks up three children by
 * id and stops at the first missing one, throwing an error that names it; otherwise it casts the
 * root and builds the binding.
 */
package app.home.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lornezo.wifi.aide.R;

/**
 * Binding whose root is a FrameLayout; it is nested as header in EditButtonBinding, ContentBinding
 * and FragmentWifiNetBinding.
 */
public final class FrameImageTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  public FrameImageTextBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconView,
      @NonNull ImageView imageView2, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameImageTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was null.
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

      // Reached only when all three views were found; rootView must be a FrameLayout or the cast
      // throws ClassCastException.
      return new FrameImageTextBinding((FrameLayout) rootView, iconView, imageView2, titleView);
    }
    // For example, if titleView is absent, id is R.id.titleView and its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
