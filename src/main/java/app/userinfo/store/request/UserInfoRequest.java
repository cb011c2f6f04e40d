/*
 * Supplies the two parts this ApiRequest subclass defines: the request payload, taken from the
 * EventDataSource, and UserInfoResponse as the answer type.
 */
package app.userinfo.store.request;

import android.content.Context;

import com.cs.bd.buytracker.data.http.model.vrf.UserInfoResponse;

import tracker.sdk.core.buy.data.remote.EventDataSource;
import tracker.sdk.core.buy.net.ApiRequest;

/**
 * Asks the attribution server for this user's identity.
 */
public class UserInfoRequest extends ApiRequest<UserInfoResponse> {
    public final EventDataSource source;

    public UserInfoRequest(EventDataSource source) {
        this.source = source;
    }

    @Override
    protected Object body(Context context) {
        // Nothing is cached here, so each call to body asks the source again for the given
        // context.
        return source.common(context);
    }

    @Override
    protected Class<UserInfoResponse> responseType() {
        return UserInfoResponse.class;
    }
}
