package app.base.ui

import androidx.activity.OnBackPressedCallback

/**
 * BackPressCallback: Callback that handles onBackPressed in fragment
 */
class BackPressCallback(
    val owner: BaseFragment<*>,
    isEnabled: Boolean
) : OnBackPressedCallback(isEnabled) {

    /**
     * Forwards to the fragment's onBackPressed, whose base version does nothing.
     */
    override fun handleOnBackPressed() { owner.onBackPressed() }
}
