package ru.obretec.mobile.ebs.domain.kaspersky.interactor

import io.reactivex.Completable
import io.reactivex.Observable

import ru.obretec.mobile.ebs.domain.kaspersky.exception.DeviceReputationException
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.terrakok.cicerone.android.support.SupportAppScreen

interface IAntivirusInteractor {
    fun isAvailable(): Boolean
    fun isActive(): Boolean
    fun isLicensed(): Boolean
    fun isEnabled(): Boolean
    /**
     * Defaults to false unless an implementation overrides it.
     */
    fun isPending(): Boolean = false
    fun setState(state: AntivirusState)
    fun getState(): AntivirusState
    fun clearData(): Completable
    fun updateAntivirus(): Completable
    fun reset()
    fun startProtection(): Completable
    fun setProtectionEnabled(enabled: Boolean)
    fun observeThreats(): Observable<AntivirusState>
    fun observeMonitors(): Observable<Exception>
    fun reportError(exception: Exception)

    /**
     * Only the SIM whitelist exception leads to clearing data, resetting and replacing the root
     * screen. If clearing fails, the reset and root screen replacement still happen. onError is called
     * only for other exceptions.
     */
    fun handleAntivirusError(
            exception: Exception,
            errorHandler: IErrorHandlerV2,
            appRouter: AppRouter,
            nextScreenAfterLogout: SupportAppScreen,
            onError: () -> Unit
    ) {
        if (exception == DeviceReputationException.SimWatchCheckCurrentSimIdsAssertWhitelistException) {
            clearData().onErrorComplete().subscribe {
                reset()
                appRouter.newRootScreen(nextScreenAfterLogout)
            }
        } else {
            onError()
        }
    }
}
