/*
 * Handler on the given looper that passes messages to the supplied callback, such as
 * AntiRubbingMessageCallback.
 */
package app.home

import android.os.Handler
import android.os.Looper
import com.lornezo.wifi.aide.activity.home.AntiRubbingNetFragment

class ScanHandler(
    owner: AntiRubbingNetFragment,
    looper: Looper,
    callback: Handler.Callback) : Handler(looper, callback)
