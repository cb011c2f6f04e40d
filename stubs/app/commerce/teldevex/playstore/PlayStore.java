// Stand-in for the buy-channel SDK's server check (app.commerce.teldevex.playstore.PlayStore):
// the check server is not in the code, so a reset only logs that the check was asked for.
package app.commerce.teldevex.playstore;

import android.content.Context;
import android.util.Log;

import app.util.LogFormatter;

public class PlayStore {
    public static PlayStore getInstance(Context context) {
        return new PlayStore();
    }

    public void reset(long delayMs) {
        Log.i("TeldeVexSDK", LogFormatter.format("[PlayStore::reset] no check server here"));
    }
}
