// Stand-in for the tracker SDK's single (retained) event upload request.
package tracker.sdk.core.buy.data.remote;

import android.content.Context;

import com.cs.bd.buytracker.data.http.model.vrf.Event;
import com.cs.bd.buytracker.data.http.model.vrf.EventUpResponse;

import java.util.Collections;
import java.util.Map;

import tracker.sdk.core.buy.net.ApiRequest;

public class SingleEventUploadRequest extends ApiRequest<EventUpResponse> {
    public final Event event;
    public final EventDataSource source;

    public SingleEventUploadRequest(Event event, EventDataSource source) {
        this.event = event;
        this.source = source;
    }

    @Override
    protected Object body(Context context) {
        Map<String, Object> map = source.common(context);
        map.put("events", Collections.singletonList(event));
        return map;
    }

    @Override
    protected Class<EventUpResponse> responseType() {
        return EventUpResponse.class;
    }
}
