/*
 * A Runnable that settles how a WifiConnectManager connection attempt ended. Id 0 is a plain check
 * and id 1 is a timeout check that also logs. Both cancel retrying and post a StopTask when
 * isAlreadyConnected holds. Otherwise they report a failure with an error type and a message from
 * the string resources.
 */
package unnamed;

import app.wifi2.ConnectErrorType;
import app.wifi2.StopTask;
import app.wifi2.WifiConnectManager;
import app.wifi.util.AndroidUtilsKt;

import com.lornezo.wifi.aide.R;

public final class WifiConnectCheckTask implements Runnable {
    public final WifiConnectManager target;
    public final int id;

    public WifiConnectCheckTask(int id, WifiConnectManager target) {
        this.id = id;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                if (!WifiConnectManager.isAlreadyConnected(this.target)) {
                    this.target.reportFailure(ConnectErrorType.WIFI_ABNORMAL, AndroidUtilsKt.getStringResource(R.string.connect_error_wifi_fail));
                    return;
                }
                // Retrying is cancelled before the StopTask is posted, with a delay of 0 ms.
                this.target.cancelRetry();
                this.target.postDelayed(new StopTask(this.target), 0L);
                return;
            case 1:
                AndroidUtilsKt.logDebug("WifiApp", "connection time out...");
                if (WifiConnectManager.isAlreadyConnected(this.target)) {
                    this.target.cancelRetry();
                    this.target.postDelayed(new StopTask(this.target), 0L);
                    return;
                }
                // When the check fails after a timeout, it is reported as WIFI_CONNECT_TIMEOUT
                // rather than the WIFI_ABNORMAL that case 0 uses.
                this.target.reportFailure(ConnectErrorType.WIFI_CONNECT_TIMEOUT, AndroidUtilsKt.getStringResource(R.string.connect_error_connect_time_out));
                return;
            default:
                // Any id other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
