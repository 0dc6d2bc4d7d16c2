/*
 * Dagger module that supplies IAppLifecycle, backed by a new AppLifecycleObserver.
 */
package ru.obretec.mobile.ebs.di.module.core

import dagger.Module
import dagger.Provides

import ru.obretec.ebs.core.api.app.appLifecycle.IAppLifecycle
import ru.obretec.mobile.ebs.appLifecycle.AppLifecycleObserver

/**
 * DI-модуль отслеживания состояния жизненного цикла приложения.
 */
@Module
class AppLifecycleModule {

    /**
     * Unscoped, so every request builds a separate observer.
     */
    @Provides
    fun provideAppLifecycle(): IAppLifecycle = AppLifecycleObserver()
}
