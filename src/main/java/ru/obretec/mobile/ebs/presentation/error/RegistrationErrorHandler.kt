package ru.obretec.mobile.ebs.presentation.error

import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.error.ErrorScreenButtonAction
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter

/**
 * The registration flow's handler: an error in registration mode starts the app over, since an
 * unfinished registration has no main screen to go back to, even for a signed-in user.
 */
class RegistrationErrorHandler(router: AppRouter) : BaseErrorHandlerV2(router), IRegistrationErrorHandler {

    override fun toErrorInfo(throwable: Throwable, loggedIn: Boolean, registrationMode: Boolean): ErrorInfo =
        if (registrationMode) {
            getErrorInfo(throwable).copy(primaryButtonAction = ErrorScreenButtonAction.REOPEN_APP)
        } else {
            super.toErrorInfo(throwable, loggedIn, registrationMode)
        }
}
