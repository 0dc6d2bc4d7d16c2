/*
 * Drives a developer settings screen. On first attach it loads a registration status into the
 * view, hands it the flavor list and selects the current flavor. Each action method subscribes to
 * an interactor or build config Completable and reports the outcome through a one-off message.
 * Every subscription is passed to addDisposable.
 */
package ru.obretec.mobile.ebs.presentation.dev

import io.reactivex.Completable
import moxy.InjectViewState
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.dev.FlavorType
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class DevMpSettingsPresenter(
    private val router: AppRouter,
    private val devInteractor: IDevInteractor,
    private val resourceManager: IResourceManager,
    private val buildConfigProvider: IBuildConfigProvider
) : BasePresenter<DevMpSettingsView>() {

    override fun onFirstViewAttach() {
        // doFinally calls printState whether the status load succeeds or fails. A failure shows
        // the generic error message instead of calling initState.
        devInteractor.getRegistrationStatus()
            .doFinally { devInteractor.printState() }
            .subscribe({ viewState.initState(it) }, { viewState.showMessage(resourceManager.getString(R.string.dev_error_message)) })
            .let(::addDisposable)
        viewState.setAvailableFlavors(FlavorType.all)
        // indexOf yields -1 when the current flavor is absent from FlavorType.all, and the view
        // receives that -1 unchanged.
        viewState.setCurrentFlavorPosition(FlavorType.all.indexOf(buildConfigProvider.flavorType))
    }

    fun clearMapCache() {
        // The error message is shown in doOnError. The empty onError lambda in subscribe still
        // matters: without it, RxJava would route the error to its global error handler as not
        // implemented.
        devInteractor.exportSettings()
            .doOnComplete { devInteractor.printState() }
            .doOnError {
                viewState.showMessage(resourceManager.getString(R.string.dev_error_message))
            }
            .subscribe({ viewState.showMessage(resourceManager.getString(R.string.dev_mp_message_map_cache_cleared)) }, {})
            .let(::addDisposable)
    }

    /**
     * This follows the same pattern as clearMapCache, with enableDemoMode as the work and the
     * stories message on completion.
     */
    fun clearStoriesCache() {
        devInteractor.enableDemoMode()
            .doOnComplete { devInteractor.printState() }
            .doOnError {
                viewState.showMessage(resourceManager.getString(R.string.dev_error_message))
            }
            .subscribe({ viewState.showMessage(resourceManager.getString(R.string.dev_mp_message_stories_cache_cleared)) }, {})
            .let(::addDisposable)
    }

    /**
     * This follows the same pattern, with clearSessionData as the work and the user cache message
     * on completion.
     */
    fun clearUserCache() {
        devInteractor.clearSessionData()
            .doOnComplete { devInteractor.printState() }
            .doOnError {
                viewState.showMessage(resourceManager.getString(R.string.dev_error_message))
            }
            .subscribe({ viewState.showMessage(resourceManager.getString(R.string.dev_mp_message_user_cache_cleared)) }, {})
            .let(::addDisposable)
    }

    fun goBack() {
        router.back()
    }

    fun setFlavor(flavorName: String) {
        // Choosing the flavor that is already current does nothing; the names are compared through
        // toString.
        if (flavorName != buildConfigProvider.flavorType.toString()) {
            val newFlavor = FlavorType.valueOf(flavorName)
            // defer delays calling importSettings until setFlavor has completed. Without it,
            // importSettings would be invoked while the chain is built, before the flavor changes.
            // An error from either step shows the error message.
            buildConfigProvider.setFlavor(newFlavor)
                .andThen(Completable.defer { devInteractor.importSettings() })
                .subscribe({
                    viewState.showMessage(resourceManager.getString(R.string.dev_success_message))
                }, {
                    viewState.showMessage(resourceManager.getString(R.string.dev_error_message))
                })
                .let(::addDisposable)
        }
    }

    fun setRootAvailable(rootAvailable: Boolean) {
        // The switch value is passed to setLogEnabled. Success shows the success message, and
        // errors are handled in doOnError as above.
        devInteractor.setLogEnabled(rootAvailable)
            .doOnError {
                viewState.showMessage(resourceManager.getString(R.string.dev_error_message))
            }
            .subscribe({
                viewState.showMessage(resourceManager.getString(R.string.dev_success_message))
            }, {})
            .let(::addDisposable)
    }
}
