/*
 * Dialog button listener that dismisses the dialog and opens this app's details page in system
 * settings, started from the application context.
 */
package app.home

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.wifi.util.getAppContext

object SettingsDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        try {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            val uri: Uri = Uri.parse("package:${getAppContext().packageName}")
            intent.setData(uri)
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            getAppContext().startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
