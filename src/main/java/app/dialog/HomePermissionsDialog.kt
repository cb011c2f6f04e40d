/*
 * Asks the user to grant permissions, showing a tip row for each requested permission that is
 * still missing. permissionFlags picks which tips may appear. onViewCreated hides tips that were
 * not requested or are already granted. The button dismisses the dialog before running the
 * optional confirm callback. permissionFlags is read only in onViewCreated, so it must be set
 * before the view is created.
 */
package app.dialog

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.DialogHomePermissionsBinding
import app.ui.dialog.BaseBindingDialogFragment
import app.wifi.util.isPermissionGranted
import com.lornezo.wifi.aide.R

class HomePermissionsDialog : BaseBindingDialogFragment<DialogHomePermissionsBinding>() {

    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val height: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override val dimAmount: Float
        get() = 0.5f

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogHomePermissionsBinding {
        val view = inflater.inflate(R.layout.dialog_home_permissions, container, false)
        // Binds each required view in turn; the id of the first missing one is reported
        var missingId = R.id.permissionButton
        val permissionButton = view.findViewById<Button>(R.id.permissionButton)
        if (permissionButton != null) {
            missingId = R.id.flTip1
            val flTip1 = view.findViewById<FrameLayout>(R.id.flTip1)
            if (flTip1 != null) {
                missingId = R.id.flTip2
                val flTip2 = view.findViewById<FrameLayout>(R.id.flTip2)
                if (flTip2 != null) {
                    missingId = R.id.imageView
                    val imageView = view.findViewById<ImageView>(R.id.imageView)
                    if (imageView != null) {
                        missingId = R.id.title
                        val title = view.findViewById<TextView>(R.id.title)
                        if (title != null) {
                            return DialogHomePermissionsBinding(
                                view as ConstraintLayout,
                                permissionButton,
                                flTip1,
                                flTip2,
                                imageView,
                                title
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Bit 2 shows the storage tip, bit 4 the location tip
    var permissionFlags: Int = 6
    /**
     * Optional; with null the button still dismisses the dialog.
     */
    var onConfirmCallback: ((HomePermissionsDialog) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: the default 6 sets both bits, so both tips may show; 2 keeps only the storage
        // tip and 4 only the location tip; other bits are ignored.
        val hasStorage = (permissionFlags and 2) != 0
        val hasLocation = (permissionFlags and 4) != 0
        // A value with neither bit, such as 0 or 1, would leave no tip to show, so it fails at
        // once with IllegalStateException during view creation.
        if(!hasStorage && !hasLocation){
            throw IllegalStateException("permission type vars error")
        }
        // A requested tip is still hidden when READ_EXTERNAL_STORAGE is already granted, so with
        // both permissions held neither tip row is visible.
        if (!hasStorage) {
            binding.flTip2.visibility = View.GONE
        }else{
            binding.flTip2.visibility =
                if (isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) View.GONE else View.VISIBLE
        }
        if (!hasLocation) {
            binding.flTip1.visibility = View.GONE
        }else{
            // Same rule for location, checked against ACCESS_FINE_LOCATION only.
            binding.flTip1.visibility =
                if (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) View.GONE else View.VISIBLE
        }
        binding.permissionButton.setOnClickListener {
            // dismiss() comes first, so the dialog is already closing when the callback receives
            // it.
            dismiss()
            onConfirmCallback?.invoke(this@HomePermissionsDialog)
        }
    }

}
