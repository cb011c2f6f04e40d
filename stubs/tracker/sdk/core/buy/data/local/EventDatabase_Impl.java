// Stand-in for the tracker SDK's Room database of events: hand-written Room implementation (no
// annotation processor), in the shape Room 2.2 generates.
package tracker.sdk.core.buy.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cs.bd.buytracker.data.db.dao.EventInfoDao;

import java.util.Collections;
import java.util.HashMap;

public final class EventDatabase_Impl extends EventDatabase {
    private volatile EventInfoDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper delegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `event_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `value` TEXT, `count` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'event_info_v1')");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `event_info`");
            }

            // Generated Room code calls each builder-registered RoomDatabase.Callback here and in
            // onOpen; this stub calls none.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            // Generated Room 2.2 code compares the migrated tables with the expected schema here
            // and throws IllegalStateException on a mismatch; this stub accepts any schema.
            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "event_info_v1", "event_info_v1");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(delegate).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(),
                Collections.emptyMap(), "event_info");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        try {
            beginTransaction();
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `event_info`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public EventInfoDao getEventInfoDao() {
        if (dao == null) {
            synchronized (this) {
                if (dao == null) {
                    dao = new EventInfoDao_Impl(this);
                }
            }
        }
        return dao;
    }
}
