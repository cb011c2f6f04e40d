/*
 * Receives start, stop, reconnect and error events for a connection target.
 */
package app.wifi2

interface ConnectListener {
    fun onStart(target: ConnectTarget)

    fun onStop(target: ConnectTarget)

    fun onReconnect(target: ConnectTarget)

    fun onError(error: WifiError, target: ConnectTarget)
}
