/*
 * Gives typed access to the share-Wi-Fi dialog: two buttons, a password field, two icons and the
 * network name and tips texts. inflate builds the layout detached, adds it to the parent only when
 * asked and resolves all twelve ids through Views.find. It then passes them positionally to the
 * constructor, which keeps eight as public final fields. A missing id aborts inflation with the
 * resource name in the message.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornezo.wifi.aide.R;

public final class DialogShareWifiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final android.widget.EditText editPwd;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final TextView tvTips;

  /**
   * icon2 comes from the iconView2 argument, and tvSsid and tvTips come from the last two
   * TextView arguments, not from textView2 or textView3.
   */
  public DialogShareWifiBinding(@NonNull ConstraintLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull android.widget.EditText inputField,
      @NonNull ImageView iconView, @NonNull ImageView iconView2, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.editPwd = inputField;
    this.iconView = iconView;
    this.icon2 = iconView2;
    this.tvSsid = titleView;
    this.tvTips = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root, which the
    // constructor casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_share_wifi, parent, false);
    // Attaching calls parent.addView, so a non-null parent is required when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // This maps resource ids to fields: edit_pwd becomes editPwd, tv_ssid becomes tvSsid and
    // tv_tips becomes tvTips. All twelve ids must be present, since Views.find throws on the first
    // one that is missing.
    return new DialogShareWifiBinding((ConstraintLayout) root, Views.find(root, R.id.button1),
        Views.find(root, R.id.button2), Views.find(root, R.id.constraintLayout3),
        Views.find(root, R.id.constraintLayout4), Views.find(root, R.id.edit_pwd),
        Views.find(root, R.id.iconView), Views.find(root, R.id.icon2),
        Views.find(root, R.id.textView2), Views.find(root, R.id.textView3),
        Views.find(root, R.id.tv_ssid), Views.find(root, R.id.tv_tips));
  }

}
