/*
 * Sends tracking events to a remote data source along two paths. The manager's constructor resends
 * one retained event from the local config store through a retry queue, and a successful send
 * clears it. The nested receiver first uploads every event cached in the database. Then, for each
 * insert broadcast, it stores the event and uploads it, with both steps running in order on one
 * background thread.
 */
package event.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.userinfo.BuyTracker;
import app.userinfo.store.LocalConfigStore;
import tracker.sdk.core.buy.data.local.DatabaseManager;
import tracker.sdk.core.buy.data.remote.EventDataSource;
import tracker.sdk.core.buy.data.remote.EventUploadRequest;
import tracker.sdk.core.buy.data.remote.SingleEventUploadRequest;
import tracker.sdk.core.buy.net.retry.UntilSuccessExecutor;
import ads.debug.DevLog;
import com.cs.bd.buytracker.data.db.dao.EventInfoDao;
import com.cs.bd.buytracker.data.db.entities.EventInfo;
import com.cs.bd.buytracker.data.http.model.vrf.Event;
import com.cs.bd.buytracker.data.http.model.vrf.EventUpResponse;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 用于上报事件
 */
public class EventUploadManager {

    public final EventDataSource dataSource;
    public final UntilSuccessExecutor<EventUpResponse> retryQueue;

    public EventUploadManager(LocalConfigStore localConfigStore, EventDataSource source) {
        // Failed sends are retried every minute: TimeUnit.MINUTES.toMillis(1) gives 60,000 ms.
        this.retryQueue = new UntilSuccessExecutor<>(BuyTracker.Instance.INSTANCE.getContext());
        this.retryQueue.retryInterval = TimeUnit.MINUTES.toMillis(1);
        this.dataSource = source;
        // The callback is set before execute below, so a successful resend of the retained event
        // removes it from the store.
        this.retryQueue.callback = new UploadSuccessCallback(localConfigStore);
        Event retainEvent = localConfigStore.getRetainEvent();
        if (retainEvent != null) {
            this.retryQueue.execute(new SingleEventUploadRequest(retainEvent, source));
        }
        // The receiver is not kept in a field; its constructor registers it with the context and
        // starts the cache upload.
        new UploadReceiver(source);
    }

    /**
     * 用于上报事件的BroadcastReceiver
     */
    public static class UploadReceiver extends BroadcastReceiver {

        public static final int DEFAULT_RETRY = 0;

        /**
         * One thread, so the cache upload and each insert task run one at a time, in submission
         * order, against the DAO.
         */
        public final ExecutorService executor;
        public final EventInfoDao eventInfoDao;
        public final EventDataSource source;
        public final Context context;

        public UploadReceiver(EventDataSource source) {
            this.context = BuyTracker.Instance.INSTANCE.getContext();
            this.source = source;
            // Lazily create the shared database holder
            if (DatabaseManager.instance == null) {
                synchronized (DatabaseManager.class) {
                    // The null check is repeated under the class lock so that a thread that waited
                    // does not build a second manager.
                    if (DatabaseManager.instance == null) {
                        DatabaseManager.instance = new DatabaseManager(this.context);
                    }
                }
            }
            this.eventInfoDao = DatabaseManager.instance.database.getEventInfoDao();
            this.executor = Executors.newSingleThreadExecutor();
            // It is queued before registration, so the cache upload runs ahead of any insert task
            // coming from a broadcast.
            this.executor.execute(new CacheUploadTask(this));
            IntentFilter insertFilter = new IntentFilter("com.cs.bd.buytracker.statistics.event.insert");
            // The export-flag argument exists only from API 33; RECEIVER_NOT_EXPORTED stops other
            // apps from sending to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.context.registerReceiver(this, insertFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.context.registerReceiver(this, insertFilter);
            }
        }

        public final void uploadEvents(List<EventInfo> eventInfos) {
            EventUploadRequest uploadRequest = new EventUploadRequest(eventInfos, this.source);
            uploadRequest.callback = new UploadReceiverBinding(this);
            // Each call builds its own retry executor with a one-minute interval, and its done
            // callback only logs.
            UntilSuccessExecutor<EventUpResponse> uploadExecutor = new UntilSuccessExecutor<>(this.context);
            uploadExecutor.retryInterval = TimeUnit.MINUTES.toMillis(1);
            uploadExecutor.callback = UploadDoneCallback.INSTANCE;
            uploadExecutor.execute(uploadRequest);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"com.cs.bd.buytracker.statistics.event.insert".equals(intent.getAction())) {
                return;
            }
            DevLog.i("BuyTracker", "EventStatistics-EventInfoUploader receive insert event action");
            Event event = intent.getParcelableExtra("event");
            // The database insert and upload are handed to the background executor instead of
            // running inside onReceive.
            this.executor.execute(new InsertEventTask(this, event));
        }
    }
}
