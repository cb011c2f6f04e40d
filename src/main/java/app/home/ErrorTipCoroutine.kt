/*
 * Suspending task that waits two seconds, then shows the camera_error string as a viewfinder tip,
 * skipped if the binding is gone by then.
 */
package app.home

import app.wifi.util.getStringResource
import com.lornezo.wifi.aide.R
import com.lornezo.wifi.aide.activity.home.CaptureFragment
import kotlinx.coroutines.delay

internal class ErrorTipCoroutine(
    private val fragment: CaptureFragment,
) {

    suspend fun run() {
        delay(2000)
        if (fragment.hasBinding()) {
            fragment.binding.viewfinder.showTip(
                getStringResource(R.string.camera_error)
            )
        }
    }
}
