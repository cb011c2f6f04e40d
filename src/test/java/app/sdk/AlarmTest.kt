/*
 * Robolectric tests of alarm booking, read back from the shadow AlarmManager. A broadcast for
 * request 999 must book the next 999 alarm about 8 hours ahead. A named scheduler must book again
 * after it fires and stop delivering once cancelled.
 */
package app.sdk

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import app.alarm.AlarmSchedulerCache
import app.wifi.util.AlarmConstants
import com.lornezo.wifi.aide.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The 999 alarm books the next one 8 h on; AlarmScheduler repeats and cancels. */
@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = resetSdk()
    private val am = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private fun alarm999() = bookedAlarm(am, AlarmConstants.alarmTaskAction, "requestId", 999)

    @Test
    fun alarm999RunsTaskAndBooksNext() {
        val now = System.currentTimeMillis()
        app.sendBroadcast(Intent(AlarmConstants.alarmTaskAction).setPackage(app.packageName).putExtra("requestId", 999))
        await { alarm999() != null }
        // Eight hours is 28,800,000 ms; the range allows 100 s either way for the time that passes
        // before the booking is made.
        assertTrue(alarm999()!!.triggerAtTime - now in 28_700_000L..28_900_000L)
    }

    @Test
    fun schedulerRepeatsUntilCancelled() {
        val fired = ArrayList<Int>()
        val scheduler = AlarmSchedulerCache.getInstance(app).getScheduler("test")
        scheduler.scheduleRepeat(7, 1000L, 60_000L, false) { fired.add(it) }
        val action = app.packageName + ".commerce.action.alarm.test"
        val first = bookedAlarm(am, action)!!
        first.operation!!.send()
        await { fired == listOf(7) }
        val again = bookedAlarm(am, action)!!
        assertTrue(again.triggerAtTime > first.triggerAtTime)
        scheduler.cancel(7)
        again.operation!!.send()
        // Awaiting true gives queued work one pass, so the cancelled alarm's delivery has had its
        // chance to run before the check below.
        await { true }
        assertEquals(listOf(7), fired)
    }
}
