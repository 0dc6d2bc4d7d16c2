package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto

/**
 * Opens one service of the services list by its id.
 */
@Parcelize
data class ServiceDetailDto(val serviceId: Int = 0) : BaseDto()
