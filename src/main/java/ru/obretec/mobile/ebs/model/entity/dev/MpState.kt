package ru.obretec.mobile.ebs.model.entity.dev

/**
 * The MP settings screen's switch.
 */
data class MpState(
    val enabled: Boolean,
)
