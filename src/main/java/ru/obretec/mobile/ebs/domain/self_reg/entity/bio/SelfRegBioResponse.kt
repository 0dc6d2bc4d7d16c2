package ru.obretec.mobile.ebs.domain.self_reg.entity.bio

/**
 * The server's answer to a self-registration biometry step; an error code when it failed.
 */
data class SelfRegBioResponse(val errorCode: String? = null)
