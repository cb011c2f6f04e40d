/*
 * Whenever the attached dialog is dismissed, refreshes the Wi-Fi list of the owning setup's
 * fragment.
 */
package app.home

import android.content.DialogInterface

class DialogDismissListener(
    private val owner: DialogDismissSetup
): DialogInterface.OnDismissListener{
    override fun onDismiss(dialogInterface: DialogInterface?) {
        owner.fragment.refreshWifiList()
    }
}
