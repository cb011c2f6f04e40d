/*
 * Runnable that calls onReconnect on the manager's callback when one is set.
 */
package app.wifi2

internal class ReconnectTask internal constructor(val owner: WifiConnectManager) : Runnable {
    override fun run() {
        owner.callback?.onReconnect(owner)
    }
}
