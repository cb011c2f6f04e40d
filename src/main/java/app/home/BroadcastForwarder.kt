/*
 * Wraps a lambda as a BroadcastReceiver and passes each non-null intent to it; with a null
 * callback, every broadcast is ignored.
 */
package app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BroadcastForwarder(private val callback: ((Intent) -> Unit)?) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            callback?.invoke(intent)
        }
    }
}
