/*
 * After a fixed 500 ms wait, reloads the connection type on the home fragment's view model.
 */
package app.home

import kotlinx.coroutines.delay

class ShowPermissionDelay(
    private val owner: HomePermissionCallback
) {
    suspend fun run() {
        delay(500)
        owner.parent.fragment.viewModel.loadConnectType()
    }
}
