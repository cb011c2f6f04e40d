/*
 * Attribution listener singleton that owns a registry of AttributionCallback listeners, a default
 * event name, and the Application and AttributionData it works with.
 */
package app.attribution.tracker;

import android.app.Application;

import app.attribution.AttributionCallback;
import app.attribution.AttributionData;
import app.attribution.AttributionListener;
import app.attribution.listeners.ListenerList;

public class AppsFlyerTracker implements AttributionListener {

    public Application application;

    public final ListenerRegistry registry = new ListenerRegistry(true);

    public String eventName = "af_retention";

    public AttributionData callback;

    public static class Instance {

        /**
         * Created when the Instance holder class is first initialized;
         * AttributionDefaults.listener refers to this same object.
         */
        public static final AppsFlyerTracker INSTANCE = new AppsFlyerTracker();
    }

    public static class ListenerRegistry extends ListenerList<AttributionCallback> {

        public ListenerRegistry(boolean notifyOnChange) {
            super(notifyOnChange);
        }

    }

}
