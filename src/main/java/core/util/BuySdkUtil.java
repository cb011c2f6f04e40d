/*
 * Checks of the stored buy record's userType: each public method compares it with the string form
 * of one BuyType.
 */
package core.util;

import android.content.Context;

import app.teldevex.model2.BuyType;
import app.teldevex.setting.BuySdkApi;

/**
 * Checks of the stored buy channel's user type (organic when nothing is stored).
 */
public class BuySdkUtil {

    private static boolean isStored(Context context, BuyType type) {
        // Calling equals on the enum's string means a null userType returns false instead of
        // throwing.
        return type.toString().equals(BuySdkApi.getTeldeVex(context).userType);
    }

    public static boolean isStoredOrganic(Context context) {
        return isStored(context, BuyType.organic);
    }

    public static boolean isStoredWithCount(Context context) {
        return isStored(context, BuyType.withCount);
    }

    public static boolean isStoredApkBuy(Context context) {
        return isStored(context, BuyType.apkbuy);
    }

    public static boolean isStoredUserBuy(Context context) {
        return isStored(context, BuyType.userbuy);
    }
}
