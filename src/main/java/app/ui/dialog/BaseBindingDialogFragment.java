/*
 * Base for dialog fragments whose content comes from a ViewBinding. onCreateView gets the binding
 * from the subclass's inflateBinding, stores it, runs the setupViews hook and returns its root.
 * onCreateDialog removes the title, and onStart makes the window transparent, centred and sized
 * from the inherited getWidth, getHeight and getDimAmount. show adds the fragment under its
 * class-name tag, and onDismiss forwards to an optional listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import app.util.LogFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseBindingDialogFragment<VB extends ViewBinding> extends SizedDialogFragment {

  /**
   * Simple name of the runtime subclass, used both as the log tag and as the fragment tag in show.
   */
  public final String tag = getClass().getSimpleName();
  @SuppressWarnings("FieldCanBeLocal")
  public VB binding;
  public DialogInterface.OnDismissListener dismissListener;

  /**
   * Returns this so a caller can keep the instance, for example to set dismissListener after
   * showing.
   */
  public BaseBindingDialogFragment<VB> show(@NotNull FragmentManager fm) {
    Log.d(tag, LogFormatter.format("show"));
    FragmentTransaction transaction = fm.beginTransaction();
    transaction.add(this, tag);
    // Allowing state loss, so showing after the host has saved its state does not
    // throw.
    transaction.commitAllowingStateLoss();
    return this;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Clears any cancel listener on the dialog. Cancelling still dismisses the dialog, so
    // onDismiss and dismissListener keep running.
    getDialog().setOnCancelListener(null);
  }

  @NotNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Before any content is set: fragment 1.3 sets the content view before onViewCreated.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Here too, as fragment 1.3 applies isCancelable() before onViewCreated: set later, this
    // would make a non-cancelable dialog cancelable again.
    // Touching outside the dialog cancels it.
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(
      @NotNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    // binding is assigned before setupViews so that overrides can read it; inflateBinding must not
    // return null, or getRoot throws.
    binding = inflateBinding(inflater, container, savedInstanceState);
    setupViews();
    return binding.getRoot();
  }

  public abstract VB inflateBinding(
      @NotNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup,
      @Nullable Bundle bundle);

  public void setupViews() {

  }

  @Override
  public void onDestroyView() {

    super.onDestroyView();
  }

  @Override
  public void onDismiss(@NotNull DialogInterface dialog) {
    // super runs first, so the fragment's own dismissal handling finishes before the listener
    // runs; a null listener is skipped.
    super.onDismiss(dialog);
    if(dismissListener!=null){
      dismissListener.onDismiss(dialog);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    Window window = dialog.getWindow();
    // getWindow may return null, and then no sizing is applied. This runs on each start, so the
    // values are reapplied every time.
    if (window != null) {

      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      WindowManager.LayoutParams wlp = window.getAttributes();

      wlp.width = getWidth();
      wlp.height = getHeight();
      wlp.dimAmount = getDimAmount();

      wlp.gravity = Gravity.CENTER;
      window.setAttributes(wlp);
    }
  }

}
