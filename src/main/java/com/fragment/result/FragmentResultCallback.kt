/*
 * Pairs an owning fragment's hash code and an accepted result type with a handler that takes the
 * result code and data.
 */
package com.fragment.result

import java.lang.reflect.Type

/**
 * A fragment waiting for results of one [type]; [owner] is the hashCode of that fragment.
 */
abstract class FragmentResultCallback(val owner: Int) {
    abstract val type: Type

    abstract fun onResult(code: Int, data: Any?)
}
