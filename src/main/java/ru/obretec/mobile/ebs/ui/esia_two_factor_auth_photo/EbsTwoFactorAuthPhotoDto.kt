package ru.obretec.mobile.ebs.ui.esia_two_factor_auth_photo

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import ru.obretec.ebs.core.ui.presentation.base.BaseDto

/**
 * The two-factor photo screen's session and the parameters its page was opened with.
 */
@Parcelize
data class EbsTwoFactorAuthPhotoDto(
    val sessionId: String?,
    val params: @RawValue Map<*, *>?
) : BaseDto()
