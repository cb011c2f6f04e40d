// Stand-in for the tracker SDK's event database holder (tracker.sdk.core.buy.data.local): a Room
// database "buy_tracker_event_db" with the table event_info.
package tracker.sdk.core.buy.data.local;

import android.content.Context;

import androidx.room.Room;

public class DatabaseManager {
    public static DatabaseManager instance;
    public final EventDatabase database;

    public DatabaseManager(Context context) {
        database = Room.databaseBuilder(context.getApplicationContext(), EventDatabase.class, "buy_tracker_event_db").build();
    }
}
