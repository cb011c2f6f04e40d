/*
 * Binds the Wi-Fi speed test screen: four Lottie animations, paired value and unit texts for
 * real-time speed, delay, download and upload, the title, network name, status and hint texts,
 * cancel and restart buttons, and a back area. Unlike the dialog bindings, its constructor is
 * private and does its own lookups from the root, so the static inflate is the only way to get
 * one. Every field is final and set once, so callers update the views' contents, never the
 * references.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lornezo.wifi.aide.R;

/**
 * View binding for fragment_wifi_speed (the speed test screen). Public fields: the Java
 * SpeedResultCallback reads them.
 */
public final class FragmentWifiSpeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final LottieAnimationView lottieWifiSpeed;
  @NonNull
  public final LottieAnimationView lottieDelay;
  @NonNull
  public final LottieAnimationView lottieDownload;
  @NonNull
  public final LottieAnimationView lottieUpload;
  @NonNull
  public final TextView tvRealTimeSpeed;
  @NonNull
  public final TextView tvRealTimeSpeedUnit;
  @NonNull
  public final TextView tvDelay;
  @NonNull
  public final TextView tvDelayUnit;
  @NonNull
  public final TextView tvDownloadSpeed;
  @NonNull
  public final TextView tvDownloadSpeedUnit;
  @NonNull
  public final TextView tvUploadSpeed;
  @NonNull
  public final TextView tvUploadSpeedUnit;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvWifiName;
  @NonNull
  public final TextView tvTestStatus;
  @NonNull
  public final TextView tvMeasureHint;
  @NonNull
  public final Button btnCancelSpeed;
  @NonNull
  public final Button btnRestartSpeed;
  /**
   * Typed as a plain View, so whatever view class has the id cl_back fits, and only View methods
   * such as click listeners are available through it.
   */
  @NonNull
  public final View clBack;

  /**
   * Casts the root to ConstraintLayout and resolves each field by id. The first missing view
   * throws from Views.find, so a binding is never half-built.
   */
  private FragmentWifiSpeedBinding(@NonNull View root) {
    rootView = (ConstraintLayout) root;
    lottieWifiSpeed = Views.find(root, R.id.lottie_wifi_speed);
    lottieDelay = Views.find(root, R.id.lottie_delay);
    lottieDownload = Views.find(root, R.id.lottie_download);
    lottieUpload = Views.find(root, R.id.lottie_upload);
    tvRealTimeSpeed = Views.find(root, R.id.tv_real_time_speed);
    tvRealTimeSpeedUnit = Views.find(root, R.id.tv_real_time_speed_unit);
    tvDelay = Views.find(root, R.id.tv_delay);
    tvDelayUnit = Views.find(root, R.id.tv_delay_unit);
    tvDownloadSpeed = Views.find(root, R.id.tv_download_speed);
    tvDownloadSpeedUnit = Views.find(root, R.id.tv_download_speed_unit);
    tvUploadSpeed = Views.find(root, R.id.tv_upload_speed);
    tvUploadSpeedUnit = Views.find(root, R.id.tv_upload_speed_unit);
    tvTitle = Views.find(root, R.id.tv_title);
    tvWifiName = Views.find(root, R.id.tv_wifi_name);
    tvTestStatus = Views.find(root, R.id.tv_test_status);
    tvMeasureHint = Views.find(root, R.id.tv_measure_hint);
    btnCancelSpeed = Views.find(root, R.id.btn_cancel_speed);
    btnRestartSpeed = Views.find(root, R.id.btn_restart_speed);
    clBack = Views.find(root, R.id.cl_back);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the fragment_wifi_speed root itself for the
    // constructor to cast. The parent gets it afterwards through addView only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_wifi_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentWifiSpeedBinding(root);
  }
}
