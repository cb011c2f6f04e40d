/*
 * Uploads stored non-immediate statistic entries in batches of batchSize and deletes each batch
 * that the upload call accepts. run loads the rows with entry_immediate 0, highest priority first,
 * and logs their data. A batch that fails stays stored for a later run.
 */
package app.statistic.upload;

import com.fs.statistic.database.StatisticDatabase;

import app.statistic.StatisticManager;
import app.statistic.dao.EntryDaoImpl;
import app.statistic.dao.StatisticEntry;

import java.util.List;

import app.wifi.util.AndroidUtilsKt;

public class PeriodicUploadTask implements Runnable {

    public int batchSize;

    public PeriodicUploadTask(int batchSize) {
        this.batchSize = batchSize;
    }

    @Override
    public void run() {
        AndroidUtilsKt.logDebug("StatisticManager", "定时上传");
        StatisticDatabase statisticDatabase = StatisticManager.getInstance().database;
        List<StatisticEntry> entries = ((EntryDaoImpl) statisticDatabase.getStatisticDao()).loadEntries(false);
        for (StatisticEntry entry : entries) {
            AndroidUtilsKt.logDebug("StatisticManager", entry.entryData);
        }
        if (entries.size() > 0) {
            // Example: 120 entries with batchSize 50 give ceil(2.4) = 3 batches, covering indexes
            // 0 to 50, 50 to 100 and 100 to 120.
            int totalPage = (int) Math.ceil(entries.size() * 1.0 / batchSize);
            for (int i = 0; i < totalPage; i++) {
                List<StatisticEntry> uploads = entries.subList(i * batchSize,
                        Math.min(batchSize * (i + 1), entries.size()));
                boolean isSuccess = StatisticManager.getInstance().uploadRecords(uploads);
                // 删除已上传成功的数据
                if (isSuccess) {
                    ((EntryDaoImpl) statisticDatabase.getStatisticDao()).deleteEntries(uploads.toArray(new StatisticEntry[uploads.size()]));
                }
            }
        }
    }
}
