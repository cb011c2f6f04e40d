/*
 * Watches a multiprocess preference file for changes to the teldevex key, parses the stored JSON
 * record, and hands its teldeVex string to every registered callback. The constructor opens the
 * preferences and registers the change listener. The listener reads callbacks under callbacksLock
 * and then delivers from a snapshot, so the list can change during delivery. A missing, empty or
 * malformed record stops the update before any callback runs.
 */
package app.teldevex;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cs.bd.commerce.util.io.MultiprocessSharedPreferences;

import ads.debug.DevLog;
import ads.multiprocess.prefs.MultiprocessPrefs;
import app.teldevex.model.TeldeVexBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class TeldeVexTracker {

    public static TeldeVexTracker instance;

    public final Context context;

    public ArrayList<TeldeVexCallback> callbacks = new ArrayList<>(2);

    /**
     * A zero-length array used only as the monitor that guards callbacks.
     */
    public byte[] callbacksLock = new byte[0];

    public SharedPreferences preferences;

    /**
     * Watches the commerce_teldevex preference file and passes each parsed teldeVex value to
     * the registered callbacks.
     */
    public TeldeVexTracker(Context context) {
        this.context = context;
        // Makes sure MultiprocessPrefs is initialized before the preferences are opened.
        Object prefsInstance = MultiprocessPrefs.INSTANCE;
        // Opened here; the change listener below reopens the file only if this field has become
        // null.
        preferences = new MultiprocessSharedPreferences(context, "commerce_teldevex", Context.MODE_PRIVATE);

        preferences.registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {

            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if ("teldevex".equals(key)) {
                    ArrayList<TeldeVexCallback> callbacksCopy;
                    synchronized (callbacksLock) {
                        // Copying under the lock lets callbacks run without holding it, and later
                        // list changes do not affect this delivery.
                        callbacksCopy = (ArrayList<TeldeVexCallback>) callbacks.clone();
                    }

                    TeldeVexBean teldeVexBean = null;

                    // Reopens the file with the same name and mode as the constructor if the field
                    // was cleared.
                    if (preferences == null) {
                        // Makes sure MultiprocessPrefs is initialized before the preferences are opened.
                        Object prefsInstance = MultiprocessPrefs.INSTANCE;
                        preferences = new MultiprocessSharedPreferences(context, "commerce_teldevex",
                                Context.MODE_PRIVATE);
                    }
                    String json = preferences.getString("teldevex", null);
                    // Null or empty text skips parsing and leaves teldeVexBean null, which ends
                    // the update below.
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            TeldeVexBean parsedBean = new TeldeVexBean();
                            // getString throws JSONException when channelFrom, teldeVex,
                            // firstUserType or userType is absent; note that firstUserType fills
                            // userType and userType fills juniorUserType.
                            parsedBean.channelFrom = jsonObject.getString("channelFrom");
                            parsedBean.teldeVex = jsonObject.getString("teldeVex");
                            parsedBean.userType = jsonObject.getString("firstUserType");
                            // A non-numeric userType throws NumberFormatException, which is not a
                            // JSONException and so propagates out of this listener.
                            parsedBean.juniorUserType = Integer.parseInt(jsonObject.getString("userType"));
                            // A missing isSuccessCheck yields false, since parseBoolean returns
                            // true only for the text true.
                            parsedBean.isSuccessCheck = Boolean.parseBoolean(jsonObject.optString(
                                    "isSuccessCheck"));
                            jsonObject.optString("campaign");
                            jsonObject.optString("campaignId");
                            teldeVexBean = parsedBean;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (teldeVexBean == null) {
                        DevLog.i("buychannelsdk", "teldeVexBean为null 不进行用户身份更新");
                        return;
                    }
                    String teldeVex = teldeVexBean.teldeVex;
                    // Null entries in the snapshot are skipped; every other callback gets the same
                    // teldeVex string.
                    for (TeldeVexCallback callback : callbacksCopy) {
                        if (callback != null) {
                            callback.onTeldeVex(teldeVex);
                        }
                    }
                }
            }
        });
    }

}
