/*
 * Reads the request code from a fragment's argument Bundle.
 */
package app.base.ui

import android.os.Bundle

/**
 * The result arguments a fragment was opened with ("ResultArgsRequestCode", "resultArgsRecipientId").
 */
class FragmentArgs(private val arguments: Bundle?) {
    /**
     * A null Bundle and a missing key both give -1.
     */
    fun requestCode(): Int = arguments?.getInt("ResultArgsRequestCode", -1) ?: -1

    /** The key a result is sent under: the request code the caller checks. */
    fun resultKey(): Int = requestCode()
}
