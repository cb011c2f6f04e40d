// Stand-in for the buy-channel SDK's server check (app.commerce.teldevex.playstore.PlayStore):
// the check server is not in the code, so a reset only records when the check was asked for.
package app.commerce.teldevex.playstore;

import android.content.Context;
import android.util.Log;

import app.teldevex.setting.TeldeVexStore;
import app.util.LogFormatter;

public class PlayStore {
    private final Context context;

    private PlayStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PlayStore getInstance(Context context) {
        return new PlayStore(context);
    }

    public void reset(long delayMs) {
        long now = System.currentTimeMillis();
        TeldeVexStore.getInstance(context).prefs.edit().putLong("first_check_time", now)
                .putLong("last_check_time", now).commit();
        Log.i("TeldeVexSDK", LogFormatter.format("[PlayStore::reset] no check server here"));
    }
}
