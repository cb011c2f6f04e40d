/*
 * Receives each UserInfo that is published when the stored user identity changes.
 */
package app.userinfo;

import com.cs.bd.buytracker.data.http.model.vrf.UserInfo;

public interface UserInfoListener {

    /**
     * 当与拉取到用户身份标识时，通知目标对象。
     * @param userInfo 用户身份标识。
     */
    void onUserInfo(UserInfo userInfo);
}
