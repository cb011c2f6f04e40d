/*
 * Writes, deletes and reads StatisticEntry rows of the statistic_entry table through a
 * RoomDatabase. The constructor prepares one insert adapter and one delete adapter, and
 * insertEntry and deleteEntries run them inside a transaction. loadEntries runs a pooled query and
 * maps each cursor row back into a new StatisticEntry. Booleans are stored as 1, 0 or NULL and are
 * read back the same way.
 */
package app.statistic.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"all"})
public final class EntryDaoImpl implements EntryDao {
  // Public because RealtimeUploadTask runs its own query on it directly.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<StatisticEntry> __insertionAdapterOfStatisticEntry;

  public final EntityDeletionOrUpdateAdapter<StatisticEntry> __deletionAdapterOfStatisticEntry;

  public EntryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticEntry = new EntityInsertionAdapter<StatisticEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an entryId of 0 into NULL for entry_id, so an entry not yet stored does not
        // insert 0 there. OR REPLACE makes a row that conflicts on a unique column replace the old
        // row instead of failing.
        return "INSERT OR REPLACE INTO `statistic_entry`(`entry_id`,`entry_data`,`entry_priority`,`entry_immediate`,`entry_create_time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final StatisticEntry value) {
        long _tmp;
        _tmp = value.entryId;
        stmt.bindLong(1, _tmp);
        if (value.entryData == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.entryData);
        }
        long _tmp_1;
        _tmp_1 = value.entryPriority;
        stmt.bindLong(3, _tmp_1);
        // Maps the Boolean to 1 for true, 0 for false and NULL for null before binding column 4.
        final Integer __tmp;
        if (value.entryImmediate == null) {
          __tmp = null;
        } else {
          __tmp = value.entryImmediate ? 1 : 0;
        }
        if (__tmp == null) {
          stmt.bindNull(4);
        } else {
          long _tmp_2;
          _tmp_2 = __tmp;
          stmt.bindLong(4, _tmp_2);
        }
        long _tmp_3;
        _tmp_3 = value.entryCreateTime;
        stmt.bindLong(5, _tmp_3);
      }
    };
    this.__deletionAdapterOfStatisticEntry = new EntityDeletionOrUpdateAdapter<StatisticEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `statistic_entry` WHERE `entry_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final StatisticEntry entry) {
        // Only the id is bound, so the other fields of the entry do not affect which row is
        // deleted.
        stmt.bindLong(1, entry.entryId);
      }
    };
  }

  // Returns the row id reported for the insert. The insert is committed only if
  // setTransactionSuccessful is reached before endTransaction, so an exception rolls it back.
  public long insertEntry(final StatisticEntry entry) {
    __db.beginTransaction();
    long _result;
    try {
      final EntityInsertionAdapter<StatisticEntry> _adapter = __insertionAdapterOfStatisticEntry;
      _result = _adapter.insertAndReturnId(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  // Reuses one acquired statement and rebinds the id for each entry, so all deletes commit
  // together, or none does if any throws. An empty argument commits an empty transaction.
  public void deleteEntries(final StatisticEntry... entries) {
    __db.beginTransaction();
    try {
      final SharedSQLiteStatement _adapter = __deletionAdapterOfStatisticEntry;
      final SupportSQLiteStatement _stmt = _adapter.acquire();
      try {
        for (StatisticEntry entry : entries) {
          long _tmp;
          _tmp = entry.entryId;
          _stmt.bindLong(1, _tmp);
          _stmt.executeUpdateDelete();
        }
      } finally {
        _adapter.release(_stmt);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The flag filters entry_immediate, not priority: true selects rows stored with 1, false selects
  // rows with 0, and rows with NULL never match. Results come highest entry_priority first.
  public List<StatisticEntry> loadEntries(final boolean priority) {
    final String _sql = "SELECT * FROM statistic_entry WHERE entry_immediate= ? ORDER BY entry_priority DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = priority ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Columns are looked up by name once, and a missing column throws before any row is read.
      final int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("entry_id");
      final int _cursorIndexOfEntryData = _cursor.getColumnIndexOrThrow("entry_data");
      final int _cursorIndexOfEntryPriority = _cursor.getColumnIndexOrThrow("entry_priority");
      final int _cursorIndexOfEntryImmediate = _cursor.getColumnIndexOrThrow("entry_immediate");
      final int _cursorIndexOfEntryCreateTime = _cursor.getColumnIndexOrThrow("entry_create_time");
      final List<StatisticEntry> _result = new ArrayList<StatisticEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatisticEntry _item;
        _item = new StatisticEntry();
        final long _tmpEntryId;
        _tmpEntryId = _cursor.getLong(_cursorIndexOfEntryId);
        _item.entryId = _tmpEntryId;
        final String _tmpEntryData;
        _tmpEntryData = _cursor.getString(_cursorIndexOfEntryData);
        _item.entryData = _tmpEntryData;
        final int _tmpEntryPriority;
        _tmpEntryPriority = _cursor.getInt(_cursorIndexOfEntryPriority);
        _item.entryPriority = _tmpEntryPriority;
        final Integer _tmp_1;
        // Checks isNull first, so a NULL column becomes a null Boolean; any nonzero value becomes
        // true.
        if (_cursor.isNull(_cursorIndexOfEntryImmediate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfEntryImmediate);
        }
        final Boolean _tmpEntryImmediate;
        if(_tmp_1 == null) {
          _tmpEntryImmediate = null;
        } else {
          _tmpEntryImmediate = _tmp_1 != 0;
        }
        _item.entryImmediate = _tmpEntryImmediate;
        final long _tmpEntryCreateTime;
        _tmpEntryCreateTime = _cursor.getLong(_cursorIndexOfEntryCreateTime);
        _item.entryCreateTime = _tmpEntryCreateTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released back to its pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
