// Stand-in for the tracker SDK's batch event upload request (tracker.sdk.core.buy.data.remote).
package tracker.sdk.core.buy.data.remote;

import android.content.Context;

import com.cs.bd.buytracker.data.db.entities.EventInfo;
import com.cs.bd.buytracker.data.http.model.vrf.EventUpResponse;

import java.util.List;
import java.util.Map;

import tracker.sdk.core.buy.net.ApiRequest;

public class EventUploadRequest extends ApiRequest<EventUpResponse> {
    public final List<EventInfo> events;
    public final EventDataSource source;
    public Callback callback;

    public interface Callback {
    }

    public EventUploadRequest(List<EventInfo> events, EventDataSource source) {
        this.events = events;
        this.source = source;
    }

    @Override
    protected Object body(Context context) {
        Map<String, Object> map = source.common(context);
        map.put("events", events);
        return map;
    }

    @Override
    protected Class<EventUpResponse> responseType() {
        return EventUpResponse.class;
    }
}
