/*
 * View binding for the fragment_setting layout. inflate creates the view tree, optionally adds it
 * to a parent, then finds each view by id and passes them in constructor order. The header view is
 * itself wrapped by FrameImageTextBinding.bind. The binding keeps the root, the header binding, a
 * notice text view, two switch images and three text views.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornezo.wifi.aide.R;

public final class ContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameImageTextBinding header;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView switchOpenFastNotificationBar;

  @NonNull
  public final ImageView switchWifiSmartScan;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * textView1 to textView3 come from the textView arguments, not the subtitleView ones;
   * switchOpenFastNotificationBar precedes switchWifiSmartScan.
   */
  public ContentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameImageTextBinding header,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
      @NonNull TextView titleView, @NonNull ImageView switchOpenFastNotificationBar,
      @NonNull ImageView switchWifiSmartScan,
      @NonNull TextView subtitleView1, @NonNull TextView subtitleView2,
      @NonNull TextView subtitleView3, @NonNull TextView subtitleView4,
      @NonNull TextView subtitleView5, @NonNull TextView subtitleView6,
      @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull ConstraintLayout constraintLayout13) {
    this.rootView = rootView;
    this.header = header;
    this.titleView = titleView;
    this.switchOpenFastNotificationBar = switchOpenFastNotificationBar;
    this.switchWifiSmartScan = switchWifiSmartScan;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but attachToParent false lets the parent supply layout params without
    // adding the view yet; the view is added just below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a ConstraintLayout for this cast. If a header child view is missing,
    // FrameImageTextBinding.bind throws an error naming its id before this constructor runs.
    return new ContentBinding((ConstraintLayout) root,
        FrameImageTextBinding.bind(Views.find(root, R.id.header)),
        Views.find(root, R.id.constraint_layout3),
        Views.find(root, R.id.constraint_layout4),
        Views.find(root, R.id.tv_notice),
        Views.find(root, R.id.switch_open_fast_notification_bar),
        Views.find(root, R.id.switch_wifi_smart_scan),
        Views.find(root, R.id.label1), Views.find(root, R.id.label2),
        Views.find(root, R.id.label3), Views.find(root, R.id.label4),
        Views.find(root, R.id.label5), Views.find(root, R.id.label6),
        Views.find(root, R.id.text_view1), Views.find(root, R.id.text_view2),
        Views.find(root, R.id.text_view3),
        Views.find(root, R.id.constraint_layout13));
  }

}
