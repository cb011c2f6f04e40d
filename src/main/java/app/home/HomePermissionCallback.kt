package app.home

import androidx.lifecycle.lifecycleScope
import com.lornezo.wifi.aide.R
import kotlinx.coroutines.launch

class HomePermissionCallback(
    private val parent: HomeLocationPermissionAction
) : m.a.j.c<Boolean> {

    override fun a(obj: Boolean?) {
        val granted = obj
        val fragment = parent.fragment
        // The fragment's view state, not the value passed in, decides between refreshing the list
        // and showing the location tip.
        if (fragment.updatePermissionView()) {
            val scope = fragment.lifecycleScope

            scope.launch {
                showPermissionDelay(this@HomePermissionCallback)
            }

            fragment.refreshWifiList(true)
        } else {
            val message = fragment.getString(R.string.permission_find_location_tips)
            fragment.showAlert(message)
        }
    }
}
