package com.fs.statistic.database;

import app.statistic.dao.EntryDao;

import k.t.g;

public abstract class StatisticDatabase extends g {

    /**
     * Single DAO accessor. The implementation hands out one shared instance.
     */
    public abstract EntryDao getStatisticDao();
}
