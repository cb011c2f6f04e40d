/*
 * Uploads every event stored in the local event table as one batch. It is the first task queued on
 * the upload receiver's single-thread executor.
 */
package event.upload;

import ads.debug.DevLog;
import com.cs.bd.buytracker.data.db.entities.EventInfo;

import java.util.List;

public final class CacheUploadTask implements Runnable {

    public final EventUploadManager.UploadReceiver receiver;

    public CacheUploadTask(EventUploadManager.UploadReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        List<EventInfo> eventInfoList = receiver.eventInfoDao.loadAll();
        // A null or empty result uploads nothing and only logs; otherwise the whole list goes out
        // as a single request.
        if (eventInfoList != null && !eventInfoList.isEmpty()) {
            DevLog.i("BuyTracker", "EventStatistics-EventInfoUploader upload cache data");
            receiver.uploadEvents(eventInfoList);
        } else {
            DevLog.i("BuyTracker", "EventStatistics-EventInfoUploader no cache data to upload");
        }
    }
}
