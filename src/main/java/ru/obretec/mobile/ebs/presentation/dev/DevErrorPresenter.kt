/*
 * Turns throwables into error info and shows it on the view. The error handler is picked by a
 * registration flag, and setRegistrationMode must be called before showError for the choice to
 * take effect.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.InjectViewState

import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.presentation.error.IRegistrationErrorHandler

@InjectViewState
class DevErrorPresenter(
    private val router: AppRouter,
    private val devInteractor: IDevInteractor,
    private val baseErrorHandler: IErrorHandlerV2,
    private val registrationHandler: IRegistrationErrorHandler
) : BasePresenter<DevErrorView>() {

    private var registrationMode: Boolean = false
    /**
     * Starts as the base handler, so showError works even if setRegistrationMode is never called.
     */
    private var errorHandler: IErrorHandlerV2 = baseErrorHandler

    fun setRegistrationMode(enabled: Boolean) {
        registrationMode = enabled
        errorHandler = if (registrationMode) {
            registrationHandler
        } else {
            baseErrorHandler
        }
    }

    fun showError(error: Throwable) {
        // The flag is passed on as the third argument, in addition to deciding which handler is
        // used.
        val errorInfo = errorHandler.toErrorInfo(error, false, registrationMode)
        // Only two arguments are given, so the remaining parameters take the defaults declared by
        // the view interface.
        viewState.showErrorInfo(errorInfo, null)
    }

}
