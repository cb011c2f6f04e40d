// Stand-in for Google Play services' advertising-id client (play-services-ads-identifier), which
// cannot be had here: it gives no advertising id, as on a device without Play services.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // Always throws here, whereas Play services returns an Info whenever it is available.
        throw new IOException("Google Play services not available");
    }

    public static final class Info {
        public String getId() {
            return null;
        }
    }
}
