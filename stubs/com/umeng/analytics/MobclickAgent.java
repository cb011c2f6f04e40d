// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): the analytics service
// cannot be reached here, so events are not sent anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
