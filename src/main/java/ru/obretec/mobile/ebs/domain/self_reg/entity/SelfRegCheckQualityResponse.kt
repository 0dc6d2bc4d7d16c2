package ru.obretec.mobile.ebs.domain.self_reg.entity

/**
 * The quality check of a self-registration photo or sound: the server's result code.
 */
data class SelfRegCheckQualityResponse(val code: Long)
