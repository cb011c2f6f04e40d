/*
 * Pairs a blocking advertising-id lookup with a volatile static cache, so a value written by the
 * loader thread is visible to readers on other threads.
 */
package app.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Advertising id of the device, loaded off the main thread and cached.
 */
public class DeviceInfo {
    public static volatile String advertisingId;

    /**
     * Returns the advertising id, or null when Google Play services cannot give one.
     */
    public static String loadAdvertisingId(Context context) {
        try {
            // getAdvertisingIdInfo blocks and refuses to run on the main thread, and any such
            // failure ends in null here.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return info != null ? info.getId() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
