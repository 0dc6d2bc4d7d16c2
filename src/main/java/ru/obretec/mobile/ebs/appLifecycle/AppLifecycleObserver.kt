/*
 * Tracks whether the app is in the foreground, in the background or has lost its last activity,
 * and publishes these modes on one BehaviorSubject together with per-activity pre-create and
 * pre-resume events. A counter raised in onActivityPreCreated and lowered in onActivityDestroyed
 * decides when the first activity appears and when the last one goes. The ON_START and ON_STOP
 * handlers switch between Foreground and Background.
 */
package ru.obretec.mobile.ebs.appLifecycle

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference
import ru.obretec.ebs.core.api.app.appLifecycle.AppLifecycleMode
import ru.obretec.ebs.core.api.app.appLifecycle.IAppLifecycle

class AppLifecycleObserver : IAppLifecycle {
    private var activityCount = 0
    /**
     * BehaviorSubject replays its latest value to each new subscriber, but it starts empty: the
     * mode initializer assigns the field without calling the setter, so Foreground is not emitted
     * at first.
     */
    private val lifecycleSubject = BehaviorSubject.create<AppLifecycleMode>()

    var mode: AppLifecycleMode = AppLifecycleMode.Foreground
        /**
         * Emits on every assignment, even when the new mode equals the current one.
         */
        private set(value) {
            field = value
            lifecycleSubject.onNext(value)
        }

    override fun getStateObservable(): Observable<AppLifecycleMode> {
        return lifecycleSubject
    }

    override fun isForeground(): Boolean {
        return mode == AppLifecycleMode.Foreground
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // After the increment, a count of 1 marks the first activity since the count was last
        // zero.
        activityCount++
        lifecycleSubject.onNext(
            AppLifecycleMode.OnActivityPreCreated(
                WeakReference(activity),
                activityCount == 1
            )
        )
    }

    override fun onActivityPreResumed(activity: Activity) {
        lifecycleSubject.onNext(AppLifecycleMode.OnActivityPreResumed(WeakReference(activity)))
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityCount--
        if (activityCount==0) {
            mode = AppLifecycleMode.Destroyed
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        mode = AppLifecycleMode.Foreground
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        mode = AppLifecycleMode.Background
    }
}
