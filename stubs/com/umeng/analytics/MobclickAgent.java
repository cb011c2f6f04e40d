// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): events are not sent
// anywhere; the last ones are kept in memory (only while UMConfigure was initialised).
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<Object[]> events = new ArrayList<>();

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        if (!UMConfigure.isInit()) {
            return;
        }
        synchronized (events) {
            if (events.size() >= 100) {
                events.remove(0);
            }
            events.add(new Object[]{eventId, map});
        }
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
