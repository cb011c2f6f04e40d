// Stand-in for the ad SDK's debug log switch (ads.debug.DevLog): logs to logcat while enabled.
package ads.debug;

import android.util.Log;

public class DevLog {
    public static volatile boolean enabled = false;

    public static boolean isLogEnabled() {
        return enabled;
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }
}
