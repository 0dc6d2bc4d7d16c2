/*
 * Checks ProgressBarWithMessage's delayed hide: show() must cancel a pending hide, and an
 * uncancelled hide must leave the view GONE once a second of main-looper time has passed.
 */
package ru.obretec.ebs.core.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.ebs.core.ui.view.ProgressBarWithMessage

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreViewsTest {

    @Test
    fun showingAgainCancelsADelayedHide() {
        // Attached, since a detached view runs no posted actions.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val progress = ProgressBarWithMessage(activity).also(activity::setContentView)
        progress.hideWithDelay()
        progress.show()
        // idleFor moves the paused main looper's clock forward and runs every posted action due
        // within that second. The view is still VISIBLE here, so the hide posted before show() was
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, progress.visibility)

        progress.hideWithDelay()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, progress.visibility)
    }
}
