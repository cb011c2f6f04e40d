/*
 * Robolectric tests of the statistics store. Launching the splash screen must leave a start-app
 * event row in statistic_entry even though the upload host points at the loopback address. Firing
 * the booked statistics alarm must upload and book the next alarm about 8 hours later.
 */
package app.sdk

import android.app.AlarmManager
import android.content.Context
import app.statistic.StatisticConfig
import app.statistic.StatisticManager
import com.lornezo.wifi.aide.activity.SplashActivity
import com.lornezo.wifi.aide.await
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Events are stored in statistic_entry; the alarm runs the periodic upload and re-books it. */
@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = resetSdk()

    private fun rows(): List<String> {
        // Waiting on an empty task on the manager's executor lets stores queued ahead of it run
        // before the table is read.
        StatisticManager.getInstance().executor.submit {}.get()
        val c = StatisticManager.getInstance().database.openHelper.readableDatabase
            .query("SELECT entry_data FROM statistic_entry")
        // generateSequence stops at the first null, which comes when moveToNext fails, and use
        // closes the cursor afterwards.
        return c.use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
    }

    @Test
    fun splashEventsAreStoredAndKeptWhenUploadFails() {
        StatisticConfig.getInstance().apiHost = "127.0.0.1"
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val rows = rows()
        assertTrue(rows.toString(), rows.any { it.contains("\"op\":\"t000_start_app\"") })
    }

    @Test
    fun alarmRunsPeriodicUploadAndBooksNextIn8Hours() {
        val am = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val booked = bookedAlarm(am, "com.fs.statistic.action.")!!
        val before = System.currentTimeMillis()
        booked.operation!!.send()
        await { StatisticConfig.getInstance().getLastUploadTime(app) >= before }
        val next = bookedAlarm(am, "com.fs.statistic.action.")!!
        // Same 8-hour window as in AlarmTest: 28,800,000 ms, give or take 100 s.
        assertTrue(next.triggerAtTime - before in 28_700_000L..28_900_000L)
    }
}
