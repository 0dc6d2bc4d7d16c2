package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto
import ru.obretec.mobile.ebs.model.entity.loading.LoadingRequest

/**
 * The message a loading screen shows while it works (null shows none) and the work it does.
 */
@Parcelize
data class LoadingDto(
    val messageRes: Int? = null,
    val operation: LoadingRequest = LoadingRequest.IdpList
) : BaseDto()
