/*
 * Runnable that calls onStart on the manager's callback when one is set.
 */
package app.wifi2

internal class StartTask internal constructor(val owner: WifiConnectManager) : Runnable {
    override fun run() {
        owner.callback?.onStart(owner)
    }
}
