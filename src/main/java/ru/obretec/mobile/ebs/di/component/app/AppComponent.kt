package ru.obretec.mobile.ebs.di.component.app

import com.github.terrakok.cicerone.NavigatorHolder
import dagger.Component
import ru.obretec.ebs.security.permission.IPermissionManager
import ru.obretec.mobile.ebs.di.component.core.CoreComponent
import ru.obretec.mobile.ebs.di.module.app.AppModule
import ru.obretec.mobile.ebs.di.scope.app.AppScope
import ru.obretec.mobile.ebs.ui.main.MainActivity

/**
 * The app's graph over CoreComponent. Its provision methods serve the dependent components.
 */
@AppScope
@Component(dependencies = [CoreComponent::class], modules = [AppModule::class])
interface AppComponent {
    fun getNavigatorHolder(): NavigatorHolder
    fun getPermissionManager(): IPermissionManager

    fun inject(activity: MainActivity)
}
