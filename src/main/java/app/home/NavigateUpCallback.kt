/*
 * A function object used as a dialog callback: invoking it with the dialog navigates the owning
 * fragment up and does nothing with the dialog.
 */
package app.home

import app.dialog.AntiRubbingTipsDialog
import com.lornezo.wifi.aide.activity.home.AntiRubbingNetFragment

internal class NavigateUpCallback(
    private val owner: AntiRubbingNetFragment,
) : (AntiRubbingTipsDialog) -> Unit {

    /**
     * Dialog callback that ignores the dialog and navigates the fragment up.
     */
    override fun invoke(it: AntiRubbingTipsDialog) {
        owner.navigateUp()
    }
}
