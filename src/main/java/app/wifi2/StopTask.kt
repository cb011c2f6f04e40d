/*
 * Runnable that calls onStop on the manager's callback when one is set.
 */
package app.wifi2

internal class StopTask internal constructor(val owner: WifiConnectManager) : Runnable {
    override fun run() {
        owner.callback?.onStop(owner)
    }
}
