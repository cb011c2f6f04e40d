/*
 * Bridges user-info updates into the attribution registry. Each onUserInfo call forwards the
 * UserInfo as the only notification argument, so registry callbacks find it at values[0].
 */
package app.attribution.tracker;

import app.attribution.tracker.AppsFlyerTracker.ListenerRegistry;
import app.userinfo.UserInfoListener;

import com.cs.bd.buytracker.data.http.model.vrf.UserInfo;

public final class UserInfoListenerAdapter implements UserInfoListener {

    public final ListenerRegistry registry;

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        registry.notifyListeners(userInfo);
    }

    public UserInfoListenerAdapter(ListenerRegistry registry) {
        this.registry = registry;
    }
}
