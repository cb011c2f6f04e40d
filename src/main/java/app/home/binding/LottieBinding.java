/*
 * View binding for a card with three images, a connecting Lottie animation, and Wi-Fi name and
 * status text. bind looks up nine views under the root by id and passes them in the order the
 * constructor declares. The binding keeps the root, the images, the animation and the two Wi-Fi
 * text views.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * Typed as LottieAnimationView, so callers can use Lottie's animation methods on it without a
   * cast.
   */
  @NonNull
  public final LottieAnimationView lottieWifiConnecting;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiConnectStatus;

  public LottieBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LottieAnimationView lottieWifiConnecting, @NonNull TextView numberOfAppsInstalled,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView tvWifiName,
      @NonNull TextView tvWifiConnectStatus) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.lottieWifiConnecting = lottieWifiConnecting;
    this.tvWifiName = tvWifiName;
    this.tvWifiConnectStatus = tvWifiConnectStatus;
  }

  /** Binds the top card included in item_home_head. */
  @NonNull
  public static LottieBinding bind(@NonNull View root) {
    // root must be a ConstraintLayout or the cast throws ClassCastException. Ids map to arguments
    // by position: counting the root as first, tvWifiName is ninth and tvWifiConnectStatus is
    // tenth.
    return new LottieBinding((ConstraintLayout) root,
        Views.find(root, com.lornezo.wifi.aide.R.id.imageView1),
        Views.find(root, com.lornezo.wifi.aide.R.id.imageView2),
        Views.find(root, com.lornezo.wifi.aide.R.id.imageView3),
        Views.find(root, com.lornezo.wifi.aide.R.id.lottieWifiConnecting),
        Views.find(root, com.lornezo.wifi.aide.R.id.numberOfAppsInstalled),
        Views.find(root, com.lornezo.wifi.aide.R.id.textView16),
        Views.find(root, com.lornezo.wifi.aide.R.id.textView17),
        Views.find(root, com.lornezo.wifi.aide.R.id.tvWifiName),
        Views.find(root, com.lornezo.wifi.aide.R.id.tvWifiConnectStatus));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
