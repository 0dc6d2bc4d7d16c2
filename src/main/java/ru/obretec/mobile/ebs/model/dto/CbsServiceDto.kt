package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto
import ru.obretec.mobile.ebs.model.entity.service_list.CbsServiceModel

/**
 * Opens a bank's biometric service.
 */
@Parcelize
data class CbsServiceDto(val service: CbsServiceModel) : BaseDto()
