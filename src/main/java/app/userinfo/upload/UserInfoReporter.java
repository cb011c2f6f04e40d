/*
 * The OAID callback that AlarmTask passes to OaidProvider. It keeps the user info given at
 * construction and, when onOaid fires, writes the user's source, channel and OAID under the
 * BuyTracker tag.
 */
package app.userinfo.upload;

import android.content.Context;

import com.cs.bd.buytracker.data.http.model.vrf.UserInfo;

import ads.debug.DevLog;
import ads.oaid.OaidProvider;

/**
 * Reports the user identity with the device's OAID once the OAID is known. The user-data
 * server and its format are not in the code, so the report goes to the debug log.
 */
public class UserInfoReporter implements OaidProvider.Callback {
    public final UserInfo userInfo;
    public final Context context;

    public UserInfoReporter(UserInfo userInfo, Context context) {
        this.userInfo = userInfo;
        this.context = context;
    }

    @Override
    public void onOaid(String oaid) {
        // The OAID is joined in as given, so a null id shows as the text null.
        DevLog.i("BuyTracker", "user info: userFrom=" + userInfo.getUserFrom() + " channel="
                + userInfo.getChannel() + " oaid=" + oaid);
    }
}
