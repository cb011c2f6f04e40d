// Stand-in for the ad SDK's app foreground monitor (ads.debug.lifecycle.AppLifecycleMonitor):
// counts started activities and tells listeners when the app comes to or leaves the foreground.
package ads.debug.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public class AppLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    private static AppLifecycleMonitor instance;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    public interface Listener {
        void onStart(boolean started);

        void onStop(boolean stopped);
    }

    public static synchronized AppLifecycleMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new AppLifecycleMonitor();
            Context app = context.getApplicationContext();
            if (app instanceof Application) {
                ((Application) app).registerActivityLifecycleCallbacks(instance);
            }
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (Listener l : listeners) {
                l.onStart(true);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            for (Listener l : listeners) {
                l.onStop(true);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
