/*
 * Builds the error screen shown when registration by phone fails; its primary button reopens the
 * app.
 */
package ru.obretec.mobile.ebs.model.entity.error

import ru.obretec.mobile.ebs.gosuslugi.android.R

object VipnetRegistrationErrorInfo {

    /**
     * Each call returns a new ErrorInfo made only from fixed drawable and string resources.
     */
    fun buildRegistrationError() = ErrorInfo(
        topPictureRes = R.drawable.cat_error_image,
        titleRes = R.string.error_registration_by_phone_failed_request_title,
        infoRes = R.string.error_registration_by_phone_description,
        buttonRes = R.string.error_registration_by_phone_primary_button,
        primaryButtonAction = ErrorScreenButtonAction.REOPEN_APP
    )
}
