package unnamed;

import app.wifi2.ConnectErrorType;
import app.wifi2.StopTask;
import app.wifi2.WifiConnectManager;
import app.wifi.util.AndroidUtilsKt;

import com.lornezo.wifi.aide.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of two connection checks on a WifiConnectManager target, chosen by id: 0 verifies the
 * link, 1 handles a connect timeout. Any other id throws NullPointerException.
 */
public final class WifiConnectCheckTask implements Runnable {
    public final Object target;
    public final int id;

    public WifiConnectCheckTask(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                // A missing link means the attempt failed, so it is reported as WIFI_ABNORMAL and
                // no stop task is queued.
                if (!WifiConnectManager.isAlreadyConnected((WifiConnectManager) this.target)) {
                    WifiConnectManager wifiConnectManager = (WifiConnectManager) this.target;
                    ConnectErrorType connectErrorType = ConnectErrorType.WIFI_ABNORMAL;
                    String resString = AndroidUtilsKt.getStringResource(R.string.connect_error_wifi_fail);
                    Intrinsics.checkNotNullExpressionValue(resString, "getResString(R.string.connect_error_wifi_fail)");
                    wifiConnectManager.reportFailure(connectErrorType, resString);
                    return;
                }
                ((WifiConnectManager) this.target).cancelRetry();
                ((WifiConnectManager) this.target).postDelayed(new StopTask((WifiConnectManager) this.target), 0L);
                return;
            case 1:
                AndroidUtilsKt.logDebug("WifiApp", "connection time out...");
                // A timeout that fires after the link came up is handled like success, not
                // reported as a failure.
                if (WifiConnectManager.isAlreadyConnected((WifiConnectManager) this.target)) {
                    ((WifiConnectManager) this.target).cancelRetry();
                    ((WifiConnectManager) this.target).postDelayed(new StopTask((WifiConnectManager) this.target), 0L);
                    return;
                }
                WifiConnectManager wifiConnectManager2 = (WifiConnectManager) this.target;
                ConnectErrorType connectErrorType2 = ConnectErrorType.WIFI_CONNECT_TIMEOUT;
                String resString2 = AndroidUtilsKt.getStringResource(R.string.connect_error_connect_time_out);
                Intrinsics.checkNotNullExpressionValue(resString2, "getResString(R.string.co…t_error_connect_time_out)");
                wifiConnectManager2.reportFailure(connectErrorType2, resString2);
                return;
            default:
                throw null;
        }
    }
}
