/*
 * Runs from the home permissions dialog and requests fine location and storage read access.
 * HomePermissionCallback receives the result and reaches the fragment back through this object.
 */
package app.home

import app.dialog.HomePermissionsDialog
import com.lornezo.wifi.aide.activity.home.HomeFragment

class HomeLocationPermissionAction(val fragment: HomeFragment) :
    (HomePermissionsDialog) -> Unit {

    override fun invoke(dialog: HomePermissionsDialog) {
        fragment.requestPermissions(
            HomePermissionCallback(this),
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_EXTERNAL_STORAGE"
        )
    }
}
