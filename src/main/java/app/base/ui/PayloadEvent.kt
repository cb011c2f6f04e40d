package app.base.ui

/**
 * Carries payload next to the comp and data handed to the superclass.
 */
class PayloadEvent(
    flags: Int,
    @JvmField val payload: Any?,
    comp: Int,
    data: Any?
) : e.i.a.d<Pair<Int, Any?>>(comp, data)
