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

import k.t.f;
import k.t.h;

public final class StatisticDatabase_Impl extends StatisticDatabase {
  public volatile EntryDao _statisticDao;

  @Override
  public k.v.a.c f(k.t.a_2 configuration) {
    // The first string argument must equal the identity_hash inserted into room_master_table
    // below. Change both together.
    final h _openDelegate = new h(configuration, new h.a_2(1) {
      // Creates the entry table and the master table. IF NOT EXISTS and INSERT OR REPLACE let this
      // run again on an existing file without error.
      @Override
      public void a(k.v.a.b _db) {
        // Statements run on the wrapped framework database
        ((k.v.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `statistic_entry` (`entry_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entry_data` TEXT, `entry_priority` INTEGER NOT NULL, `entry_immediate` INTEGER, `entry_create_time` INTEGER NOT NULL)");
        ((k.v.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((k.v.a.f.a_2) _db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"38fca069a58552ed334e0562e5278b4b\")");
      }

      // Drops statistic_entry, so every stored entry is lost.
      @Override
      public void b(k.v.a.b _db) {
        ((k.v.a.f.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `statistic_entry`");
      }

      // Only null-checks each element of g_2, throwing NullPointerException on a null one.
      @Override
      public void c(k.v.a.b _db) {
        if (StatisticDatabase_Impl.this.g_2 != null) {
          for (int _i = 0, _size = StatisticDatabase_Impl.this.g_2.size(); _i < _size; _i++) {
            Objects.requireNonNull(StatisticDatabase_Impl.this.g_2.get(_i));
          }
        }
      }

      // Field a is assigned before i(_db) and the g_2 callbacks run.
      @Override
      public void d(k.v.a.b _db) {
        StatisticDatabase_Impl.this.a = _db;
        StatisticDatabase_Impl.this.i(_db);
        if (StatisticDatabase_Impl.this.g_2 != null) {
          for (int _i = 0, _size = StatisticDatabase_Impl.this.g_2.size(); _i < _size; _i++) {
            StatisticDatabase_Impl.this.g_2.get(_i).a(_db);
          }
        }
      }

      @Override
      public void h(k.v.a.b _db) {
        // Must mirror the CREATE statement: NOT NULL columns pass true, and only entry_id has
        // primary-key position 1.
        final HashMap<String, k.t.m.c.a_2> _columnsStatisticEntry = new HashMap<String, k.t.m.c.a_2>(5);
        _columnsStatisticEntry.put("entry_id", new k.t.m.c.a_2("entry_id", "INTEGER", true, 1));
        _columnsStatisticEntry.put("entry_data", new k.t.m.c.a_2("entry_data", "TEXT", false, 0));
        _columnsStatisticEntry.put("entry_priority", new k.t.m.c.a_2("entry_priority", "INTEGER", true, 0));
        _columnsStatisticEntry.put("entry_immediate", new k.t.m.c.a_2("entry_immediate", "INTEGER", false, 0));
        _columnsStatisticEntry.put("entry_create_time", new k.t.m.c.a_2("entry_create_time", "INTEGER", true, 0));
        final HashSet<k.t.m.c.b> _foreignKeysStatisticEntry = new HashSet<k.t.m.c.b>(0);
        final HashSet<k.t.m.c.d> _indicesStatisticEntry = new HashSet<k.t.m.c.d>(0);
        final k.t.m.c _infoStatisticEntry = new k.t.m.c("statistic_entry", _columnsStatisticEntry, _foreignKeysStatisticEntry, _indicesStatisticEntry);
        final k.t.m.c _existingStatisticEntry = k.t.m.c.a(_db, "statistic_entry");
        // Any mismatch, including a missing table, throws with both shapes in the message.
        if (!_infoStatisticEntry.equals(_existingStatisticEntry)) {
          throw new IllegalStateException("Migration didn't properly handle statistic_entry(com.fs.statistic.database.StatisticEntry).\n"
                  + " Expected:\n" + _infoStatisticEntry + "\n"
                  + " Found:\n" + _existingStatisticEntry);
        }
      }
    }, "38fca069a58552ed334e0562e5278b4b", "affdef2e00d10b3d7888612711343107");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final k.v.a.c.b _sqliteConfig = new k.v.a.c.b(_context, _name, _openDelegate, false);
    final k.v.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public f e() {
    Object ignored = f.k;
    // Only statistic_entry is tracked, with no shadow tables or views.
    final String[] _tableNames = {"statistic_entry"};
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
    Map<String, Set<String>> _viewTables = Collections.emptyMap();
    return new f(this, _shadowTablesMap, _viewTables, _tableNames);
  }

  @Override
  public EntryDao getStatisticDao() {
    // The volatile field lets this unlocked read skip the lock. The second check inside it ensures
    // one EntryDaoImpl per database.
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
