/*
 * Holds process-wide settings for the statistics code: keys, package and channel ids, the host
 * that requests go to, and an optional supplier for the event app type. It also reads upload
 * markers from the "at_statistic" preferences, where StatisticManager.submitUpload writes the last
 * upload time.
 */
package app.statistic;

import android.content.Context;
import android.content.SharedPreferences;

public class StatisticConfig {
    public boolean debug;
    /**
     * When set, EventRecord.Builder.build takes the record's at value from this supplier instead
     * of "1".
     */
    public StringSupplier provider;
    public volatile boolean initialized;
    public static StatisticConfig instance;
    public Context context;
    public String appKey;
    public String appSecret;
    public String packageId;
    /**
     * Every StatisticRecord constructor parses this as an integer, so it must hold a decimal
     * number before any record is built.
     */
    public String channelId;
    // Statistics server host; tests point it at 127.0.0.1.
    public String apiHost = "collect.example";

    public static StatisticConfig getInstance() {
        if (instance == null) {
            synchronized (StatisticConfig.class) {
                if (instance == null) {
                    instance = new StatisticConfig();
                }
            }
        }
        return instance;
    }

    public long getLastUploadTime(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("at_statistic", Context.MODE_PRIVATE);
        // Returns 0 when no upload time has been stored yet.
        return preferences.getLong("at_statistic_last_upload_period_time", 0);
    }

    public boolean isUploadSuccess(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("at_statistic", Context.MODE_PRIVATE);
        // Returns false when the flag has never been stored.
        return preferences.getBoolean("at_statistic_upload_user_data_success", false);
    }

    public interface StringSupplier {
        String get();
    }

}
