/*
 * Holds pending results and registered callbacks in two shared queues. Results are delivered when
 * a fragment holding a matching callback resumes.
 */
package com.fragment.result

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.concurrent.LinkedBlockingDeque

/**
 * Results put by one fragment wait in [results] until a fragment holding a callback of the same
 * type resumes; [lifecycleCallbacks] is registered on the activity's FragmentManager.
 */
object FragmentResultManager {
    val results = LinkedBlockingDeque<ResultEvent<*>>()
    val callbacks = LinkedBlockingDeque<FragmentResultCallback>()

    val lifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            // Iterates over a snapshot so events can be removed during the loop. Each event goes
            // to the first callback whose owner hash and type both match. Events without a match
            // stay queued for a later resume.
            for (event in results.toList()) {
                val callback = callbacks.firstOrNull { it.owner == f.hashCode() && it.type == event.type } ?: continue
                results.remove(event)
                callback.onResult(event.code, event.data)
            }
        }
    }
}
