package ru.obretec.mobile.ebs.ui.registration_by_phone

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto
import ru.obretec.mobile.ebs.model.dto.NextSetupSkziScreen

/**
 * The ViPNet registration screen's data: where the SKZI setup leads once registered.
 */
@Parcelize
data class RegistrationDto(val nextScreen: NextSetupSkziScreen? = null) : BaseDto()
