package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto

/**
 * Opens one partner bank service: its id, and the name of the list entry it was opened from.
 */
@Parcelize
data class BankServiceDto(
    val uuid: String,
    val from: String
) : BaseDto()
