package ru.obretec.mobile.ebs.di.component.dev

import ru.obretec.mobile.ebs.di.component.app.AppComponent
import ru.obretec.mobile.ebs.di.component.user.DaggerUserPresentComponent
import ru.obretec.mobile.ebs.di.component.user.UserPresentComponent

/**
 * Holds the graphs that live shorter than the app: the dev menu's, built on first use and
 * dropped when its activity finishes.
 */
class ComponentManager(private val appComponent: AppComponent) {

    private var devComponent: DevComponent? = null

    fun devComponent(): DevComponent =
        devComponent ?: DaggerDevComponent.builder().appComponent(appComponent).build().also { devComponent = it }

    fun releaseDevComponent() {
        devComponent = null
    }

    // The signed-in user's screens and widgets (services area), built on first use.
    private var userPresentComponent: UserPresentComponent? = null

    fun userPresentComponent(): UserPresentComponent =
        userPresentComponent ?: DaggerUserPresentComponent.builder().appComponent(appComponent).build()
            .also { userPresentComponent = it }
}
