// Stand-in for Tencent Bugly (com.tencent.bugly.crashreport.CrashReport): crash reports are only
// written to the log.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {

    public static void postCatchedException(Throwable t) {
        Log.w("CrashReport", "caught exception", t);
    }
}
