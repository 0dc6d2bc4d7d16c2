package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

/**
 * The partners' map: the partner to show (-1: all), its title, and the part of the app it was
 * opened from.
 */
@Parcelize
data class PartnersMapDto(
    val id: Int = -1,
    val title: String? = null,
    val fragmentFeature: FragmentFeature
) : BaseDto()
