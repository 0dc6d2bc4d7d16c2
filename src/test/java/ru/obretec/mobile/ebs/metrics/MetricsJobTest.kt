package ru.obretec.mobile.ebs.metrics

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.core.logging.api.interactor.AuthRequestEvents
import ru.obretec.ebs.core.logging.api.models.InitializationEventCategory
import ru.obretec.ebs.core.logging.api.models.InitializationEventSubcategory
import ru.obretec.ebs.core.logging.api.models.InitializationEventSubcategory2
import ru.obretec.ebs.core.logging.api.models.WebViewEventType
import ru.obretec.ebs.core.logging.api.models.WebViewPrevScreen
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.model.entity.app.flavor.ServerFlavor
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.stub.keystore.AndroidKeyStoreStandIn
import ru.obretec.stub.server.StubServer

/**
 * Events the running app records go to its Room table and on to the metrics service, when the
 * app leaves the foreground or, after it is gone, when its alarm fires.
 */
@RunWith(RobolectricTestRunner::class)
class MetricsJobTest {

    // Any free port, so runs side by side do not collide; the app reads the address from the setting.
    private val server = StubServer.start(0).also { System.setProperty(ServerFlavor.SERVER_URL_PROPERTY, it.url()) }

    init {
        // The user's ids sent with each batch sit in the app's secure storage.
        AndroidKeyStoreStandIn.install()
        setOnline(true)
        // Robolectric starts no content provider by itself: this one tells the app it is in front.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
    }

    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val component = appComponent(controller.get())

    @After
    fun stopServer() = server.close()

    private fun JsonObject.attribute(key: String): String? = getAsJsonArray("attributes")
        .map { it.asJsonObject }.firstOrNull { it["key"].asString == key }
        ?.getAsJsonObject("value")?.get("stringValue")?.asString

    private fun sentNames() = server.metrics.events().map { it.attribute("event_name") }

    /** The sends run on Rx's schedulers; the lifecycle's callbacks on the main looper. */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met; sent: ${sentNames()}")
    }

    @Test
    fun recordedEventsAreSentWhenTheAppGoesToBackground() {
        component.getRequestEventsRecorder().recordRequest(AuthRequestEvents.AuthCode)
        component.getScreenRecorder().apply {
            eventCategory = InitializationEventCategory(InitializationEventSubcategory2.Authorization, InitializationEventSubcategory.NotRegistered)
        }.logWebViewEvent(WebViewEventType.ESIA, WebViewPrevScreen.CBS_AGREEMENT.screenName)
        // Two events are no full batch: nothing goes while the app is in front.
        Thread.sleep(300)
        assertTrue(sentNames().isEmpty())

        controller.pause().stop()
        // With them, what the app's own screens recorded since its start.
        awaitUntil { sentNames().containsAll(listOf("request_auth_code", "webview_esia")) }
        // An earlier test's app may still send its own WebView events here; this app's one carries its category and state.
        assertTrue(server.metrics.events().any {
            it.attribute("event_name") == "webview_esia" && it.attribute("category") == "Authorization" &&
                it.attribute("app_state") == "NOT_REGISTERED"
        })
    }

    @Test
    fun eachEventRecordedInFrontIsSentOnceWithTheDeviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-9")
        val names = (1..120).map { "event_$it" }
        names.forEach { component.getCoreEventsRecorder().recordMessage(it) }
        controller.pause().stop()
        awaitUntil { sentNames().containsAll(names) }
        Thread.sleep(500)
        assertEquals(names.size, server.metrics.events().count { it.attribute("event_name") in names })
        val scopes = server.metrics.batches().flatMap { it.getAsJsonArray("scopes").map { scope -> scope.asJsonObject } }
            .filter { scope -> scope.getAsJsonArray("events").any { it.asJsonObject.attribute("event_name") in names } }
        assertTrue(scopes.all { it.attribute("device_id") == "device-9" })
    }

    @Test
    fun eventsRecordedOfflineWaitAndTheAlarmAfterTheAppIsGoneSendsThem() {
        setOnline(false)
        component.getCoreEventsRecorder().recordMessage("screen_main")
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Thread.sleep(300)
        // An app left by an earlier test in this process may still send its own events here.
        assertFalse("screen_main" in sentNames())

        setOnline(true)
        controller.destroy()
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        awaitUntil { alarms.peekNextScheduledAlarm() != null }
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        awaitUntil { "screen_main" in sentNames() }
    }
}
