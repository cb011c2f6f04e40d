// Stand-in for the buy-tracker SDK's user-info answer (vrf.UserInfoResponse).
package com.cs.bd.buytracker.data.http.model.vrf;

public class UserInfoResponse {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
