package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested FrameImageTextBinding; its views are reached through header.
   */
  @NonNull
  public final FrameImageTextBinding header;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView1;

  @NonNull
  public final ImageView iconView2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * textView1 to textView3 come from the textView arguments, not the subtitleView ones; iconView1
   * precedes iconView2.
   */
  public ContentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameImageTextBinding header,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
      @NonNull TextView titleView, @NonNull ImageView iconView1, @NonNull ImageView iconView2,
      @NonNull TextView subtitleView1, @NonNull TextView subtitleView2,
      @NonNull TextView subtitleView3, @NonNull TextView subtitleView4,
      @NonNull TextView subtitleView5, @NonNull TextView subtitleView6,
      @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull ConstraintLayout constraintLayout13) {
    this.rootView = rootView;
    this.header = header;
    this.titleView = titleView;
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
