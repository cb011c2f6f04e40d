/*
 * Keeps the buy-channel record as one JSON string under the "buy_channel" key of a
 * MultiprocessSharedPreferences file and returns it as a TeldeVexInfo. saveTeldeVex serialises and
 * commits the record, then reports the commit result to an UploadCallback, and loadTeldeVex parses
 * it back. A preference listener set in the constructor reloads the record after each change to
 * that key and passes its teldeVex string to each non-null ChannelCallback in listeners.
 * getInstance builds one shared instance on first use, bound to the application context.
 */
package app.teldevex.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.cs.bd.commerce.util.io.MultiprocessSharedPreferences;
import app.teldevex.model2.AttributionType;
import app.teldevex.model2.TeldeVexInfo;
import app.teldevex.model2.BuyType;
import buy.callback.UploadCallback;
import app.util.LogFormatter;

public class TeldeVexStore {
    /**
     * The notify loop reads a copy of this list taken under listLock.
     */
    public ArrayList<ChannelCallback> listeners = new ArrayList<>(2);
    /**
     * A zero-length array used only as the monitor for listeners.
     */
    public byte[] listLock = new byte[0];
    public SharedPreferences prefs;
    public final Context context;
    public static TeldeVexStore instance;

    public TeldeVexStore(Context context) {
        this.context = context;
        // prefs is still null here, so getPrefs builds the preferences object and assigns the
        // field.
        prefs = getPrefs(context);
        // Notify registered callbacks whenever the stored buy channel changes
        prefs.registerOnSharedPreferenceChangeListener(
                new SharedPreferences.OnSharedPreferenceChangeListener() {
                    @Override
                    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                        if ("buy_channel".equals(key)) {
                            ArrayList changeListeners;
                            synchronized (listLock) {
                                // Callbacks run on this copy, outside the lock.
                                changeListeners = (ArrayList) listeners.clone();
                            }
                            // The whole record is reloaded instead of using the changed value. A
                            // parse failure returns null, and then no callback is notified.
                            TeldeVexInfo info = loadTeldeVex();
                            if (info == null) {
                                Log.i("TeldeVexSDK", LogFormatter.format("teldeVexBean为null 不进行用户身份更新"));
                            } else {
                                String raw = info.teldeVex;
                                for (Object o : changeListeners) {
                                    ChannelCallback callback = (ChannelCallback) o;
                                    if (callback != null) {
                                        callback.onChannelResult(raw);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    public static TeldeVexStore getInstance(Context context) {
        if (instance == null) {
            synchronized (TeldeVexStore.class) {
                if (instance == null) {
                    // Storing the application context keeps the singleton from holding on to an
                    // Activity.
                    instance = new TeldeVexStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPrefs(Context context) {
        if (prefs != null) {
            return prefs;
        }
        prefs = new MultiprocessSharedPreferences(context.getApplicationContext(), "commerce_buy_channel", Context.MODE_PRIVATE);
        return prefs;
    }

    public TeldeVexInfo loadTeldeVex() {
        if (prefs == null) {
            prefs = getPrefs(context);
        }
        String storedJson = prefs.getString("buy_channel", null);
        // A missing key and an empty string both mean that no record is stored.
        if (TextUtils.isEmpty(storedJson)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(storedJson);
            TeldeVexInfo info = new TeldeVexInfo();
            // getString throws JSONException when a key is absent, so a record missing any of
            // these four keys makes the whole load return null.
            info.channelFrom = obj.getString("channelFrom");
            info.teldeVex = obj.getString("teldeVex");
            info.userType = obj.getString("firstUserType");
            // saveTeldeVex stores "userType" as an int, and org.json's getString returns its text
            // form, so 3 comes back as "3" and is parsed to 3.
            info.juniorUserType = Integer.parseInt(obj.getString("userType"));
            // optString returns "" for a missing key, and parseBoolean("") is false.
            info.userIdentified = Boolean.parseBoolean(obj.optString("isSuccessCheck"));
            info.sourceDetail = obj.optString("campaign");
            info.extraInfo = obj.optString("campaignId");
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveTeldeVex(String teldeVex, TeldeVexSetting.ChannelSource source,
                               BuyType type, AttributionType attribution,
                               UploadCallback callback, String campaign, String campaignId) {
        // With a null source nothing is written and the callback is never called.
        if (source == null) {
            return;
        }
        String typeStr = type.toString();
        String sourceStr = source.toString();
        int secondary = attribution.value;
        SharedPreferences.Editor editor = prefs.edit();
        JSONObject obj = new JSONObject();
        String json = null;
        try {
            // Null strings are stored as "" so that loadTeldeVex's getString still finds the keys.
            obj.put("teldeVex", teldeVex == null ? "" : teldeVex);
            obj.put("channelFrom", sourceStr == null ? "" : sourceStr);
            obj.put("firstUserType", typeStr == null ? "" : typeStr);
            obj.put("userType", secondary);
            obj.put("isSuccessCheck", true);
            // org.json removes a key when put is given null, so a null campaign leaves no key, and
            // loadTeldeVex's optString then reads it back as "".
            obj.put("campaign", campaign);
            obj.put("campaignId", campaignId);
            json = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // commit writes synchronously and returns whether the write succeeded, and that result
        // chooses the callback below.
        boolean written = editor.putString("buy_channel", json).commit();
        Log.i("TeldeVexSDK", LogFormatter.format(new StringBuilder().append(
                "setBuyChannel完毕,[BuyBeanManager::setTeldeVexBean] :teldeVex=").append(teldeVex).append(
                ",一级用户类型=").append(type.toString()).append(",二级用户类型=")
                .append(attribution.value).append(",识别来源=").append(source.toString())
                .append("买量SDK是否已经成功确认用户身份 ").append(true).toString()));
        // The callback hears the outcome of the write once it is done.
        if (callback != null) {
            if (written) {
                callback.onSuccess(teldeVex);
            } else {
                callback.onFailure();
            }
        }
    }

}
