/*
 * Gives typed access to the password-entry dialog's views. inflate creates the layout, resolves
 * each view by id through Views.find and passes them positionally to the constructor. The
 * constructor keeps the root, both buttons, the password field, the visibility icon and the
 * network name text as public final fields. The inner layout and subtitle view are looked up too
 * but are not stored.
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

/**
 * Exposes editPwd, two buttons, imgPwdVisible and tvSsid under a ConstraintLayout root
 * (layout dialog_home_input_password).
 */
public final class DialogHomeInputPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final android.widget.EditText editPwd;

  @NonNull
  public final ImageView imgPwdVisible;

  @NonNull
  public final TextView tvSsid;

  /**
   * Arguments are positional; swapping primaryButton and secondaryButton at a call site compiles
   * but binds the wrong views.
   */
  public DialogHomeInputPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull ConstraintLayout constraintLayout3,
      @NonNull android.widget.EditText editPwd, @NonNull ImageView imgPwdVisible,
      @NonNull TextView tvSsid, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.editPwd = editPwd;
    this.imgPwdVisible = imgPwdVisible;
    this.tvSsid = tvSsid;
  }

  /**
   * attachToParent goes straight to LayoutInflater.inflate, unlike the share-wifi and speed
   * bindings, which inflate detached and add the view themselves.
   */
  @NonNull
  public static DialogHomeInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lornezo.wifi.aide.R.layout.dialog_home_input_password, parent,
        attachToParent);
    // Lookups follow the constructor's parameter order, and any id missing from the layout makes
    // Views.find throw before a binding exists.
    return new DialogHomeInputPasswordBinding((ConstraintLayout) root,
        Views.find(root, com.lornezo.wifi.aide.R.id.primaryButton),
        Views.find(root, com.lornezo.wifi.aide.R.id.secondaryButton),
        Views.find(root, com.lornezo.wifi.aide.R.id.constraintLayout3),
        Views.find(root, com.lornezo.wifi.aide.R.id.editPwd),
        Views.find(root, com.lornezo.wifi.aide.R.id.imgPwdVisible),
        Views.find(root, com.lornezo.wifi.aide.R.id.tvSsid),
        Views.find(root, com.lornezo.wifi.aide.R.id.subtitleView));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
