/*
 * Abstract analytics event with a settable value, where subclasses implement report(Context) and
 * both no-argument forms delegate to it.
 */
package app.analytics.base

import android.content.Context
import app.wifi.util.getAppContext

/**
 * Base of the analytics events: the no-argument forms report with the application context.
 */
abstract class BaseEvent {
    /** Free value some callers set; sent as the event's result. */
    abstract var value: String

    abstract fun report(context: Context?)

    fun report() = report(getAppContext())

    /**
     * send is another name for report() and adds no behavior of its own.
     */
    fun send() = report()
}
