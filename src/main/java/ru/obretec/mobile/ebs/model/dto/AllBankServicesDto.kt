package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto

/**
 * The bank services screen opened on its own has a toolbar; as a tab of the main screen it has none.
 */
@Parcelize
data class AllBankServicesDto(private val withToolbar: Boolean = false) : BaseDto() {
    fun hasToolbar() = withToolbar
}
