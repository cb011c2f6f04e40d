/*
 * Runnable that writes one attribution result into TeldeVexSetting through setTeldeVex, tagged
 * FROM_APPSFLYER, and reacts to the outcome through an UploadCallback. On success the upload runs
 * only while the "appfly_upload" preference is still true, and that flag is then set false so
 * later successes skip it. associatedObj is rewritten only when it differs from the stored value.
 * On failure the flag is cleared, the upload runs anyway and associatedObj is stored
 * unconditionally. After setTeldeVex returns, the static TeldeVexSetting.instance is cleared.
 */
package app.teldevex.setting;

import android.util.Log;

import buy.callback.UploadCallback;
import app.teldevex.model2.AttributionType;
import app.teldevex.model2.BuyType;
import app.util.LogFormatter;

public class ChannelUploadTask implements Runnable {
    /**
     * Supplies the context and the prefs that both callbacks read and write.
     */
    public final TeldeVexSetting host;
    public final String teldeVex;
    public final BuyType buyType;
    public final AttributionType attributionType;
    public final String campaign;
    public final String campaignId;
    public final String associatedObj;
    public final String uploadKey;
    public final String uploadSecret;
    public final String uploadExtra;

    public ChannelUploadTask(TeldeVexSetting setting, String teldeVex, BuyType buyType,
                             AttributionType attributionType, String campaign, String campaignId,
                             String associatedObj, String uploadKey, String uploadSecret,
                             String uploadExtra) {
        this.host = setting;
        this.teldeVex = teldeVex;
        this.buyType = buyType;
        this.attributionType = attributionType;
        this.campaign = campaign;
        this.campaignId = campaignId;
        this.associatedObj = associatedObj;
        this.uploadKey = uploadKey;
        this.uploadSecret = uploadSecret;
        this.uploadExtra = uploadExtra;
    }

    @Override
    public void run() {
        TeldeVexSetting.getInstance(host.context).setTeldeVex(
                teldeVex, TeldeVexSetting.ChannelSource.FROM_APPSFLYER,
                buyType, attributionType, campaign, campaignId,
                new UploadCallback() {
                    @Override
                    public void onSuccess(String raw) {
                        // Only the first result is uploaded; the flag is cleared afterwards
                        if (host.prefs.getBoolean("appfly_upload", true)) {
                            // attributionType.value is an int, so adding "" turns it into its
                            // decimal string, for example 3 becomes "3".
                            TeldeVexSetting.upload(host, associatedObj, uploadKey, uploadSecret, attributionType.value + "", uploadExtra);
                            // commit writes synchronously, so a task that runs later reads false
                            // and skips this upload.
                            host.prefs.edit().putBoolean("appfly_upload", false).commit();
                            Log.i("TeldeVexSDK", LogFormatter.format("[BuySdkSetting::upload45] 上传debug 45协议，保存第一次af的原始数据"));
                        }
                        String existing = host.prefs.getString("associatedObj", null);
                        // The null test comes first so that a missing value is written without
                        // calling equals on null.
                        if (existing == null || !existing.equals(associatedObj)) {
                            host.prefs.edit().putString("associatedObj", associatedObj).commit();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // The flag is cleared before the upload, so a failed write also uses up
                        // the single upload that the success path would allow.
                        host.prefs.edit().putBoolean("appfly_upload", false).commit();
                        TeldeVexSetting.upload(host, associatedObj, uploadKey, uploadSecret, attributionType.value + "", uploadExtra);
                        host.prefs.edit().putString("associatedObj", associatedObj).commit();
                    }
                });
        // This runs once setTeldeVex returns, whether or not a callback has fired by then.
        TeldeVexSetting.instance = null;
    }
}
