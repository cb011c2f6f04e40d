/*
 * A one-argument Kotlin callback that takes a speed string and hands it to
 * WifiSpeedFragment.updateSpeedViews. The id picks which lottie view, value text, unit text and
 * SpeedMetric go with the string. Ids 0 to 3 select real-time speed, average delay, download speed
 * and upload speed. Only real-time speed passes true as the last argument. The fragment's binding
 * is read again on every call, so the views used are whichever are bound when the callback runs.
 */
package unnamed;

import app.wifispeed.SpeedMetric;

import com.lornezo.wifi.aide.activity.home.wifispeed.WifiSpeedFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpeedResultCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final WifiSpeedFragment target;
    public final int id;

    public SpeedResultCallback(int id, WifiSpeedFragment target) {
        // Passing 1 to the Lambda base records the arity as one parameter, matching Function1.
        super(1);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Unit invoke(String value) {
        switch (this.id) {
            case 0:
                // A null string makes this throw before any view is touched.
                Intrinsics.checkNotNullParameter(value, "it");
                target.updateSpeedViews(value, target.getBinding().lottieWifiSpeed,
                        target.getBinding().tvRealTimeSpeed, target.getBinding().tvRealTimeSpeedUnit,
                        SpeedMetric.REAL_TIME_SPEED, true);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(value, "it");
                // The sixth argument is updateSpeedViews' default, false. Cases 2 and 3 work the
                // same way.
                target.updateSpeedViews(value, target.getBinding().lottieDelay,
                        target.getBinding().tvDelay, target.getBinding().tvDelayUnit,
                        SpeedMetric.AVG_DELAY, false);
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter(value, "it");
                target.updateSpeedViews(value, target.getBinding().lottieDownload,
                        target.getBinding().tvDownloadSpeed, target.getBinding().tvDownloadSpeedUnit,
                        SpeedMetric.DOWNLOAD_SPEED, false);
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter(value, "it");
                target.updateSpeedViews(value, target.getBinding().lottieUpload,
                        target.getBinding().tvUploadSpeed, target.getBinding().tvUploadSpeedUnit,
                        SpeedMetric.UPLOAD_SPEED, false);
                return Unit.INSTANCE;
            default:
                // An id outside 0 to 3 throws a NullPointerException, because Java throws that
                // when asked to throw null.
                throw null;
        }
    }
}
