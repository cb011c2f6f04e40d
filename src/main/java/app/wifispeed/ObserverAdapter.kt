package app.wifispeed

import androidx.lifecycle.Observer

/**
 * Lets a plain lambda, such as SpeedStateHandler, be registered as an Observer.
 */
class ObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
