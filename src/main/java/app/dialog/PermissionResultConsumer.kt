/*
 * On a true emission, saves the share dialog's image, starts an ACTION_SEND for it and then
 * updates the stored password; on false it only shows a toast.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import app.wifi.util.getAppContext
import app.wifi.util.showToast
import com.lornezo.wifi.aide.R
import io.reactivex.functions.Consumer
import java.io.File

class PermissionResultConsumer<T>(
    val dialog: ShareWifiDialog
) : Consumer<T> {
    override fun accept(t: T) {
        if (t as Boolean) {
            dialog.saveShareImage { path, uri ->
                if (path != null) {
                    getAppContext().startActivity(
                        Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "image/*"
                            putExtra(Intent.EXTRA_TEXT, null as String?)
                            // The uri from the callback is preferred; a file Uri is built from the
                            // path only when that uri is null.
                            val shareUri = uri ?: Uri.fromFile(File(path))
                            putExtra(Intent.EXTRA_STREAM, shareUri)
                            // Needed because the activity is started from the application context,
                            // not from an Activity.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    )
                } else {
                    getAppContext().showToast(R.string.share_wifi_error)
                }
            }
            dialog.updateStoredPassword()
        } else {
            getAppContext().showToast(R.string.toast_password_not_match)
        }
    }
}
