/*
 * One shared single-thread executor: jobs run one at a time, in the order they were submitted.
 */
package common.thread

import java.util.concurrent.Executors

/** Background executor for short jobs (alarm handling). */
object ThreadExecutor {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(block: () -> Unit) {
        executor.execute(block)
    }
}
