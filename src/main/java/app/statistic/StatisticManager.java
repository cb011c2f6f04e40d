/*
 * Runs the upload side of statistics. init builds the Room database, the HTTP client, the
 * AlarmManager handle and a single worker thread; the other methods use those fields, so init must
 * run first. scheduleUpload sets an exact wake-up alarm that broadcasts a batch size. submitUpload
 * queues a PeriodicUploadTask and stamps the time. uploadRecords merges the stored entries into
 * one JSON array, encrypts and Base64-encodes it, and POSTs it. It reports success only when the
 * server's reply says "SUCCESS".
 */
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import androidx.room.Room;

import app.wifi.util.AndroidUtilsKt;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticManager {
    public ExecutorService executor;
    public static StatisticManager instance;
    public OkHttpClient httpClient;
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
        database = Room.databaseBuilder(context.getApplicationContext(), StatisticDatabase.class, "statistic_data_db").build();
        httpClient = new OkHttpClient();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A single thread runs periodic and realtime upload tasks one at a time, in the order they
        // were submitted.
        executor = Executors.newSingleThreadExecutor();
    }

    public void scheduleUpload(Context context, int batchSize, long time) {
        Intent intent = new Intent("com.fs.statistic.action.");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // Explicit to this app, so the manifest receiver gets it on API 26+.
        intent.setPackage(context.getPackageName());
        intent.putExtra("batch_size", batchSize);
        // The fixed request code 1 and the fixed action make every call match the same
        // PendingIntent. A new call therefore replaces the pending alarm, and FLAG_UPDATE_CURRENT
        // swaps in the new batch size.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The alarm fires at now plus time, waking the device if needed. For example, time 3600000
        // fires one hour after the call.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, pendingIntent);
    }

    public void submitUpload(Context context, int batchSize) {
        // The time stored below is when the task was queued, not when it finished, and it is
        // written whether or not the upload later succeeds.
        executor.submit(new PeriodicUploadTask(batchSize));
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("at_statistic", Context.MODE_PRIVATE).edit();
        editor.putLong("at_statistic_last_upload_period_time", System.currentTimeMillis());
        // apply() writes in the background. StatisticConfig.getLastUploadTime reads this key.
        editor.apply();
    }

    public boolean uploadRecords(List<StatisticEntry> records) {
        JSONArray eventsArray = new JSONArray();
        for (StatisticEntry record : records) {
            // An entry whose entryData is not a JSON object is skipped, so the batch can hold
            // fewer events than records. An empty list still produces "[]".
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
            // A bare "DES" transformation uses the provider's default mode and padding.
            // Base64.URL_SAFE without NO_WRAP also puts line breaks into the encoded text.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] result = cipher.doFinal(body.getBytes("utf-8"));
            string = Base64.encodeToString(result, Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure in any encryption step leaves string null, so the method returns false before
        // any request is made.
        if (TextUtils.isEmpty(string)) {
            return false;
        }

        MediaType JSON = MediaType.get("application/json; charset=utf-8");
        String serverHost = StatisticConfig.getInstance().apiHost;
        String pathFormat = "";
        // The format arguments are appKey, appSecret and the current time in milliseconds, in that
        // order.
        String url = String.format(Locale.getDefault(), pathFormat, StatisticConfig.getInstance().appKey, StatisticConfig.getInstance().appSecret, System.currentTimeMillis());
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.scheme("https");
        urlBuilder.host(serverHost);
        //按"/"或"\"逐段添加路径
        int start = 0;
        // Splits url on either '/' or '\' into path segments. Because the loop continues while
        // start is at most the length, a trailing separator adds a final empty segment. For
        // example, "v1/up" gives "v1" and "up", and "v1/" gives "v1" and "".
        do {
            int end = start;
            while (end < url.length() && url.charAt(end) != '/' && url.charAt(end) != '\\') end++;
            urlBuilder.addPathSegment(url.substring(start, end));
            start = end + 1;
        } while (start <= url.length());
        HttpUrl httpUrl = urlBuilder.build();
        Request.Builder builder = new Request.Builder()
                .url(httpUrl)
                .method("POST", RequestBody.create(JSON, string));

        Request request = builder.build();
        AndroidUtilsKt.logDebug("StatisticManager", "request" + request.toString());

        // try-with-resources closes the response. A network or JSON error lands in the catch, and
        // the method returns false.
        try (Response response = httpClient.newCall(request).execute()) {
            // A 2xx status with a body is still not enough: the field read from the reply must
            // equal "SUCCESS" for the method to return true.
            boolean isSuccess = response.isSuccessful() && response.body() != null;
            if (isSuccess) {
                JSONObject jsonObject = new JSONObject(response.body().string());
                AndroidUtilsKt.logDebug("StatisticManager", jsonObject.toString());
                String result = jsonObject.optString("");
                if (result.equals("SUCCESS")) {
                    return true;
                }
            } else {
                AndroidUtilsKt.logDebug("StatisticManager", "result:" + response.body().string());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
