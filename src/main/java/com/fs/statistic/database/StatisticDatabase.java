/*
 * Room database declaring, through getStatisticDao, the single DAO accessor for statistic entries.
 */
package com.fs.statistic.database;

import app.statistic.dao.EntryDao;

import androidx.room.RoomDatabase;

public abstract class StatisticDatabase extends RoomDatabase {

    public abstract EntryDao getStatisticDao();
}
