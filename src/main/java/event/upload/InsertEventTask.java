/*
 * Stores one event received by broadcast in the database and, if the insert worked, uploads just
 * that event.
 */
package event.upload;

import android.util.Log;

import ads.debug.DevLog;
import com.cs.bd.buytracker.data.db.entities.EventInfo;
import com.cs.bd.buytracker.data.http.model.vrf.Event;

import java.util.Arrays;

public final class InsertEventTask implements Runnable {
    public final EventUploadManager.UploadReceiver receiver;
    public final Event event;

    public InsertEventTask(EventUploadManager.UploadReceiver receiver, Event event) {
        this.receiver = receiver;
        this.event = event;
    }

    @Override
    public final void run() {
        EventInfo eventInfo = new EventInfo(event);
        long id = receiver.eventInfoDao.insert(eventInfo);
        // A row id of -1 means the insert failed. The event is then not uploaded, and the warning
        // appears only when debug logging is on.
        if (-1 == id) {
            if (DevLog.isLogEnabled()) {
                Log.w("BuyTracker", "EventStatistics-EventInfoUploader event insert fail");
            }
            return;
        }
        DevLog.i("BuyTracker", "EventStatistics-EventInfoUploader event inserted");
        receiver.uploadEvents(Arrays.asList(eventInfo));
    }
}
