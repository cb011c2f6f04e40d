/*
 * A Runnable that performs the blocking id lookup when run and stores the result, or null, in the
 * shared static.
 */
package app.util;

import android.content.Context;

/**
 * Loads the advertising id on a background thread and caches it in DeviceInfo.
 */
public class AdvertisingIdLoader implements Runnable {
    public final Context context;

    public AdvertisingIdLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        DeviceInfo.advertisingId = DeviceInfo.loadAdvertisingId(context);
    }
}
