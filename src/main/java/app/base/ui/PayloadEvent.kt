package app.base.ui

/**
 * Carries payload next to the code and data handed to the superclass.
 */
class PayloadEvent(
    flags: Int,
    @JvmField val payload: Any?,
    code: Int,
    data: Any?
) : com.fragment.result.ResultEvent<Pair<Int, Any?>>(code, data)
