/*
 * Keeps one AlarmScheduler per name for the whole process. Each scheduler listens on its own
 * action, built from the package name and the name, so schedulers with different names do not
 * receive each other's broadcasts.
 */
package app.alarm;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class AlarmSchedulerCache {
    public static AlarmSchedulerCache instance;
    public HashMap<String, AlarmScheduler> schedulers = new HashMap<>();
    public Context context;

    public AlarmSchedulerCache(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static AlarmSchedulerCache getInstance(Context ctx) {
        // The context given by the first call fixes the application context that every scheduler
        // created later uses.
        if (instance == null)
            instance = new AlarmSchedulerCache(ctx);
        return instance;
    }

    public AlarmScheduler getScheduler(String name) {
        // A null or empty name gives null instead of a scheduler.
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        synchronized (schedulers) {
            AlarmScheduler scheduler = schedulers.get(name);
            if (scheduler == null) {
                // For example, package "p" and name "sync" give the action
                // "p.commerce.action.alarm.sync".
                scheduler = new AlarmScheduler(context, context.getPackageName() + ".commerce.action.alarm." + name);
                schedulers.put(name, scheduler);
            }
            return scheduler;
        }
    }
}
