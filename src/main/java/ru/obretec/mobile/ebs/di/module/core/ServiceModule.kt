/*
 * Each binding here is unscoped, so Dagger runs the method on every request and each caller gets a
 * new manager. The network, permission and resource managers all wrap the injected Context.
 */
package ru.obretec.mobile.ebs.di.module.core

import android.content.Context
import dagger.Module
import dagger.Provides
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.SchedulersProvider
import ru.obretec.ebs.common.network.INetworkManager
import ru.obretec.ebs.common.network.NetworkManager
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.common.storage.api.ResourceManager
import ru.obretec.ebs.security.permission.IPermissionManager
import ru.obretec.ebs.security.permission.PermissionManager

/**
 * DI-модуль системных сервисов: сеть, разрешения, ресурсы и планировщики Rx.
 */
@Module
class ServiceModule {
    /**
     * Whatever Context the graph binds goes straight into the manager; this module does not choose
     * between an application and an activity context.
     */
    @Provides
    fun provideNetworkManager(context: Context): INetworkManager = NetworkManager(context)

    @Provides
    fun providePermissionManager(context: Context): IPermissionManager = PermissionManager(context)

    @Provides
    fun provideResourceManager(context: Context): IResourceManager = ResourceManager(context)

    /**
     * Unlike the other three managers, the schedulers provider needs no Context and is built with
     * no arguments.
     */
    @Provides
    fun provideSchedulersProvider(): ISchedulersProvider = SchedulersProvider()
}
