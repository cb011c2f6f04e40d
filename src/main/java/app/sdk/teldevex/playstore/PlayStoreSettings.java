/*
 * Lazily creates one process-wide holder of the play_store_settings preferences, which SdkStarter
 * reads and clears at the referrer_data key.
 */
package app.sdk.teldevex.playstore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Store of the Play Store referrer data (referrer_data) kept until the buy-channel SDK is ready.
 */
public class PlayStoreSettings {
    public static PlayStoreSettings instance;
    public final SharedPreferences preferences;

    private PlayStoreSettings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("play_store_settings", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context fixes the instance, and contexts passed later are ignored.
     */
    public static synchronized PlayStoreSettings get(Context context) {
        if (instance == null) {
            instance = new PlayStoreSettings(context);
        }
        return instance;
    }
}
