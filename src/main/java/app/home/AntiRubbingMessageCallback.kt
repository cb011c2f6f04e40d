/*
 * Turns scan messages for AntiRubbingNetFragment into fragment updates. Device messages raise the
 * found count, and completion launches MsgFinishCoroutine in the fragment's lifecycle scope.
 * Errors stop the scan animation and reset both the count and the progress. Every branch returns
 * false, so the Handler's own handleMessage still runs afterwards.
 */
package app.home

import android.os.Handler
import android.os.Message
import androidx.lifecycle.lifecycleScope
import com.lornezo.wifi.aide.activity.home.AntiRubbingNetFragment
import app.wifi.ClientDevice
import kotlinx.coroutines.launch

class AntiRubbingMessageCallback(private val owner: AntiRubbingNetFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            AntiRubbingNetFragment.MSG_UPDATE_DEVICE -> {
                val obj = msg.obj
                val fragment = owner
                // Only a ClientDevice payload is counted; any other payload leaves foundCount
                // untouched.
                if (obj !is ClientDevice) {
                    return false
                }
                fragment.foundCount++
                return false
            }
            AntiRubbingNetFragment.MSG_UPDATE_COMPLETE -> {
                val obj = msg.obj
                val fragment = owner
                if (fragment.isAdded) {
                    fragment.lifecycleScope.launch {
                        MsgFinishCoroutine(fragment, obj).run()
                    }
                }
                return false
            }
            AntiRubbingNetFragment.MSG_UPDATE_ERROR -> {
                val fragment = owner
                if (fragment.isAdded) {
                    fragment.updateScanAnimation(false)
                    fragment.foundCount = 0
                    fragment.showProgress(0)
                }
                return false
            }
            else -> {
                return false
            }
        }
    }
}
