/*
 * Runnable that forwards its stored error to the manager's callback, if set.
 */
package app.wifi2

internal class ErrorNotifyTask(val owner: WifiConnectManager, val error: WifiError) : Runnable {
    override fun run() {
        owner.callback?.onError(error, owner)
    }
}
