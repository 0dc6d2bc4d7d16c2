package ru.obretec.mobile.ebs.model.entity.error

import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.mobile.ebs.gosuslugi.android.R

/**
 * What an error screen shows: picture, title, text and primary button (0: none), and what that
 * button does.
 */
data class ErrorInfo(
    val topPictureRes: Int = 0,
    val titleRes: Int = 0,
    val infoRes: Int = 0,
    val buttonRes: Int = 0,
    val primaryButtonAction: ErrorScreenButtonAction? = null
) {
    companion object {
        fun noInternetConnection() = ErrorInfo(
            topPictureRes = R.drawable.cat_error_image,
            titleRes = R.string.no_internet_connection_error_title,
            infoRes = R.string.no_internet_connection_error_message,
            buttonRes = R.string.error_repeat_button
        )

        /**
         * reopenApp makes the button start the app again instead of repeating the action.
         */
        fun defaultError(reopenApp: Boolean) = ErrorInfo(
            topPictureRes = R.drawable.cat_error_image,
            titleRes = R.string.default_error_title,
            infoRes = R.string.default_error_message,
            buttonRes = R.string.error_repeat_button,
            primaryButtonAction = if (reopenApp) ErrorScreenButtonAction.REOPEN_APP else null
        )

        /**
         * A permission the step needs was refused; reopenApp as in defaultError.
         */
        fun permissionError(reopenApp: Boolean = false) = ErrorInfo(
            topPictureRes = R.drawable.cat_error_image,
            titleRes = R.string.permission_error_title,
            infoRes = R.string.permission_error_message,
            buttonRes = R.string.error_repeat_button,
            primaryButtonAction = if (reopenApp) ErrorScreenButtonAction.REOPEN_APP else null
        )

        /**
         * The self-registration samples were refused; the text names the biometry asked for.
         */
        fun bioRegistrationError(bioType: BioType) = ErrorInfo(
            topPictureRes = R.drawable.self_reg_interrupt_error_image,
            titleRes = R.string.bio_registration_error_title,
            infoRes = when (bioType) {
                BioType.STANDARD, BioType.STANDARD_PHOTO_AND_PASS -> R.string.bio_registration_error_standard
                else -> R.string.bio_registration_error_simplified
            },
            buttonRes = R.string.error_repeat_button
        )

        /**
         * The antivirus check did not finish in time: a signed-in user goes on to the main screen.
         */
        fun antivirusTimeoutError(loggedIn: Boolean) = ErrorInfo(
            topPictureRes = R.drawable.cat_error_image,
            titleRes = R.string.antivirus_timeout_error_title,
            infoRes = R.string.antivirus_timeout_error_message,
            buttonRes = R.string.error_repeat_button,
            primaryButtonAction = if (loggedIn) {
                ErrorScreenButtonAction.OPEN_MAIN_SCREEN
            } else {
                ErrorScreenButtonAction.REOPEN_APP
            }
        )
    
        // Services list (services area).

        /**
         * The server lists no services.
         */
        fun emptyServicesError() = ErrorInfo(
            topPictureRes = R.drawable.cat_error_image,
            titleRes = R.string.services_empty_error_title,
            infoRes = R.string.services_empty_error_message
        )

        /**
         * The chip picked keeps none of the services.
         */
        fun nothingFoundError() = ErrorInfo(
            topPictureRes = R.drawable.cat_error_image,
            titleRes = R.string.nothing_found_error_title,
            infoRes = R.string.nothing_found_error_message
        )
    }
}
