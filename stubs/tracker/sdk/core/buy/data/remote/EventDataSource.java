// Stand-in for the tracker SDK's common request data (tracker.sdk.core.buy.data.remote): the
// device and app fields every tracker request carries.
package tracker.sdk.core.buy.data.remote;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

import event.upload.ForegroundTracker;

public class EventDataSource {
    public ForegroundTracker foregroundTracker;

    public interface Listener {
    }

    public Map<String, Object> common(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("android_id", Settings.Secure.getString(context.getContentResolver(), "android_id"));
        map.put("package", context.getPackageName());
        map.put("time", System.currentTimeMillis());
        return map;
    }
}
