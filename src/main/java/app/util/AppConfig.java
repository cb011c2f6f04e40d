/*
 * Holds the tracking SDK's appSecret and serverUrl in one lazily created shared instance whose
 * public fields callers can change.
 */
package app.util;

import android.content.Context;

/**
 * Configuration of the user-tracking SDK. The signing secret is not in the code: it stays unset.
 */
public class AppConfig {
    public static AppConfig instance;
    public String appSecret;
    /**
     * The tracker servers' address is not in the code; the requests are answered by the
     * stand-in server on the HTTP client (stubs/), so nothing leaves the device.
     */
    public String serverUrl = "http://localhost/";

    /**
     * The context is not used: the first call creates the instance and later calls return the same
     * one.
     */
    public static synchronized AppConfig from(Context context) {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }
}
