/*
 * Two singleton actions turn the periodic notification job on or off through WorkManager, choosing
 * the branch by kind. Both use the unique name WORK_NAME, so switching on and off act on the same
 * work entry.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.lornezo.wifi.aide.MyApplication;
import com.lornezo.wifi.aide.activity.home.setting.NotificationWorker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Notification-bar switch actions: SWITCH_ON enqueues the periodic
 * NotificationWorker as unique work, SWITCH_OFF cancels it.
 */
public final class NotificationSwitchAction extends Lambda<Unit> implements Function0<Unit> {
    public static final String WORK_NAME = "NotificationWorker";
    public static final NotificationSwitchAction SWITCH_OFF = new NotificationSwitchAction(0);
    public static final NotificationSwitchAction SWITCH_ON = new NotificationSwitchAction(1);
    public final int kind;

    public NotificationSwitchAction(int kind) {
        // Arity 0 matches Function0, as the Kotlin Lambda base class expects.
        super(0);
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        WorkManager workManager = WorkManager.getInstance(MyApplication.getAppContext());
        switch (this.kind) {
            case 0:
                workManager.cancelUniqueWork(WORK_NAME);
                return Unit.INSTANCE;
            case 1:
                // KEEP leaves an already scheduled entry untouched, so turning the switch on twice
                // does not restart the period. The period is WorkManager's minimum periodic
                // interval of 15 minutes.
                workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP,
                        new PeriodicWorkRequest.Builder(NotificationWorker.class,
                                PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS).build());
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
