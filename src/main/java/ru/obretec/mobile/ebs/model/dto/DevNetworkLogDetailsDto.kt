package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto

/**
 * The recorded call the details screen shows, and its title.
 */
@Parcelize
data class DevNetworkLogDetailsDto(
    val id: Int,
    val method: String,
    val path: String
) : BaseDto()
