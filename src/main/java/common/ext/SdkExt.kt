/*
 * Top-level helpers: one reads the buy channel name from the SDK's stored record, the other only
 * logs that alarm 4 fired.
 */
package common.ext

import ads.debug.DevLog
import app.teldevex.setting.BuySdkApi
import app.wifi.util.getAppContext

/** Buy channel of this user: the stored buy channel (organic default when none is stored). */
fun getBuyUserChannel(): String? = BuySdkApi.getTeldeVex(getAppContext()).teldeVex

/** Job of alarm 4. The code books no alarm 4 and names no work for it: it is only logged. */
fun handleAlarm() {
    DevLog.i("AlarmReceiver", "alarm 4")
}
