/*
 * Room implementation of the statistic database, with one table, statistic_entry, at schema
 * version 1. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates
 * that table, and on open stores the database and starts invalidation tracking before the
 * registered callbacks run. The invalidation tracker watches the same table, clearAllTables
 * empties it, and getStatisticDao lazily builds one shared EntryDaoImpl.
 */
package com.fs.statistic.database;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.statistic.dao.EntryDao;
import app.statistic.dao.EntryDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class StatisticDatabase_Impl extends StatisticDatabase {
  /**
   * Cached DAO; volatile so a thread reading it outside the lock in getStatisticDao sees a fully
   * published instance.
   */
  public volatile EntryDao _statisticDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; the two trailing strings are the identity hashes Room checks
    // against room_master_table when the database is opened.
    final RoomOpenHelper _openDelegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Statements run on the database Room opened
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statistic_entry` (`entry_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entry_data` TEXT, `entry_priority` INTEGER NOT NULL, `entry_immediate` INTEGER, `entry_create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"38fca069a58552ed334e0562e5278b4b\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `statistic_entry`");
      }

      // Only null-checks each element of mCallbacks, throwing NullPointerException on a null one.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (StatisticDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = StatisticDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(StatisticDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // mDatabase is assigned before the invalidation tracker and the callbacks see the database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        StatisticDatabase_Impl.this.mDatabase = _db;
        StatisticDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (StatisticDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = StatisticDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            StatisticDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected schema: five columns, entry_id as the only primary-key column
        // (position 1), entry_data and entry_immediate nullable, the other three NOT NULL, and no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsStatisticEntry = new HashMap<String, TableInfo.Column>(5);
        _columnsStatisticEntry.put("entry_id", new TableInfo.Column("entry_id", "INTEGER", true, 1));
        _columnsStatisticEntry.put("entry_data", new TableInfo.Column("entry_data", "TEXT", false, 0));
        _columnsStatisticEntry.put("entry_priority", new TableInfo.Column("entry_priority", "INTEGER", true, 0));
        _columnsStatisticEntry.put("entry_immediate", new TableInfo.Column("entry_immediate", "INTEGER", false, 0));
        _columnsStatisticEntry.put("entry_create_time", new TableInfo.Column("entry_create_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticEntry = new TableInfo("statistic_entry", _columnsStatisticEntry, _foreignKeysStatisticEntry, _indicesStatisticEntry);
        // Reads the real schema from the migrated database; any difference, for example
        // entry_priority left nullable, fails the equals check and opening throws
        // IllegalStateException listing the expected and found schemas.
        final TableInfo _existingStatisticEntry = TableInfo.read(_db, "statistic_entry");
        if (!_infoStatisticEntry.equals(_existingStatisticEntry)) {
          throw new IllegalStateException("Migration didn't properly handle statistic_entry(com.fs.statistic.database.StatisticEntry).\n"
                  + " Expected:\n" + _infoStatisticEntry + "\n"
                  + " Found:\n" + _existingStatisticEntry);
        }
      }
    }, "38fca069a58552ed334e0562e5278b4b", "affdef2e00d10b3d7888612711343107");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Fails fast with IllegalArgumentException when the configuration has no context; the name is
    // passed through unchecked.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openDelegate).build();
    // The configured factory builds the real helper with the RoomOpenHelper delegate as its
    // callback, so table creation, validation and onOpen run when the database is opened through
    // it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only statistic_entry is observed; there are no shadow tables or views, so both maps are
    // empty.
    final String[] _tableNames = {"statistic_entry"};
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
    Map<String, Set<String>> _viewTables = Collections.emptyMap();
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, _tableNames);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete below blocks on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls back, leaving the table unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `statistic_entry`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public EntryDao getStatisticDao() {
    // Double-checked locking: the unlocked read returns the cached DAO quickly, and the second
    // null check under the lock makes two racing first callers still create only one EntryDaoImpl.
    if (_statisticDao != null) {
      return _statisticDao;
    } else {
      synchronized(this) {
        if(_statisticDao == null) {
          _statisticDao = new EntryDaoImpl(this);
        }
        return _statisticDao;
      }
    }
  }
}
