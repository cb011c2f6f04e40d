/*
 * Handles a permission result. On success it launches ShowPermissionDelay in the fragment's
 * lifecycle scope and refreshes the Wi-Fi list; otherwise it shows the location tip alert.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import com.lornezo.wifi.aide.R
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class HomePermissionCallback(
    val parent: HomeLocationPermissionAction
) : Consumer<Boolean> {

    override fun accept(granted: Boolean?) {
        val fragment = parent.fragment
        // The branch follows the return of updatePermissionView, not the granted argument.
        if (fragment.updatePermissionView()) {
            val scope = fragment.lifecycleScope

            scope.launch {
                ShowPermissionDelay(this@HomePermissionCallback).run()
            }

            fragment.refreshWifiList(true)
        } else {
            val message = fragment.getString(R.string.permission_find_location_tips)
            fragment.showAlert(message)
        }
    }
}
