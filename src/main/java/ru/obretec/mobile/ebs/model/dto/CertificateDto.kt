package ru.obretec.mobile.ebs.model.dto

import kotlinx.parcelize.Parcelize
import ru.obretec.ebs.core.ui.presentation.base.BaseDto

/**
 * The certificate screen's data: the owner's SNILS, the screen's title and the certificate's
 * place in the user's list (named in the screen's log).
 */
@Parcelize
data class CertificateDto(
    val snils: String,
    val title: String,
    val index: Int = 0
) : BaseDto()
