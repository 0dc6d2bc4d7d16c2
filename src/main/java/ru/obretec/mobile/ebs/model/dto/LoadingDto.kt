package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto

/**
 * The message a loading screen shows while it works; null shows none.
 */
@Parcelize
data class LoadingDto(val messageRes: Int? = null) : BaseDto()
