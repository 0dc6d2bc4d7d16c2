package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto
import ru.obretec.mobile.ebs.model.entity.antivirus.AntivirusNextScreen

/**
 * Every field has a default, so an empty constructor gives no next screen and needScan true.
 */
@Parcelize
data class AntivirusDto(
    // задаём нужный экран, на который хотим перейти после завершения антивирусной проверки
    val nextScreen: AntivirusNextScreen? = null,
    val isSelfReg: Boolean = false,
    val isNeedWait: Boolean = false,
    val isApplicationMode: Boolean = false,
    val needScan: Boolean = true
) : BaseDto()
