package ru.obretec.ebs.core.api.app.appLifecycle

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * App modes and per-activity events, sent on one stream by IAppLifecycle.
 * Activities are held weakly, so a late subscriber does not keep a destroyed one alive.
 */
sealed class AppLifecycleMode {
    object Foreground : AppLifecycleMode()
    object Background : AppLifecycleMode()

    /**
     * The last activity has been destroyed.
     */
    object Destroyed : AppLifecycleMode()

    class OnActivityPreCreated(
        val activity: WeakReference<Activity>,
        val isFirstActivity: Boolean
    ) : AppLifecycleMode()

    class OnActivityPreResumed(val activity: WeakReference<Activity>) : AppLifecycleMode()
}
