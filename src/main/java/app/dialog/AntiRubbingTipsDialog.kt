/*
 * Shows a one-button tip dialog whose message is set on the instance and whose button hands the
 * dialog to an optional callback. The companion factory shows the dialog, then stores the
 * callback, cancelability and message. inflateBinding builds the view holder by id lookup, and
 * onActivityCreated copies the message into the text view and wires the button. Both the message
 * and the callback are read only in onActivityCreated, so they must be assigned before the
 * fragment reaches that point.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.home.binding.ButtonTextBinding
import app.ui.dialog.BaseBindingDialogFragment
import app.wifi.util.empty
import com.lornezo.wifi.aide.R

class AntiRubbingTipsDialog : BaseBindingDialogFragment<ButtonTextBinding>() {

    companion object {
        /**
         * Returns the same instance it showed; isCancelable true lets the user cancel the dialog
         * with back.
         */
        fun newInstance(
            manager: FragmentManager,
            msg: String,
            onConfirmCallback: ((AntiRubbingTipsDialog) -> Unit)?
        ): AntiRubbingTipsDialog{
            val dialog = AntiRubbingTipsDialog()
            dialog.show(manager)
            dialog.onConfirmCallback = onConfirmCallback
            dialog.isCancelable = true
            dialog.message = msg
            return dialog
        }
    }

    var message: String = String.empty()

    /**
     * Full width, height fitted to content, background dimmed to half.
     */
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
    ): ButtonTextBinding {
        // attachToRoot is false, so container only supplies layout params; the root must be a
        // ConstraintLayout or the cast in the binding throws ClassCastException.
        val view = inflater.inflate(R.layout.dialog_anti_rubbing_tips, container, false)
        // Binds each required view in turn; the id of the first missing one is reported
        var missingId = R.id.button2
        val button2 = view.findViewById<Button>(R.id.button2)
        if (button2 != null) {
            missingId = R.id.tvMsg
            val tvMsg = view.findViewById<TextView>(R.id.tvMsg)
            if (tvMsg != null) {
                missingId = R.id.title
                val title = view.findViewById<TextView>(R.id.title)
                if (title != null) {
                    return ButtonTextBinding(
                        view as ConstraintLayout,
                        button2,
                        tvMsg,
                        title
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * With null the button does nothing; the dialog never dismisses itself here, so closing it is
     * up to the callback.
     */
    var onConfirmCallback: ((AntiRubbingTipsDialog) -> Unit)? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.tvMsg.text = message
        binding.button2.setOnClickListener { onConfirmCallback?.invoke(this) }
    }
}
