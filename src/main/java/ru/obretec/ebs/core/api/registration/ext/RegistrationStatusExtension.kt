/*
 * Reads a status's biometry list: picks the confirmed or the self-registered entry by type, taking
 * the first match only, and tells whether registration succeeded.
 */
package ru.obretec.ebs.core.api.registration.ext

import ru.obretec.ebs.core.api.registration.entity.BioRegStatus
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.ebs.core.api.registration.entity.Biometry
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus

/**
 * The confirmed (EBS) biometry, if the user has one.
 */
fun RegistrationStatus.ebsBiometry(): Biometry? = biometries.firstOrNull { it.type == BioType.CONFIRMED }

/**
 * The self-registered biometry, standard or simplified.
 */
fun RegistrationStatus.selfregBiometry(): Biometry? =
    biometries.firstOrNull { it.type in BioType.standardTypes() || it.type in BioType.simplifiedTypes() }

/**
 * False when there is no confirmed biometry, since a null status never equals SUCCESS.
 */
fun RegistrationStatus.isEbsRegistered(): Boolean = ebsBiometry()?.regStatus == BioRegStatus.SUCCESS

/**
 * Any identity provider and type count, so a successful self-registration alone makes this true
 * while isEbsRegistered stays false.
 */
fun RegistrationStatus.hasBiometrics(): Boolean = biometries.any { it.regStatus == BioRegStatus.SUCCESS }
