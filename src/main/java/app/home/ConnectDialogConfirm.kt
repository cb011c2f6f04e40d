/*
 * Closes the password dialog, then asks the fragment to connect with the typed SSID and password
 * and the chosen network's security type, always marking the request as an upgrade.
 */
package app.home

import app.dialog.InputPasswordDialog
import app.wifi.WifiDetail
import app.wifi2.WifiParams
import com.lornezo.wifi.aide.activity.home.HomeFragment

class ConnectDialogConfirm(
    private val fragment: HomeFragment,
    private val wifiInfo: WifiDetail
) : Function3<InputPasswordDialog, String, String, Unit> {
    override fun invoke(dialog: InputPasswordDialog, ssid: String, password: String) {
        dialog.dismiss()
        fragment.connectWifi(
            WifiParams(
                ssid = ssid,
                password = password,
                security = wifiInfo.security,
                isUpgrade = true,
            )
        )
    }
}
