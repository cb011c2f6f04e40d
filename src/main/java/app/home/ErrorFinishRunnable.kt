/*
 * Runnable that shows a fixed toast through the application context, then finishes the given
 * activity.
 */
package app.home

import androidx.fragment.app.FragmentActivity
import app.wifi.util.showToast
import com.lornezo.wifi.aide.MyApplication

internal class ErrorFinishRunnable(
    private val activity: FragmentActivity,
) : Runnable {
    override fun run() {
        MyApplication.appContext.showToast(
            "很遗憾，Android相机出现问题。"
        )
        activity.finish()
    }
}
