// Stand-in for the ad SDK's OAID provider (ads.oaid.OaidProvider, China MSA device id): no OAID
// service exists here, so the callback gets none.
package ads.oaid;

import android.content.Context;

public class OaidProvider {

    public interface Callback {
        void onOaid(String oaid);
    }

    public static void fetchOaid(Context context, Callback callback) {
        if (callback != null) {
            callback.onOaid(null);
        }
    }
}
