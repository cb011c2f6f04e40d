// Stand-in for the buy-tracker SDK's event DAO (db.dao.EventInfoDao).
package com.cs.bd.buytracker.data.db.dao;

import com.cs.bd.buytracker.data.db.entities.EventInfo;

import java.util.List;

public interface EventInfoDao {
    List<EventInfo> loadAll();

    /** Returns the new row id, -1 when the insert failed. */
    long insert(EventInfo eventInfo);
}
