/*
 * Maps Wi-Fi security types to a label and a keyword, and derives a type from text or from a saved
 * WifiConfiguration.
 */
package app.wifi

import android.net.wifi.WifiConfiguration
import androidx.annotation.DrawableRes
import app.R

enum class Security(@DrawableRes iconRes: Int, val label: String, val keyword: String) {
    WEP(R.drawable.ic_security_wep, "WEP", "WEP"),
    WPA(R.drawable.ic_lock, "WPA", "WPA"),
    NO_PASSWORD(R.drawable.ic_no_pwd, "nopass", "nopass"),
    EAP(R.drawable.ic_lock,"EAP", "WPA2-EAP");

    companion object {
        private val pattern = Regex("[^A-Z0-9]")

        /**
         * Checks entries in declaration order against label or keyword, ignoring case, and returns
         * the first match; for example, wpa2-eap gives EAP, while text matching none, such as
         * WPA2, falls back to NO_PASSWORD.
         */
        fun fromString(type: String): Security  {
            kotlin.run {
                values().forEach {
                    if (it.label.equals(type, ignoreCase = true) ||
                        it.keyword.equals(type, ignoreCase = true)) {
                        return it
                    }
                }
            }
            return NO_PASSWORD
        }

        /**
         * WPA_PSK wins over the EAP checks; with neither set, a non-null first WEP key means WEP.
         */
        fun fromConfiguration(config: WifiConfiguration) = when {
            config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK) ->
                WPA
            config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                    config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X) ->
                EAP
            else -> config.wepKeys[0]?.run { WEP } ?: NO_PASSWORD
        }
    }
}
