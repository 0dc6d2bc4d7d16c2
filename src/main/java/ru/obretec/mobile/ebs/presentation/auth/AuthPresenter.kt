/*
 * Drives the authentication screen: on init it sets the router's navigation mode and runs a VPN
 * check, after which the available identity providers are requested and shown. The vpnChecked flag
 * decides whether a repeated checkVpn call goes straight to the loading screen with an IdpList
 * request instead of fetching again. Errors from the provider list are shown with a retry that
 * reruns init, and back presses close authentication.
 */
package ru.obretec.mobile.ebs.presentation.auth

import moxy.InjectViewState
import ru.obretec.ebs.common.network.INetworkManager
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.mobile.ebs.domain.extAgreement.interactor.IExternalAgreementInteractor
import ru.obretec.mobile.ebs.ext.checkVpnOrRun
import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.model.entity.loading.LoadingRequest
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

@InjectViewState
class AuthPresenter(
    private val router: AppRouter,
    private val networkManager: INetworkManager,
    appInteractor: IAppInteractor,
    private val registrationInteractor: IRegistrationInteractor,
    private val externalAgreementInteractor: IExternalAgreementInteractor,
    private val errorHandler: IErrorHandlerV2
) : BaseAuthPresenter<AuthView>(router, appInteractor) {

    /**
     * Set only by the callback passed to checkVpnOrRun; once true, checkVpn navigates to loading
     * instead of checking again.
     */
    private var vpnChecked: Boolean = false

    private fun openLoading() {
        router.navigateToLoading(LoadingRequest.IdpList)
    }

    private fun receiveIdpList() {
        addDisposable(
            registrationInteractor.getAvailableIdps()
                .subscribe(::acceptIdpList, ::acceptIdpListError)
        )
    }

    /**
     * For example, with only an ESIA entry the choice is hidden, with ESIA and another provider it
     * is visible unless an external agreement exists, and an empty list always hides it.
     */
    private fun acceptIdpList(idpList: List<AuthIdentityProviderModel>) {
        // The choice is shown only when there is more than a single ESIA provider
        viewState.setIdpChoiceVisible(
            (idpList.isNotEmpty() && (
                    !(idpList.size == 1 && idpList.first().idp == IdpType.ESIA) && !externalAgreementInteractor.hasExternalAgreement()
                    ))
        )
        // Only the first ESIA entry is shown. With none, showIdentityProvider is not called.
        val esia = idpList.find { it.idp == IdpType.ESIA }
        esia?.let { viewState.showIdentityProvider(it) }
    }

    /**
     * Retry reruns init, so once vpnChecked is true a retry opens the loading screen rather than
     * fetching the list here.
     */
    private fun acceptIdpListError(throwable: Throwable) {
        val errorInfo = errorHandler.getErrorInfo(throwable)
        viewState.showErrorInfo(
            errorInfo = errorInfo,
            exceptionLog = throwable.toExceptionLog(),
            retryAction = ::init
        )
    }

    fun checkVpn() {
        if (vpnChecked) {
            openLoading()
        } else {
            vpnChecked = false
            checkVpnOrRun(
                networkManager,
                router,
                { vpnChecked = true },
                ::receiveIdpList
            )
        }
    }

    fun isVpnChecked(): Boolean {
        return vpnChecked
    }

    /**
     * checkVpn comes after the navigation mode is set, since it may navigate to the loading
     * screen.
     */
    override fun init() {
        super.init()
        router.setNavigationMode(1)
        checkVpn()
    }

    override fun onBackPressed() {
        closeAuth()
    }
}
