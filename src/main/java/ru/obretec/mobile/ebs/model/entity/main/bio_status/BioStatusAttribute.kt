package ru.obretec.mobile.ebs.model.entity.main.bio_status

import androidx.annotation.StringRes

/**
 * One checked part of a biometry (photo, voice, passport), shown as a label with a tick or a cross.
 */
data class BioStatusAttribute(
    @StringRes val textRes: Int,
    val succeeded: Boolean
)
