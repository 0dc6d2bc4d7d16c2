/*
 * Parcelable screen argument: a FAQ entry's id and its category title.
 */
package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto

@Parcelize
data class FaqDetailsDto(
    val id: Int,
    val categoryTitle: String
) : BaseDto()
