package ru.obretec.mobile.ebs

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import ru.obretec.ebs.core_logging.interactor.metrics.MetricsBroadcastReceiver
import ru.obretec.ebs.core_logging.interactor.metrics.MetricsBroadcastReceiver_MembersInjector
import ru.obretec.ebs.core.ui.base.IBaseApp
import ru.obretec.mobile.ebs.di.component.app.AppComponent
import ru.obretec.mobile.ebs.di.component.app.DaggerAppComponent
import ru.obretec.mobile.ebs.di.component.core.CoreComponent
import ru.obretec.mobile.ebs.di.component.core.DaggerCoreComponent
import ru.obretec.mobile.ebs.di.module.core.CoreModule

/**
 * Creates the DI graph's root and registers the app lifecycle observer.
 */
class App : Application(), IBaseApp, HasAndroidInjector {

    lateinit var coreComponent: CoreComponent
        private set

    lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        coreComponent = DaggerCoreComponent.builder().coreModule(CoreModule(this)).build()
        appComponent = DaggerAppComponent.builder().coreComponent(coreComponent).build()

        val appLifecycle = coreComponent.getAppLifecycle()
        registerActivityLifecycleCallbacks(appLifecycle)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycle)
        // Metrics follow the app's lifecycle from its start: timed sends, a flush in background.
        appComponent.getAnalyticsInteractor()
    }

    /**
     * dagger-android injects one class here: the receiver of the metrics alarm.
     */
    override fun androidInjector(): AndroidInjector<Any> = AndroidInjector { target ->
        if (target is MetricsBroadcastReceiver) {
            MetricsBroadcastReceiver_MembersInjector.injectMetricsInteractor(target, appComponent.getMetricsInteractor())
        }
    }
}
