/*
 * Runs the SIM watch on the app's real component, faking SIM changes through Robolectric's
 * SubscriptionManager shadow. insertSim replaces the active subscription list with one SIM in slot
 * 0 and sends SIM_STATE_CHANGED. It then idles the main looper so that receivers run before it
 * returns. Reports flow through AntivirusInteractor's observeMonitors stream into the reported
 * queue. One test checks that a new SIM id in the slot is reported and that a second stop fails.
 * The other checks that the watch refuses to start without READ_PHONE_STATE and never reaches the
 * SDK.
 */
package ru.obretec.mobile.ebs.domain.kaspersky

import android.Manifest
import android.content.Intent
import android.telephony.SubscriptionManager
import dagger.Lazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import ru.obretec.ebs.common.storage.base.StringInMemoryKeyStorage
import ru.obretec.mobile.ebs.domain.antivirus.dev.AntivirusDevProcessor
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.simWatch.SimWatchInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.exception.DeviceReputationException
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.AntivirusInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.repository.AntivirusRepository
import ru.obretec.mobile.ebs.ext.appComponent
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The SIM watch through the app's interactor: the SIM present at the start is known; another one
 * put in its slot is reported to the antivirus interactor.
 */
@RunWith(RobolectricTestRunner::class)
class SimWatchTest {
    private val app = RuntimeEnvironment.getApplication()
    private val component = appComponent(app)
    private val storage = StringInMemoryKeyStorage()
    private val sdk = SdkBehindLicence()
    private val repository = AntivirusRepository(storage, AntivirusDevProcessor(Lazy { storage }), sdk)
    private val interactor = AntivirusInteractor(sdk, TestSchedulers, repository, component.getAppInteractor(), component.getAppStateRepository())
    /**
     * Subscribed at construction, so a report made as soon as the watch starts is still caught.
     */
    private val reported = LinkedBlockingQueue<Exception>().also { queue ->
        interactor.observeMonitors().subscribe { queue.add(it) }
    }
    private val simWatch = SimWatchInteractor(app, sdk, component.getPermissionManager(), TestSchedulers,
        component.getAppRepository(), interactor, repository)

    private fun insertSim(id: Int) {
        val subscriptions = app.getSystemService(SubscriptionManager::class.java)
        shadowOf(subscriptions).setActiveSubscriptionInfoList(
            listOf(SubscriptionInfoBuilder.newBuilder().setId(id).setSimSlotIndex(0).buildSubscriptionInfo())
        )
        app.sendBroadcast(Intent("android.intent.action.SIM_STATE_CHANGED"))
        // Broadcasts are delivered on the main looper, so it is idled to run the receivers before
        // insertSim returns.
        shadowOf(app.mainLooper).idle()
    }

    @Test
    fun anotherSimInTheSlotIsReported() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // The first SIM is in place before the watch starts, so it counts as the known one.
        insertSim(1)
        simWatch.startSimWatch().blockingAwait()
        try {
            // Half a second without a report shows that the known SIM is not reported.
            assertNull(reported.poll(500, TimeUnit.MILLISECONDS))
            insertSim(2)
            assertEquals(DeviceReputationException.SimWatchCheckCurrentSimIdsAssertWhitelistException, reported.poll(5, TimeUnit.SECONDS))
        } finally {
            // Stopped in finally, so the watch does not outlive a failed assertion.
            simWatch.stopSimWatch().blockingAwait()
        }
        // A second stop, with the watch already stopped, fails with the not-started error.
        simWatch.stopSimWatch().test().assertError(DeviceReputationException.SimWatchNotStartedException)
    }

    @Test
    fun withoutThePhoneStatePermissionTheWatchDoesNotStart() {
        simWatch.startSimWatch().test().assertError(DeviceReputationException.SimWatchPermissionException)
        // The permission check comes before the SDK is asked for the antivirus, so starts stays at
        // zero.
        assertEquals(0, sdk.starts)
    }
}
