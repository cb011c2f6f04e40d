// Stand-in for the Google Play Store's install-referrer service
// (com.google.android.finsky.externalreferrer.GetInstallReferrerService, in the Play Store app):
// it answers the referrer request with no referrer (no attribution).
package com.google.android.finsky.externalreferrer;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import app.referrer.aidl.InstallReferrerService;

public class GetInstallReferrerService extends Service {

    public static final InstallReferrerService.Stub BINDER = new InstallReferrerService.Stub() {
        @Override
        public Bundle getInstallReferrer(Bundle request) {
            // Unlike the Play Store's answer, this sets no install_referrer string, so a reader of
            // that key gets null.
            Bundle answer = new Bundle();
            answer.putLong("referrer_click_timestamp_seconds", 0L);
            answer.putLong("install_begin_timestamp_seconds", 0L);
            return answer;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return BINDER;
    }
}
