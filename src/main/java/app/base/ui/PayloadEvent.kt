package app.base.ui

/**
 * Carries payload next to the comp and data handed to the superclass.
 */
class PayloadEvent(
    flags: Int,
    @JvmField val payload: Any?,
    comp: Int,
    data: Any?
) : com.fragment.result.ResultEvent<Pair<Int, Any?>>(comp, data)
