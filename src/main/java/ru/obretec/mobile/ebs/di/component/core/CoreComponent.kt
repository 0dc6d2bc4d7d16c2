/*
 * Singleton Dagger component built from the core, service and app lifecycle modules. Only the
 * bindings named here as provision methods are visible to components that depend on it or to
 * direct callers; other bindings in its modules stay internal.
 */
package ru.obretec.mobile.ebs.di.component.core

import android.content.Context
import com.google.gson.Gson
import dagger.Component
import javax.inject.Singleton
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.network.INetworkManager
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.app.appLifecycle.IAppLifecycle
import ru.obretec.ebs.security.permission.IPermissionManager
import ru.obretec.mobile.ebs.di.module.core.AppLifecycleModule
import ru.obretec.mobile.ebs.di.module.core.CoreModule
import ru.obretec.mobile.ebs.di.module.core.ServiceModule

@Singleton
@Component(modules = [CoreModule::class, ServiceModule::class, AppLifecycleModule::class])
interface CoreComponent {
    fun getContext(): Context
    fun getResourceManager(): IResourceManager
    /**
     * Returns the unqualified Gson binding, which is separate from any Gson marked with
     * CoreGsonQualifier.
     */
    fun getGson(): Gson
    fun getSchedulersProvider(): ISchedulersProvider
    fun getPermissionManager(): IPermissionManager
    fun getNetworkManager(): INetworkManager
    /**
     * Every method here must have a matching binding in the three modules or the component will
     * not compile.
     */
    fun getAppLifecycle(): IAppLifecycle
}
