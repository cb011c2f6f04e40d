/*
 * The lifecycle of a Wi-Fi scanner: start, pause, release, single scan and a scanning query.
 */
package app.wifi.scan

interface WifiScannerApi {

    fun isScanning(): Boolean

    fun start()

    fun scan()

    /**
     * 暂停当前的扫描
     */
    fun pause()

    fun release()
}
