/*
 * Records the elapsed-realtime moment when the app first reports being started, then stops
 * listening for lifecycle changes.
 */
package event.upload;

import android.os.SystemClock;

import app.userinfo.BuyTracker;
import tracker.sdk.core.buy.data.remote.EventDataSource;
import ads.debug.lifecycle.AppLifecycleMonitor;

public class ForegroundTracker implements AppLifecycleMonitor.Listener, EventDataSource.Listener {

    public long lastEventTime = -1;
    public long startElapsedTime = -1;
    public long endElapsedTime = -1;

    @Override
    public void onStop(boolean stopped) {
    }

    @Override
    public void onStart(boolean started) {
        if (started) {
            AppLifecycleMonitor.getInstance(BuyTracker.Instance.INSTANCE.getContext()).removeListener(this);
            // -1 marks "not yet recorded", so only the first start sets it; elapsedRealtime is not
            // affected by wall-clock changes.
            if (-1 == this.startElapsedTime) {
                this.startElapsedTime = SystemClock.elapsedRealtime();
            }
        }
    }
}
