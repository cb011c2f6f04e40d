package app.base.ui

/**
 * BackPressCallback: Callback that handles onBackPressed in fragment
 */
class BackPressCallback(
    val factory: BaseFragment<*>,
    isEnabled: Boolean
) : k.a.b(isEnabled) {

    /**
     * Forwards to the fragment's onBackPressed, whose base version does nothing.
     */
    override fun a() { factory.onBackPressed() }
}
