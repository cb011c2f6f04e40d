package app.userinfo.store.request;

import com.cs.bd.buytracker.data.http.model.vrf.Event;

import tracker.sdk.core.buy.data.remote.EventDataSource;
import tracker.sdk.core.buy.data.remote.SingleEventUploadRequest;

/**
 * The single (retained) event upload under the name the local config listener uses.
 */
public class RetainEventRequest extends SingleEventUploadRequest {
    public RetainEventRequest(Event event, EventDataSource source) {
        super(event, source);
    }
}
