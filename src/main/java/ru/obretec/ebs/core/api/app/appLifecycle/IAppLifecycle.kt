package ru.obretec.ebs.core.api.app.appLifecycle

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import io.reactivex.Observable

/**
 * Observes the process lifecycle (foreground/background) and the activity callbacks.
 */
interface IAppLifecycle : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    fun getStateObservable(): Observable<AppLifecycleMode>

    fun isForeground(): Boolean
}
