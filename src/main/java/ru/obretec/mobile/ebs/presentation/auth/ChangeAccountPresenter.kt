package ru.obretec.mobile.ebs.presentation.auth

import moxy.InjectViewState
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

/**
 * Signing in under another account: the current session ends and ESIA's sign-in starts anew.
 */
@InjectViewState
class ChangeAccountPresenter(
    router: AppRouter,
    private val appInteractor: IAppInteractor,
    private val registrationInteractor: IRegistrationInteractor,
    private val errorHandler: IErrorHandlerV2
) : BaseAuthPresenter<AuthView>(router, appInteractor) {

    override fun init() {
        addDisposable(
            registrationInteractor.getAvailableIdps()
                .subscribe({ idps ->
                    idps.find { it.idp == IdpType.ESIA }?.let { viewState.showIdentityProvider(it) }
                }, {
                    viewState.showErrorInfo(errorHandler.getErrorInfo(it), it.toExceptionLog(), retryAction = ::init)
                })
        )
    }

    /** The old account's session and user go before the new sign-in. */
    override fun onSignRequested() {
        addDisposable(appInteractor.logout().onErrorComplete().subscribe { registrationInteractor.reset() })
    }

    /** The view is gone: nothing of it is waited for any more. */
    fun clear() {
        clearDisposables()
    }
}
