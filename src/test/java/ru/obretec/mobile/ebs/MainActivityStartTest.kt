package ru.obretec.mobile.ebs

import android.os.Looper
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.mobile.ebs.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @Test
    fun appStartsToMainActivity() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().application is App)
        assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
    }
}
