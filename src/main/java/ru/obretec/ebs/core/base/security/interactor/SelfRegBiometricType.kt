/*
 * Enumerates the self-registration biometric variants, including a separate UNKNOWN entry.
 */
package ru.obretec.ebs.core.base.security.interactor

enum class SelfRegBiometricType {
    WITH_PASSPORT,
    WITHOUT_PASSPORT,
    ONLY_PHOTO,
    PHOTO_AND_PASS,
    UNKNOWN
}
