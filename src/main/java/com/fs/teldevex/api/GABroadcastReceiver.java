/*
 * Receives install referrer broadcasts and records the referrer string in
 * ChannelConfig.teldeVexName. Depending on whether BuySdkApi has finished initialising, the
 * referrer is passed straight to ReferrerHandler.apply or saved to the PlayStoreSettings
 * preferences instead.
 */
package com.fs.teldevex.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.util.LogFormatter;
import app.teldevex.setting.BuySdkApi;
import app.teldevex.setting.ChannelConfig;
import app.sdk.teldevex.playstore.PlayStoreSettings;


public class GABroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored without logging.
        if (intent != null) {
            Log.i("TeldeVexSDK", LogFormatter.format("[GaReceiverProxy::onReceive] intent = "
                    + intent.toString()));
            final String referrer = intent.getStringExtra("referrer");
            Log.i("TeldeVexSDK", LogFormatter.format("[GaReceiverProxy::onReceive] referrer = "
                    + referrer));
            // A referrer equal to the current teldeVexName is ignored, so a repeated broadcast
            // is handled once. A null referrer always falls through and overwrites the name with
            // null.
            if (referrer != null && referrer.equals(ChannelConfig.teldeVexName)) {
                //do nothing
            } else {

                // The name is updated before either branch, so it matches the referrer even when
                // the value is only stored.
                ChannelConfig.teldeVexName = referrer;
                if(BuySdkApi.initialized){
                    Log.i("TeldeVexSDK", LogFormatter.format("[GaReceiverProxy::onReceive] 接受广播时买量sdk已初始化,直接解析ga"));
                    ReferrerHandler.apply(context,referrer);
                }else {
                    // commit writes synchronously under referrer_data, so the value is on disk
                    // before onReceive returns; its boolean result is not checked.
                    PlayStoreSettings.get(context).preferences.edit().putString("referrer_data", referrer).commit();
                    Log.i("TeldeVexSDK", LogFormatter.format("[GaReceiverProxy::onReceive] 买量sdk还没初始化,暂时存储ga广播数据,等初始化完毕后处理 "));
                }
            }
        }
    }
}
