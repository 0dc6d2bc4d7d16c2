/*
 * Wraps one of three self-registration states in a Parcelable BaseDto, generated by the Parcelize
 * plugin.
 */
package ru.obretec.mobile.ebs.ui.self_reg

import kotlinx.parcelize.Parcelize

import ru.obretec.ebs.core.ui.presentation.base.BaseDto

@Parcelize
data class SelfRegBioStartPhotoDto(
    val selfRegState: StateSelfReg
) : BaseDto() {

    enum class StateSelfReg {
        STANDARD,
        SIMPLIFIED,
        UNCHANGED
    }
}
