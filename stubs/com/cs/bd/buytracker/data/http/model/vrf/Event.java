// Stand-in for the buy-tracker SDK's event model (com.cs.bd.buytracker.data.http.model.vrf.Event).
package com.cs.bd.buytracker.data.http.model.vrf;

import android.os.Parcel;
import android.os.Parcelable;

public class Event implements Parcelable {
    private final String name;
    private String value;
    private int count;
    private long timestamp;

    private Event(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static class Builder {
        private final Event event;

        public Builder(String name) {
            event = new Event(name);
            event.timestamp = System.currentTimeMillis();
        }

        public Builder setValue(String value) {
            event.value = value;
            return this;
        }

        public Builder setCount(int count) {
            event.count = count;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            event.timestamp = timestamp;
            return this;
        }

        public Event build() {
            return event;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeInt(count);
        dest.writeLong(timestamp);
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Builder(in.readString()).setValue(in.readString()).setCount(in.readInt())
                    .setTimestamp(in.readLong()).build();
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
