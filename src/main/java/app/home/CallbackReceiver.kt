package app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class CallbackReceiver(
    private val callback: ((Intent) -> Unit)?
) : BroadcastReceiver() {

    /**
     * Null intents are dropped, and a null callback makes this receiver do nothing.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            callback?.invoke(intent)
        }
    }
}
