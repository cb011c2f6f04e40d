/*
 * Robolectric test of BuyTracker. Starting the SDK must fetch an identity, store userFrom, notify
 * listeners and post one Placeholder on EventBus. It must also record a user_from event in the
 * database and refuse a second start of tracking.
 */
package app.sdk

import app.core.SdkStarter
import app.misc.Placeholder
import app.userinfo.BuyTracker
import app.userinfo.UserInfoListener
import com.cs.bd.buytracker.data.http.model.vrf.UserInfo
import com.lornezo.wifi.aide.await
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tracker.sdk.core.buy.data.local.DatabaseManager

/** BuyTracker asks for the identity, stores it, fans it out; a second start stops early. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = resetSdk()
    /**
     * Filled by onPlaceholder once the test has registered with EventBus.
     */
    private val posted = ArrayList<Placeholder>()

    @Subscribe
    fun onPlaceholder(p: Placeholder) {
        posted.add(p)
    }

    @Test
    fun trackingStoresOrganicIdentityAndNotifies() {
        EventBus.getDefault().register(this)
        ads.debug.DevLog.enabled = true // also runs the logging interceptor's full path
        val heard = ArrayList<UserInfo>()
        SdkStarter.start(app, true)
        val tracker = BuyTracker.Instance.INSTANCE
        tracker.localConfigCallback.registry.addListener(UserInfoListener { heard.add(it) })
        await { heard.isNotEmpty() }
        // Both the stored preference and the delivered UserInfo must carry userFrom -1.
        assertEquals(-1, tracker.sharedStore.preferences.getInt("userFrom", 0))
        assertEquals(-1, heard[0].userFrom)
        assertEquals(1, posted.size)
        await { offMain { DatabaseManager.instance.database.eventInfoDao.loadAll() }.any { it.name == "user_from" } }
        // A second startTracking returns this message instead of tracking again.
        assertEquals("user already tracked", tracker.startTracking())
        // The subscriber and the log flag are undone here because resetSdk clears neither.
        EventBus.getDefault().unregister(this)
        ads.debug.DevLog.enabled = false
    }
}
