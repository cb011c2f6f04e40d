// Stand-in for the buy-tracker SDK's stored event row (db.entities.EventInfo, table event_info).
package com.cs.bd.buytracker.data.db.entities;

import com.cs.bd.buytracker.data.http.model.vrf.Event;

public class EventInfo {
    public long id;
    public String name;
    public String value;
    public int count;
    public long timestamp;

    public EventInfo() {
    }

    public EventInfo(Event event) {
        this.name = event.getName();
        this.value = event.getValue();
        this.count = event.getCount();
        this.timestamp = event.getTimestamp();
    }
}
