/*
 * Handles the loading screen: for an IdpList request it fetches the available identity providers,
 * pre-downloads their icons, then opens the next screen. The fetch and download run as one chain
 * held by the base presenter's disposables, so a retry restarts it from the provider fetch. A
 * VPN-blocked request still moves on, while other errors are shown with a retry.
 */
package ru.obretec.mobile.ebs.presentation.loading

import android.content.Context
import moxy.InjectViewState
import ru.obretec.ebs.core.api.expanse.exception.RequestBlockedByVPNException
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.mobile.ebs.ext.preDownloadIcons
import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.model.entity.loading.LoadingRequest
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

@InjectViewState
class LoadingPresenter(
    private val registrationInteractor: IRegistrationInteractor,
    private val router: AppRouter,
    private val errorHandler: IErrorHandlerV2,
    private val context: Context
) : BasePresenter<LoadingView>() {

    private fun navigateNext() {
        router.openNextScreen()
    }

    private fun preDownloadIdpIcons() {
        addDisposable(
            registrationInteractor.getAvailableIdps()
                .flatMapCompletable(::applyIconsDownload)
                .subscribe(::navigateNext, ::acceptIconsError)
        )
    }

    /**
     * Maps each provider to its idpImageLink and turns the download into the Completable that
     * gates navigation.
     */
    private fun applyIconsDownload(idps: List<AuthIdentityProviderModel>) = context.preDownloadIcons(idps.map { it.idpImageLink })

    private fun acceptIconsError(throwable: Throwable) {
        // VPN blocking is not treated as a failure, so the next screen opens without waiting for
        // icons.
        if (throwable is RequestBlockedByVPNException) {
            navigateNext()
        } else {
            viewState.showErrorInfo(
                errorInfo = errorHandler.getErrorInfo(throwable),
                exceptionLog = throwable.toExceptionLog(),
                retryAction = ::preDownloadIdpIcons
            )
        }
    }

    fun handleLoadingRequest(loadingRequest: LoadingRequest) {
        // Other request types are ignored.
        if (loadingRequest == LoadingRequest.IdpList) {
            preDownloadIdpIcons()
        }
    }
}
