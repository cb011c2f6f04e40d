/*
 * Lazily created singleton that reads the installed Play Store package's versionName and reports
 * whether it reaches 6.8.24. The first getInstance call fixes the context, and later calls return
 * the same object and ignore their argument. The check compares up to three dot-separated numeric
 * parts, major first. A missing package, a missing part or a non-numeric part each yields false.
 */
package app.teldevex.playstore;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PlayStoreChecker {
    public static PlayStoreChecker instance;
    public Context context;
    public PackageManager packageManager;

    public PlayStoreChecker(Context context) {
        if (context != null) {
            // The application context is kept so the process-wide instance does not hold on to an
            // Activity.
            context = context.getApplicationContext();
        } else {
            context = null;
        }

        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    public static PlayStoreChecker getInstance(Context context) {
        if (instance == null) {
            synchronized(PlayStoreChecker.class) {
                if (instance == null) {
                    instance = new PlayStoreChecker(context);
                }
            }
        }

        return instance;
    }

    // True when the installed Play Store version is at least 6.8.24.
    public boolean isPlayStoreVersionSupported() {
        // Stays empty if the package lookup throws, for example when the package is not installed,
        // and the isEmpty check below then returns false.
        String versionName = "";

        String installedVersion;
        try {
            synchronized(this.context) {
                installedVersion = this.packageManager.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES).versionName;
            }

            versionName = installedVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(versionName)) {
            return false;
        } else if (!versionName.contains(".")) {
            return false;
        } else {
            // Worked cases: "6.9.0" returns true at the minor part, "6.8.23" false at the patch,
            // and "6.8" false for lacking a third part; "7" never gets here because it has no dot.
            String[] parts = versionName.split("\\.");
            int[] minVersion = new int[]{6, 8, 24};

            try {
                // Input made only of dots, such as ".", splits into an empty array.
                if (parts.length < 1) {
                    return false;
                } else if (Integer.parseInt(parts[0]) > minVersion[0]) {
                    return true;
                } else if (Integer.parseInt(parts[0]) < minVersion[0]) {
                    return false;
                } else if (parts.length < 2) {
                    return false;
                } else if (Integer.parseInt(parts[1]) > minVersion[1]) {
                    return true;
                } else if (Integer.parseInt(parts[1]) < minVersion[1]) {
                    return false;
                } else if (parts.length < 3) {
                    return false;
                } else if (Integer.parseInt(parts[2]) >= minVersion[2]) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // A part such as "24-all" makes parseInt throw, so the version counts as
                // unsupported.
                e.printStackTrace();
                return false;
            }
        }
    }
}
