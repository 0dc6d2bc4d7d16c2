package ru.obretec.mobile.ebs.di.module.app

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import dagger.Module
import dagger.Provides
import ru.obretec.mobile.ebs.di.scope.app.AppScope

/**
 * DI-модуль приложения: навигация и общие сущности уровня приложения.
 */
@Module
class AppModule {
    private val cicerone = Cicerone.create()

    @Provides
    @AppScope
    fun provideRouter(): Router = cicerone.router

    @Provides
    @AppScope
    fun provideNavigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
