package app.wifispeed

import androidx.lifecycle.Observer

/**
 * Lets a plain lambda, such as SpeedStateHandler, be registered as an Observer.
 * Two adapters of one lambda are equal, so removeObserver(ObserverAdapter(f)) removes it.
 */
class ObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T?) {
        function(value as T)
    }

    override fun equals(other: Any?) = other is ObserverAdapter<*> && other.function == function

    override fun hashCode() = function.hashCode()
}
