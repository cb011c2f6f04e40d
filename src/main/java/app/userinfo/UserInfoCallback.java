/*
 * Handles the user-info response. It first reports three elapsed-time spans from the foreground
 * tracker. It then turns the response into a UserInfo, saves it in the local config store, and
 * reports the user-source outcome as an event. Writing the userFrom key fires LocalConfigListener,
 * which publishes the new UserInfo to listeners. The UserInfo is also handed to UserInfoReporter
 * through an OAID lookup.
 */
package app.userinfo;

import android.content.Context;
import android.os.SystemClock;

import com.cs.bd.buytracker.data.http.model.vrf.UserInfo;
import com.cs.bd.buytracker.data.http.model.vrf.UserInfoResponse;

import ads.debug.DevLog;
import app.ktx.KotlinUtils;
import app.userinfo.support.http.RequestTask;
import ads.oaid.OaidProvider;
import event.upload.EventPayload;
import event.upload.ForegroundTracker;
import app.userinfo.upload.UserInfoReporter;

import java.util.concurrent.TimeUnit;

public final class UserInfoCallback implements RequestTask.Callback {

    public final BuyTracker tracker;
    /**
     * @param response 应答数据对象入口参数。
     */
    @Override
    public final void onResponse(Object response) {
        BuyTracker buyTracker = tracker;
        UserInfoResponse userInfoResponse = (UserInfoResponse) response;
        ForegroundTracker config = buyTracker.foregroundTracker;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Each span is clamped at zero, so a start time later than now gives 0 instead of a
        // negative duration.
        long sinceLastEvent = Math.max(0L, elapsedRealtime - config.lastEventTime);
        long sinceStart = Math.max(0L, elapsedRealtime - config.startElapsedTime);
        long sinceEnd = Math.max(0L, elapsedRealtime - config.endElapsedTime);
        Context context = BuyTracker.Instance.INSTANCE.getContext();
        // Adding 500 ms before converting rounds to the nearest second: 1,499 ms becomes 1 s and
        // 1,500 ms becomes 2 s. The last argument, 1, 2 or 3, distinguishes the three spans.
        KotlinUtils.uploadElapsedTime(context, TimeUnit.MILLISECONDS.toSeconds(500L + sinceLastEvent), 1);
        KotlinUtils.uploadElapsedTime(context, TimeUnit.MILLISECONDS.toSeconds(500L + sinceStart), 2);
        KotlinUtils.uploadElapsedTime(context, TimeUnit.MILLISECONDS.toSeconds(500L + sinceEnd), 3);
        UserInfo userInfo = userInfoResponse.getUserInfo();
        int eventValue;
        // A successful response with no UserInfo is treated as an organic user, with userFrom -1
        // and event value 3.
        if (null == userInfo) {
            userInfo = new UserInfo();
            userInfo.setUserFrom(-1);
            eventValue = 3;
            DevLog.i("BuyTracker", "服务器响应成功，但userInfo 为空的情况，则认为是自然用户");
        } else {
            // An invalid UserInfo reports -1 and a valid one reports 1.
            eventValue = userInfo.isInvalid() ? -1 : 1;
        }
        // These keys are the ones getUserInfo reads back; writing userFrom is what triggers
        // LocalConfigListener.
        buyTracker.sharedStore.preferences.edit().putInt("userFrom", userInfo.getUserFrom()).
                    putString("channel", userInfo.getChannel()).
                    putString("campaign", userInfo.getCampaign()).
                    putString("aid", userInfo.getAid()).
                    putString("aidName", userInfo.getAidName()).
                    commit();
        OaidProvider.fetchOaid(buyTracker.context, new UserInfoReporter(userInfo, buyTracker.context));
        Context trackerContext = buyTracker.context;
        EventPayload payload = new EventPayload();
        payload.eventId = "user_from";
        // Sends the outcome as text, for example "3" for the empty-response case.
        payload.eventName = "" + eventValue;
        payload.eventCount = 2;
        KotlinUtils.uploadEvent(trackerContext, payload);
    }

    public UserInfoCallback(BuyTracker tracker) {
        this.tracker = tracker;
    }
}
