/*
 * Persists the user identity and a pending retain event in a multiprocess preference file. It
 * registers LocalConfigListener on that file so that writes are published. The constructor needs
 * the BuyTracker context to be set first. User info is stored as separate keys, with userFrom as
 * the presence marker. The retain event is stored as one string: its name and timestamp joined by
 * two pipes.
 */
package app.userinfo.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.cs.bd.buytracker.data.http.model.vrf.Event;
import com.cs.bd.buytracker.data.http.model.vrf.UserInfo;
import com.cs.bd.commerce.util.io.MultiprocessSharedPreferences;

import ads.multiprocess.prefs.MultiprocessPrefs;
import app.userinfo.BuyTracker;

public class LocalConfigStore {

    public final SharedPreferences preferences;

    /**
     * Marker type for listener; LocalConfigListener casts it to BuyTracker.LocalConfigCallback.
     */
    public interface Callback {

    }

    public Callback listener;

    public Event getRetainEvent() {
        String retainEventText = this.preferences.getString("secRetainEventData", null);
        if (null == retainEventText) {
            return null;
        }
        // split takes a regex, so the pipes are escaped; an entry such as open||42 gives the name
        // open and the timestamp 42.
        String[] parts = retainEventText.split("\\|\\|");
        // Text without the separator yields a single part and therefore returns null.
        if (parts != null && parts.length > 1) {
            try {
                Event.Builder event = new Event.Builder(parts[0]);
                event.setTimestamp(Long.parseLong(parts[1]));
                return event.build();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public LocalConfigStore() {
        Context context = BuyTracker.Instance.INSTANCE.getContext();
        // Makes sure MultiprocessPrefs is initialized before the preferences are opened.
        Object prefsInstance = MultiprocessPrefs.INSTANCE;
        this.preferences = new MultiprocessSharedPreferences(context, "buyTrackerLocalConfigs", Context.MODE_PRIVATE);

        // After this, every write to the file, including those from UserInfoCallback and
        // saveRetainEvent, reaches LocalConfigListener.
        this.preferences.registerOnSharedPreferenceChangeListener(new LocalConfigListener(this));
    }

    public UserInfo getUserInfo() {
        // Integer.MIN_VALUE marks a missing userFrom, meaning no identity is stored; the -1
        // written for an empty response still counts as stored.
        int from = this.preferences.getInt("userFrom", Integer.MIN_VALUE);
        if (Integer.MIN_VALUE == from) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setUserFrom(from);
        userInfo.setChannel(this.preferences.getString("channel", null));
        userInfo.setCampaign(this.preferences.getString("campaign", null));
        userInfo.setAid(this.preferences.getString("aid", null));
        userInfo.setAidName(this.preferences.getString("aidName", null));
        return userInfo;

    }

    public void saveRetainEvent(Event event) {
        // A null event deletes the stored entry instead of writing one.
        if (event == null) {
            this.preferences.edit().remove("secRetainEventData").commit();
            return;
        }
        // Stored as name||timestamp, the format that getRetainEvent splits.
        StringBuilder s = new StringBuilder(event.getName()).append("||").append(event.getTimestamp());
        this.preferences.edit().putString("secRetainEventData", s.toString()).commit();
    }
}
