package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto

/**
 * The PIN screens' data: right after sign-in (isInitialAuth), to create a PIN (isPinRegistration)
 * rather than check one, and the sign-in's token when there is one.
 */
@Parcelize
data class WelcomePinCodeDto(
    val isInitialAuth: Boolean = false,
    val isPinRegistration: Boolean = false,
    val esiaAccessToken: String? = null
) : BaseDto()
