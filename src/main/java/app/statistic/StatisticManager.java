package app.statistic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import app.statistic.dao.StatisticEntry;
import app.statistic.upload.PeriodicUploadTask;

import com.fs.statistic.database.StatisticDatabase;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import k.b.a.k_2;
import k.x.s_2;

import o.b0;
import o.d0;
import o.e0;
import o.g0;
import o.h0;
import o.m0.c;
import o.x;
import o.z;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticManager {
    public ExecutorService executor;
    public static StatisticManager instance;
    public b0 httpClient;
    public StatisticDatabase database;
    public AlarmManager alarmManager;

    public static StatisticManager getInstance() {
        if (instance == null) {
            synchronized (StatisticManager.class) {
                if (instance == null) {
                    instance = new StatisticManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        database = (StatisticDatabase) k_2.h.v(context.getApplicationContext(), StatisticDatabase.class, "statistic_data_db").b();
        httpClient = new b0(new b0.a_2());
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        executor = Executors.newSingleThreadExecutor();
    }

    public void scheduleUpload(Context context, int batchSize, long time) {
        Intent intent = new Intent("com.fs.statistic.action.");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("batch_size", batchSize);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, pendingIntent);
    }

    public void submitUpload(Context context, int batchSize) {
        executor.submit(new PeriodicUploadTask(batchSize));
        Objects.requireNonNull(StatisticConfig.getInstance());
        SharedPreferences.Editor preferences = context.getApplicationContext().getSharedPreferences("at_statistic", Context.MODE_PRIVATE).edit();
        preferences.putLong("at_statistic_last_upload_period_time", System.currentTimeMillis());
        preferences.apply();
    }

    public boolean uploadRecords(List<StatisticEntry> records) {
        JSONArray eventsArray = new JSONArray();
        for (StatisticEntry record : records) {
            try {
                JSONObject object = new JSONObject(record.entryData);
                eventsArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String string = null;
        String body = eventsArray.toString();
        try {
            String KEY = "";
            DESKeySpec keySpec = new DESKeySpec(KEY.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] result = cipher.doFinal(body.getBytes("utf-8"));
            string = Base64.encodeToString(result, Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(string)) {
            return false;
        }

        z JSON = z.f.b("application/json; charset=utf-8");
        String api_host = "collect.example";
        String api_path = "";
        String url = String.format(Locale.getDefault(), api_path, StatisticConfig.getInstance().appKey, StatisticConfig.getInstance().appSecret, System.currentTimeMillis());
        x.a_2 urlBuilder = new x.a_2();
        urlBuilder.g("http");
        urlBuilder.d(api_host);
        //按"/"或"\"逐段添加路径
        int start = 0;
        do {
            int end = c.g(url, "/\\", start, url.length());
            urlBuilder.f(url, start, end, end < url.length(), false);
            start = end + 1;
        } while (start <= url.length());
        x httpUrl = urlBuilder.a();
        e0.a_2 builder = new e0.a_2()
                .g(httpUrl)
                .e("POST", g0.c(JSON, string));

        e0 request = builder.b();
        s_2.L0("request" + request.toString());

        try {
            d0 call = (d0) httpClient.a(request);
            h0 response = call.a();
            boolean isSuccess = response.i() && response.h != null;
            if (isSuccess) {
                JSONObject jsonObject = new JSONObject(response.h.q());
                s_2.L0(jsonObject.toString());
                String result = jsonObject.optString("");
                if (result.equals("SUCCESS")) {
                    return true;
                }
            } else {
                s_2.L0("result:" + response.h.q());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
