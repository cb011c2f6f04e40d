/*
 * On each connectivity-change broadcast, writes true into the LiveData only when getNetworkType
 * reports Wi-Fi, and false otherwise; other actions leave the value as it was.
 */
package app.home

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.wifi.util.NetworkType
import app.wifi.util.getAppContext
import app.wifi.util.getNetworkType

class ConnectivityReceiverAction(private val isWifiLiveData: MutableLiveData<Boolean>) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
            isWifiLiveData.value =
                getNetworkType(getAppContext()) == NetworkType.NETWORK_WIFI
        }
    }
}
