package k.x;

import android.content.Context;

import com.fs.teldevex.api.ReferrerHandler;

import java.lang.reflect.Field;

import ads.debug.DevLog;

/**
 * The app's merged static helpers used by the SDK code: statistics debug log, declared-field
 * lookup (superclasses included) and the install-referrer handling.
 */
public class s_2 {

    public static void L0(String msg) {
        DevLog.i("StatisticManager", msg);
    }

    public static void M0(String msg) {
        DevLog.i("StatisticManager", msg);
    }

    public static Field W(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static void e(Context context, String referrer) {
        ReferrerHandler.apply(context, referrer);
    }
}
