/*
 * Default window size and dim for dialog fragments, which subclasses override as read-only
 * properties that are computed on each read.
 */
package app.ui.dialog

import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * Window size and dim of BaseBindingDialogFragment; Kotlin subclasses override them as properties.
 */
abstract class SizedDialogFragment : DialogFragment() {
    /**
     * Override to size the window; the default wraps its content.
     */
    open val width: Int
        get() = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * Works like width: WRAP_CONTENT unless a subclass returns a pixel size or MATCH_PARENT.
     */
    open val height: Int
        get() = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * Fraction of dimming behind the dialog, from 0 (none) to 1 (opaque).
     */
    open val dimAmount: Float
        get() = 0.2f
}
