package unnamed;

import android.widget.TextView;

import app.home.binding.FragmentWifiSpeedBinding;
import app.wifispeed.SpeedMetric;

import com.airbnb.lottie.LottieAnimationView;
import com.lornezo.wifi.aide.activity.home.wifispeed.WifiSpeedFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Takes one speed-test value as a string and shows it in the WifiSpeedFragment target's matching
 * animation, value and unit views. id selects the metric: 0 is real-time speed, 1 is average
 * delay, 2 is download and 3 is upload. Any other id throws NullPointerException.
 */
public final class SpeedResultCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final Object target;
    public final int id;

    public SpeedResultCallback(int id, Object target) {
        super(1);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Unit invoke(String value) {
        switch (this.id) {
            case 0:
                String realTimeSpeed = value;
                // A null value throws here, before any view is read, so the fragment is never
                // updated with null.
                Intrinsics.checkNotNullParameter(realTimeSpeed, "it");
                WifiSpeedFragment wifiSpeedFragment = (WifiSpeedFragment) this.target;
                // The binding is cast to FragmentWifiSpeedBinding on every access. Each view
                // read is null-checked and throws if absent.
                LottieAnimationView lottieAnimationView = ((FragmentWifiSpeedBinding) wifiSpeedFragment.getBinding()).lottieWifiSpeed;
                Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.lottieWifiSpeed");
                TextView textView = ((FragmentWifiSpeedBinding) ((WifiSpeedFragment) this.target).getBinding()).tvRealTimeSpeed;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvRealTimeSpeed");
                TextView textView2 = ((FragmentWifiSpeedBinding) ((WifiSpeedFragment) this.target).getBinding()).tvRealTimeSpeedUnit;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvRealTimeSpeedUnit");
                // Only the real-time metric passes true as the last argument directly.
                wifiSpeedFragment.updateSpeedViews(realTimeSpeed, lottieAnimationView, textView, textView2, SpeedMetric.REAL_TIME_SPEED, true);
                return Unit.INSTANCE;
            case 1:
                String avgDelay = value;
                Intrinsics.checkNotNullParameter(avgDelay, "it");
                WifiSpeedFragment wifiSpeedFragment2 = (WifiSpeedFragment) this.target;
                LottieAnimationView lottieAnimationView2 = ((FragmentWifiSpeedBinding) wifiSpeedFragment2.getBinding()).lottieDelay;
                Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "binding.lottieDelay");
                TextView textView3 = ((FragmentWifiSpeedBinding) ((WifiSpeedFragment) this.target).getBinding()).tvDelay;
                Intrinsics.checkNotNullExpressionValue(textView3, "binding.tvDelay");
                TextView textView4 = ((FragmentWifiSpeedBinding) ((WifiSpeedFragment) this.target).getBinding()).tvDelayUnit;
                Intrinsics.checkNotNullExpressionValue(textView4, "binding.tvDelayUnit");
                // The sixth argument is updateSpeedViews' default, false. Cases 2 and 3 work the
                // same way.
                wifiSpeedFragment2.updateSpeedViews(avgDelay, lottieAnimationView2, textView3, textView4, SpeedMetric.AVG_DELAY, false);
                return Unit.INSTANCE;
            case 2:
                String downloadSpeed = value;
                Intrinsics.checkNotNullParameter(downloadSpeed, "it");
                WifiSpeedFragment wifiSpeedFragment3 = (WifiSpeedFragment) this.target;
                LottieAnimationView lottieAnimationView3 = ((FragmentWifiSpeedBinding) wifiSpeedFragment3.getBinding()).lottieDownload;
                Intrinsics.checkNotNullExpressionValue(lottieAnimationView3, "binding.lottieDownload");
                TextView textView5 = ((FragmentWifiSpeedBinding) ((WifiSpeedFragment) this.target).getBinding()).tvDownloadSpeed;
                Intrinsics.checkNotNullExpressionValue(textView5, "binding.tvDownloadSpeed");
                TextView textView6 = ((FragmentWifiSpeedBinding) ((WifiSpeedFragment) this.target).getBinding()).tvDownloadSpeedUnit;
                Intrinsics.checkNotNullExpressionValue(textView6, "binding.tvDownloadSpeedUnit");
                wifiSpeedFragment3.updateSpeedViews(downloadSpeed, lottieAnimationView3, textView5, textView6, SpeedMetric.DOWNLOAD_SPEED, false);
                return Unit.INSTANCE;
            case 3:
                String uploadSpeed = value;
                Intrinsics.checkNotNullParameter(uploadSpeed, "it");
                WifiSpeedFragment wifiSpeedFragment4 = (WifiSpeedFragment) this.target;
                LottieAnimationView lottieAnimationView4 = ((FragmentWifiSpeedBinding) wifiSpeedFragment4.getBinding()).lottieUpload;
                Intrinsics.checkNotNullExpressionValue(lottieAnimationView4, "binding.lottieUpload");
                TextView textView7 = ((FragmentWifiSpeedBinding) ((WifiSpeedFragment) this.target).getBinding()).tvUploadSpeed;
                Intrinsics.checkNotNullExpressionValue(textView7, "binding.tvUploadSpeed");
                TextView textView8 = ((FragmentWifiSpeedBinding) ((WifiSpeedFragment) this.target).getBinding()).tvUploadSpeedUnit;
                Intrinsics.checkNotNullExpressionValue(textView8, "binding.tvUploadSpeedUnit");
                wifiSpeedFragment4.updateSpeedViews(uploadSpeed, lottieAnimationView4, textView7, textView8, SpeedMetric.UPLOAD_SPEED, false);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
