/*
 * Passes each received broadcast to the constructor's callback, with no action filter.
 */
package app.wifi2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 监听Wi-Fi连接变化
 */
class ConnectionStateReceiver(receiver: (Intent?) -> Unit) : BroadcastReceiver() {

    private val intentHandler: (Intent?) -> Unit = receiver

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents reach the handler unchanged.
        intentHandler(intent)
    }

}
