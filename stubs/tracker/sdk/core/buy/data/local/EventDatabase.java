// Stand-in for the tracker SDK's Room database of events (see DatabaseManager).
package tracker.sdk.core.buy.data.local;

import androidx.room.RoomDatabase;

import com.cs.bd.buytracker.data.db.dao.EventInfoDao;

public abstract class EventDatabase extends RoomDatabase {
    public abstract EventInfoDao getEventInfoDao();
}
