// Stand-in for the tracker SDK's event DAO: hand-written Room implementation (see EventDatabase_Impl).
package tracker.sdk.core.buy.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cs.bd.buytracker.data.db.dao.EventInfoDao;
import com.cs.bd.buytracker.data.db.entities.EventInfo;

import java.util.ArrayList;
import java.util.List;

public final class EventInfoDao_Impl implements EventInfoDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<EventInfo> insertion;

    public EventInfoDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<EventInfo>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `event_info` (`id`,`name`,`value`,`count`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EventInfo e) {
                stmt.bindLong(1, e.id);
                if (e.name == null) stmt.bindNull(2); else stmt.bindString(2, e.name);
                if (e.value == null) stmt.bindNull(3); else stmt.bindString(3, e.value);
                stmt.bindLong(4, e.count);
                stmt.bindLong(5, e.timestamp);
            }
        };
    }

    @Override
    public long insert(EventInfo eventInfo) {
        db.beginTransaction();
        try {
            long id = insertion.insertAndReturnId(eventInfo);
            db.setTransactionSuccessful();
            // Generated Room insert returns the new row id without writing it back into the
            // entity; this stub also stores it in eventInfo.id.
            eventInfo.id = id;
            return id;
        } catch (RuntimeException e) {
            return -1;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<EventInfo> loadAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM event_info ORDER BY id", 0);
        Cursor c = db.query(query, null);
        try {
            List<EventInfo> list = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                EventInfo e = new EventInfo();
                e.id = c.getLong(c.getColumnIndexOrThrow("id"));
                e.name = c.getString(c.getColumnIndexOrThrow("name"));
                e.value = c.getString(c.getColumnIndexOrThrow("value"));
                e.count = c.getInt(c.getColumnIndexOrThrow("count"));
                e.timestamp = c.getLong(c.getColumnIndexOrThrow("timestamp"));
                list.add(e);
            }
            return list;
        } finally {
            c.close();
            query.release();
        }
    }
}
