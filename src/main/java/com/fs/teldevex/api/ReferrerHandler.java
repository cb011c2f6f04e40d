/*
 * Turns an install referrer string into channel settings and a statistics record.
 */
package com.fs.teldevex.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.statistic.record.ReferRecord;
import app.teldevex.model2.AttributionType;
import app.teldevex.model2.BuyType;
import app.teldevex.setting.TeldeVexSetting;
import app.util.DeviceInfo;

/**
 * Parses a Google Play install referrer (utm_source=...&utm_medium=...) and applies it: an
 * organic install (no source, "google-play" or medium "organic") is an organic channel, any other
 * source a bought user of that source. The referrer is also recorded for the statistics.
 */
public class ReferrerHandler {

    public static void apply(Context context, String referrer) {
        // An empty or null referrer changes nothing and records nothing.
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        // Putting a scheme, a host and ? in front lets Uri read the referrer as a query string.
        // For example, utm_source=abc&utm_medium=cpc yields source abc and medium cpc.
        Uri uri = Uri.parse("http://referrer/?" + referrer);
        String source = uri.getQueryParameter("utm_source");
        String medium = uri.getQueryParameter("utm_medium");
        String campaign = uri.getQueryParameter("utm_campaign");
        // Example: source abc with medium organic still counts as organic and is stored as channel
        // organic with BuyType.organic. Source abc with medium cpc stores channel abc as a bought
        // user.
        boolean organic = TextUtils.isEmpty(source) || "google-play".equals(source) || "organic".equals(medium);
        TeldeVexSetting.getInstance(context).setTeldeVex(organic ? "organic" : source, TeldeVexSetting.ChannelSource.FROM_GA,
                organic ? BuyType.organic : BuyType.userbuy, organic ? AttributionType.ORGANIC : AttributionType.GA_USERBUY,
                campaign, referrer, null);
        // A recording failure is only printed, so the settings written above stay in place.
        try {
            new ReferRecord.Builder().setGaId(DeviceInfo.advertisingId).setReferer(referrer).build(context).submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
