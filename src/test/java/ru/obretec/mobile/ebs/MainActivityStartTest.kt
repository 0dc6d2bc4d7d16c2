/*
 * Starts MainActivity with the app's own Application and idles the main looper. It then checks
 * that the activity is resumed with exactly one fragment, the antivirus screen, in the container,
 * holding a default AntivirusDto.
 */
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
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.AntivirusDto
import ru.obretec.mobile.ebs.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    /**
     * The presenter's first command reaches the navigator: the antivirus screen, with its default
     * data (a scan, no next screen), is the one screen in the container.
     */
    @Test
    fun appStartsOnTheAntivirusScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // setup() drives create, start and resume. Idling then runs the main-thread messages
        // posted during them, including the first navigation.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertTrue(activity.application is App)
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)

        val fragments = activity.supportFragmentManager.fragments
        assertEquals(1, fragments.size)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!
        // screenData reads the DTO from the fragment's arguments. It must equal a
        // default-constructed AntivirusDto.
        assertEquals(AntivirusDto(), screen.arguments.screenData())
        assertTrue(screen.isResumed)
    }
}
