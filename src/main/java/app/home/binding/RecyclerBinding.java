/*
 * View binding for the fragment_anti_rubbing_net layout: a screen with a nested ImageTextBinding
 * toolbar, a Lottie animation, a progress bar, a RecyclerView and tip texts. inflate builds the
 * tree, optionally attaches it, looks each view up by id and passes them in constructor order.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lornezo.wifi.aide.R;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintDevices;

  /**
   * A nested ImageTextBinding; reach its views through includeToolbar.
   */
  @NonNull
  public final ImageTextBinding includeToolbar;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This binding sets no adapter or layout manager on the list view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDevicesTips;

  @NonNull
  public final TextView tvFindDevices;

  /**
   * constraintDevices is the second argument, and tvDevicesTips precedes tvFindDevices among the TextView
   * arguments.
   */
  public RecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintDevices,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ImageTextBinding includeToolbar, @NonNull LottieAnimationView lottieView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDevicesTips, @NonNull TextView tvFindDevices, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.constraintDevices = constraintDevices;
    this.includeToolbar = includeToolbar;
    this.lottieView = lottieView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvDevicesTips = tvDevicesTips;
    this.tvFindDevices = tvFindDevices;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed here only for layout params. The view is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_anti_rubbing_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // include_toolbar is wrapped by ImageTextBinding.bind, which throws NullPointerException
    // naming the first missing child; the root must be a ConstraintLayout for the cast.
    return new RecyclerBinding((ConstraintLayout) root, Views.find(root, R.id.constraint_devices),
        Views.find(root, R.id.constraint_layout3), Views.find(root, R.id.constraint_layout4),
        ImageTextBinding.bind(Views.find(root, R.id.include_toolbar)), Views.find(root, R.id.lottie_view),
        Views.find(root, R.id.progress_bar), Views.find(root, R.id.recycler_view),
        Views.find(root, R.id.tv_devices_tips), Views.find(root, R.id.tv_find_devices),
        Views.find(root, R.id.text_view3), Views.find(root, R.id.text_view4));
  }

}
