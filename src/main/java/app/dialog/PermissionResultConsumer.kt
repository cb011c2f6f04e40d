package app.dialog

import android.content.Intent
import android.net.Uri
import app.util.getAppContext3
import com.lornezo.wifi.aide.R
import k.x.s_2
import m.a.j.c
import java.io.File

class PermissionResultConsumer<T>(
    val dialog: ShareWifiDialog
) : c<T> {
    override fun a(t: T) {
        // t must be a Boolean or the cast throws; false only shows a toast.
        if (t as Boolean) {
            dialog.saveShareImage { path, uri ->
                if (path != null) {
                    getAppContext3().startActivity(
                        Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "image/*"
                            putExtra(Intent.EXTRA_TEXT, null as String?)
                            // Uses the Uri from saving when given, else falls back to a file Uri
                            // for the path.
                            val shareUri = uri ?: Uri.fromFile(File(path))
                            putExtra(Intent.EXTRA_STREAM, shareUri)
                            // The application context has no task, so NEW_TASK is required.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    )
                } else {
                    // A null path means the image was not saved.
                    s_2.p1(getAppContext3(), R.string.share_wifi_error, 0, 4)
                }
            }
            dialog.updateStoredPassword()
        } else {
            s_2.p1(getAppContext3(), R.string.toast_password_not_match, 0, 4)
        }
    }
}
