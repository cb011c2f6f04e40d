/*
 * Binds to the Play Store's install-referrer service by explicit component. When connected, it
 * requests the referrer for this package and passes it to ReferrerHandler. The object is its own
 * ServiceConnection, so onServiceConnected does the work and unbinds in every case.
 */
package app.referrer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import app.referrer.aidl.InstallReferrerService;
import com.fs.teldevex.api.ReferrerHandler;

/**
 * Asks the Play Store's install-referrer service for this app's referrer once and applies it.
 */
public class InstallReferrerFetcher implements ServiceConnection {
    public final Context context;

    public InstallReferrerFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean start() {
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
        intent.setComponent(new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
        try {
            // Returns whether binding started. A SecurityException from the bind also gives false,
            // and then no connection callback follows.
            return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            return false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            Bundle request = new Bundle();
            request.putString("package_name", context.getPackageName());
            // This is a blocking binder call on the thread that delivers onServiceConnected. A
            // null answer Bundle skips the apply, and a missing install_referrer is passed on as
            // null.
            Bundle answer = InstallReferrerService.Stub.asInterface(binder).getInstallReferrer(request);
            if (answer != null) {
                ReferrerHandler.apply(context, answer.getString("install_referrer"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Unbinding in finally means each start fetches once and releases the service, even
            // after an exception.
            context.unbindService(this);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
