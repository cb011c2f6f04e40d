/*
 * Reads the stored buy-channel record through the shared TeldeVexStore and logs it when one is
 * present.
 */
package app.teldevex.setting;

import android.content.Context;
import android.util.Log;

import app.teldevex.model2.TeldeVexInfo;
import app.util.LogFormatter;

public class BuySdkApi {
    public static boolean initialized;

    /**
     * Never returns null; an empty TeldeVexInfo means no readable channel is stored.
     */
    public static TeldeVexInfo getTeldeVex(Context context) {
        // loadTeldeVex gives null both when nothing is stored and when the stored JSON fails to
        // parse, so both cases become the empty object below.
        TeldeVexInfo info = TeldeVexStore.getInstance(context).loadTeldeVex();
        if (info != null) {
            Log.i("TeldeVexSDK", LogFormatter.format(new StringBuilder().append("获取buyChannel,[BuySdkApi::getTeldeVexBean] BuySdkBean:").append(info.toString()).toString()));
        }
        return info == null ? new TeldeVexInfo() : info;
    }

}
