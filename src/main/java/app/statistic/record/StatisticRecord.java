/*
 * Base for every statistic record. The constructor fills the fields that all records share: time,
 * device id, package id, country, advertising id, version and channel. Subclasses add their own
 * fields and turn the object into a StatisticEntry. submit() builds that entry, marks it immediate
 * and queues it for realtime upload on StatisticManager's single worker thread.
 */
package app.statistic.record;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.statistic.StatisticConfig;
import app.statistic.StatisticManager;
import app.statistic.dao.StatisticEntry;
import app.statistic.upload.RealtimeUploadTask;

import app.util.AdvertisingIdLoader;
import app.util.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class StatisticRecord {
    //创建时间
    public String ct;
    //用户唯一标识
    public String ui;
    //包标识
    public String pi;
    //国家
    public String sm;
    //广告id
    public String ai;
    //版本号码
    public String vc;
    //版本名称
    public String vn;
    //包来源标识
    public int ch;
    //协议类型
    public int pn;

    public abstract StatisticEntry buildRequest();

    public StatisticRecord(Context context) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The time is always stamped in GMT+8, whatever the device's zone. For example, 12:00 UTC
        // is recorded as 20:00:00.
        sf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        ct = sf.format(new Date());
        pi = StatisticConfig.getInstance().packageId;
        ui = context != null ? Settings.Secure.getString(context.getContentResolver(), "android_id") : null;

        String advertisingId;
        // The cached id is used first. Off the main thread, the id is loaded synchronously and
        // cached. On the main thread, a loader thread is started instead, so a record built there
        // before the cache is filled carries "UNABLE-TO-RETRIEVE".
        if (!TextUtils.isEmpty(DeviceInfo.advertisingId)) {
            advertisingId = DeviceInfo.advertisingId;
        } else if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            //非主线程直接获取并缓存
            DeviceInfo.advertisingId = DeviceInfo.loadAdvertisingId(context);
            if (!TextUtils.isEmpty(DeviceInfo.advertisingId)) {
                advertisingId = DeviceInfo.advertisingId;
            } else {
                advertisingId = "UNABLE-TO-RETRIEVE";
            }
        } else {
            //主线程中改为后台线程获取
            Context applicationContext = context.getApplicationContext();
            new Thread(new AdvertisingIdLoader(applicationContext), "getAdvertisingId").start();
            advertisingId = "UNABLE-TO-RETRIEVE";
        }
        ai = advertisingId;

        String simCountry = null;
        try {
            // Any exception from TelephonyManager is swallowed, and the country then falls back to
            // the locale. For example, an empty SIM ISO with locale en_US gives "us".
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null)
                simCountry = tm.getSimCountryIso().toLowerCase();
        } catch (Throwable t) {

        }
        if (simCountry == null || simCountry.equals(""))
            simCountry = Locale.getDefault().getCountry().toLowerCase();
        // sm ends up empty only when both the SIM and the locale give no country.
        sm = TextUtils.isEmpty(simCountry) ? "" : simCountry;
        PackageManager pm = context.getPackageManager();
        int versionCode = 0;
        try {
            // If the package lookup fails, versionCode stays 0 and versionName keeps its
            // placeholder text.
            versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        vc = String.valueOf(versionCode);
        String versionName = "unknow version name";
        try {
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        vn = versionName;

        // Integer.valueOf throws NumberFormatException for a null or non-numeric channelId, so the
        // constructor fails unless a channel was configured.
        ch = Integer.valueOf(StatisticConfig.getInstance().channelId);
    }

    public void submit() {
        StatisticEntry entry = buildRequest();
        // The flag is set here and not in buildRequest, so only entries sent through submit are
        // marked immediate.
        entry.entryImmediate = true;
        // The executor is created by StatisticManager.init, so init must have run before submit is
        // called.
        StatisticManager.getInstance().executor.submit(new RealtimeUploadTask(entry));
    }
}
