package app.wifi2

/**
 * Wifi enable/disable listener
 */
interface WifiStateListener {

    /**
     * WifiStateReceiver calls these only for the final ENABLED and DISABLED states.
     */
    fun onWifiEnabled()

    fun onWifiDisabled()

}
