/*
 * On ON_DESTROY, stops observing and removes every FragmentResultManager callback whose owner
 * equals the destroyed source's hashCode. Owners with equal hash codes therefore lose their
 * entries together.
 */
package com.tortator.mortar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fragment.result.FragmentResultManager

class FragmentResultCleaner: LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            // drop the pending requests of the destroyed owner
            FragmentResultManager.callbacks.removeAll { it.owner == source.hashCode() }
        }
    }
}
