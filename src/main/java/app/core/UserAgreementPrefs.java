/*
 * Singleton, built on the first getHelper call through InstanceHolder, that reads once whether the
 * user agreed. It opens the "common" store through MmkvStore and reads key_user_agree, which
 * defaults to true unless the app channel is one of seven listed codes.
 */
package app.core;

import android.content.Context;

import app.common.base.util.ChannelUtils;
import app.wifi.util.MmkvStore;

import com.lornezo.wifi.aide.MyApplication;

public class UserAgreementPrefs {

  public MmkvStore.MmkvStorage prefs;
  public boolean userAgreed;

  private UserAgreementPrefs() {
    String channel;
    boolean agreedByDefault;
    Context context = MyApplication.getAppContext();
    prefs = MmkvStore.openStore("common");
    channel = ChannelUtils.getChannel(context);
    // For example, channel "203" with nothing stored yields false, while an unlisted channel
    // yields true.
    agreedByDefault =
        !"202".equals(channel)
            && !"201".equals(channel)
            && !"203".equals(channel)
            && !"204".equals(channel)
            && !"205".equals(channel)
            && !"206".equals(channel)
            && !"207".equals(channel);

    userAgreed = prefs.getBoolean("key_user_agree", agreedByDefault);
  }

  public static UserAgreementPrefs getHelper() {
    return InstanceHolder.INSTANCE;
  }

  public static class InstanceHolder {

    public static final UserAgreementPrefs INSTANCE = new UserAgreementPrefs();
  }
}
