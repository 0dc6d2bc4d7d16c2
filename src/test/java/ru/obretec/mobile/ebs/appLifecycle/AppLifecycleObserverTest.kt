/*
 * Calls lifecycle callbacks directly on AppLifecycleObserver and FragmentLifecycleObserver, with
 * no activity running. It checks the modes the app observer emits and that fragment events reach
 * every listener.
 */
package ru.obretec.mobile.ebs.appLifecycle

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.obretec.ebs.core.api.app.appLifecycle.AppLifecycleMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLifecycleObserverTest {

    @Test
    fun reportsModesAndTheFirstActivity() {
        val observer = AppLifecycleObserver()
        // Subscribing before the callbacks captures every emission from the calls that follow.
        val events = observer.getStateObservable().test()
        val first = Activity()
        val second = Activity()

        // The first pre-created activity is marked first and the second is not, giving [true,
        // false].
        observer.onActivityPreCreated(first, null)
        observer.onActivityPreCreated(second, null)
        observer.onEnterBackground()
        assertFalse(observer.isForeground())
        observer.onEnterForeground()
        // Destroying both activities must produce exactly one Destroyed in the expected list.
        observer.onActivityDestroyed(second)
        observer.onActivityDestroyed(first)

        val values = events.values()
        assertEquals(listOf(true, false), values.filterIsInstance<AppLifecycleMode.OnActivityPreCreated>().map { it.isFirstActivity })
        assertEquals(
            listOf(AppLifecycleMode.Background, AppLifecycleMode.Foreground, AppLifecycleMode.Destroyed),
            values.filter { it !is AppLifecycleMode.OnActivityPreCreated }
        )
    }

    @Test
    fun fragmentEventsReachEveryListener() {
        val observer = FragmentLifecycleObserver()
        val seen = mutableListOf<String>()
        // Two listeners are registered, numbered 0 and 1.
        repeat(2) { n ->
            observer.addListener(object : IFragmentLifecycleListener {
                override fun notifyVisibilityChanged(fragment: Fragment, visible: Boolean) { seen += "$n:$visible" }
                override fun notifyFragmentChanged(fragment: Fragment) { seen += "$n:changed" }
            })
        }

        observer.notifyVisibilityChanged(Fragment(), true)
        observer.notifyFragmentChanged(Fragment())

        // Each event reaches both listeners in registration order before the next event is
        // delivered.
        assertEquals(listOf("0:true", "1:true", "0:changed", "1:changed"), seen)
    }
}
