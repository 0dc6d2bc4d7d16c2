package ru.obretec.ebs.core.api.registration.entity

import java.time.OffsetDateTime

/**
 * A user's registration: whether their code is valid and the biometries they hold.
 */
data class RegistrationStatus(
    val codeIsValid: Boolean = false,
    val biometries: List<Biometry> = emptyList()
)

/**
 * One biometry of a user at an identity provider; regStatus is null while none was asked for.
 */
data class Biometry(
    val idp: IdpType,
    val userId: String?,
    val type: BioType,
    val regStatus: BioRegStatus?,
    val expiredAt: OffsetDateTime? = null
)
