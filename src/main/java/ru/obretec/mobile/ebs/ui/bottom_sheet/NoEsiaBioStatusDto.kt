package ru.obretec.mobile.ebs.ui.bottom_sheet

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatus

/**
 * The sheet shown to a user signed in without ESIA; [bioStatus] is the biometry they tapped.
 */
@Parcelize
data class NoEsiaBioStatusDto(val bioStatus: BioStatus? = null) : BaseDto()
