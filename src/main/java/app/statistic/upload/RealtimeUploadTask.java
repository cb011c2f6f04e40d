/*
 * Stores one statistic entry with the current time, then uploads pending data. run inserts the
 * entry and calls uploadEntries. uploadEntries gathers immediate rows plus non-immediate rows
 * older than the last upload time, sends them in pages of 50 and deletes each page that the upload
 * call accepts. Entries of priority 4096 are held back from upload while
 * StatisticConfig.isUploadSuccess reports false. A successful page containing a priority 65536
 * entry sets a stored flag in the at_statistic preferences.
 */
package app.statistic.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.fs.statistic.database.StatisticDatabase;

import app.statistic.StatisticConfig;
import app.statistic.StatisticManager;
import app.statistic.dao.EntryDaoImpl;
import app.statistic.dao.StatisticEntry;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
import app.wifi.util.AndroidUtilsKt;

public class RealtimeUploadTask implements Runnable {

    public StatisticEntry entry;

    public RealtimeUploadTask(StatisticEntry entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        AndroidUtilsKt.logDebug("StatisticManager", "实时上传");
        // The time is taken when the task runs, not when it was created, and is later compared
        // with the last upload time.
        entry.entryCreateTime = System.currentTimeMillis();
        // 实时入库
        StatisticDatabase statisticDatabase = StatisticManager.getInstance().database;
        // In this case the upload happens before the insert, so the new entry waits for a later
        // round. Otherwise the entry is inserted first and, if it is immediate, goes out in this
        // round.
        if (entry.entryPriority == 4096 &&
                !StatisticConfig.getInstance().isUploadSuccess(StatisticConfig.getInstance().context)) {
            uploadEntries(StatisticConfig.getInstance().context, statisticDatabase);
            ((EntryDaoImpl) statisticDatabase.getStatisticDao()).insertEntry(entry);
        } else {
            ((EntryDaoImpl) statisticDatabase.getStatisticDao()).insertEntry(entry);
            uploadEntries(StatisticConfig.getInstance().context, statisticDatabase);
        }
    }

    public final void uploadEntries(Context context, StatisticDatabase statisticDatabase) {
        // 从数据库读取即时数据
        boolean userDataUploaded = StatisticConfig.getInstance().isUploadSuccess(context);
        // Only rows with entry_immediate 1 are loaded here.
        List<StatisticEntry> uploads = ((EntryDaoImpl) statisticDatabase.getStatisticDao()).loadEntries(true);
        // Until the user data upload is reported successful, priority 4096 entries are dropped
        // from this round but left in the database.
        if (!userDataUploaded) {
            List<StatisticEntry> entries = new ArrayList<>();
            for (StatisticEntry entry : uploads) {
                if (entry.entryPriority != 4096) {
                    entries.add(entry);
                }
            }
            uploads = entries;
        }
        // 再读取上次上传时间之前创建的非即时数据
        long lastUploadTime = StatisticConfig.getInstance().getLastUploadTime(context);
        EntryDaoImpl dao = (EntryDaoImpl) statisticDatabase.getStatisticDao();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM statistic_entry WHERE entry_immediate= ? AND entry_create_time < ? ORDER BY entry_priority DESC",
                2);
        // Binding 0 selects non-immediate rows, so none of them duplicate the immediate rows
        // loaded above. The strict comparison skips rows created exactly at lastUploadTime.
        statement.bindLong(1, 0);
        statement.bindLong(2, lastUploadTime);
        // Queries through the DAO's database directly and maps rows the same way loadEntries does.
        Cursor cursor = dao.__db.query(statement, null);
        List<StatisticEntry> lastUploadItems;
        try {
            int entryIdIndex = cursor.getColumnIndexOrThrow("entry_id");
            int entryDataIndex = cursor.getColumnIndexOrThrow("entry_data");
            int entryPriorityIndex = cursor.getColumnIndexOrThrow("entry_priority");
            int entryImmediateIndex = cursor.getColumnIndexOrThrow("entry_immediate");
            int entryCreateTimeIndex = cursor.getColumnIndexOrThrow("entry_create_time");
            lastUploadItems = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                StatisticEntry item = new StatisticEntry();
                item.entryId = cursor.getLong(entryIdIndex);
                item.entryData = cursor.getString(entryDataIndex);
                item.entryPriority = cursor.getInt(entryPriorityIndex);
                Integer immediate;
                if (cursor.isNull(entryImmediateIndex)) {
                    immediate = null;
                } else {
                    immediate = cursor.getInt(entryImmediateIndex);
                }
                item.entryImmediate = immediate == null ? null : Boolean.valueOf(immediate.intValue() != 0);
                item.entryCreateTime = cursor.getLong(entryCreateTimeIndex);
                lastUploadItems.add(item);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        // Both branches above leave uploads as an ArrayList, so addAll can grow it.
        uploads.addAll(lastUploadItems);
        for (StatisticEntry entry : uploads) {
            AndroidUtilsKt.logDebug("StatisticManager", entry.entryData);
        }
        if (uploads.size() > 0) {
            int pageSize = 50;
            // Example: 120 entries give ceil(2.4) = 3 pages of 50, 50 and 20.
            int totalPage = (int) Math.ceil(uploads.size() * 1.0 / pageSize);
            for (int i = 0; i < totalPage; i++) {
                List<StatisticEntry> curUploads = uploads.subList(i * pageSize,
                        Math.min(pageSize * (i + 1), uploads.size()));
                boolean isSuccess = StatisticManager.getInstance().uploadRecords(curUploads);
                // 删除已上传成功的数据
                if (isSuccess) {
                    ((EntryDaoImpl) statisticDatabase.getStatisticDao()).deleteEntries(curUploads.toArray(new StatisticEntry[curUploads.size()]));
                    // At most one preference write is made per page, because the loop stops at the
                    // first priority 65536 entry.
                    if (!StatisticConfig.getInstance().isUploadSuccess(context)) {
                        for (StatisticEntry item : curUploads) {
                            if (item.entryPriority == 65536) {
                                SharedPreferences.Editor editor = context.getApplicationContext()
                                        .getSharedPreferences("at_statistic", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("at_statistic_upload_user_data_success", true);
                                editor.apply();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
