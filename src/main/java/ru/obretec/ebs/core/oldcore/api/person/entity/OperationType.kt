package ru.obretec.ebs.core.oldcore.api.person.entity

/**
 * The biometric operations a user is notified about.
 */
enum class OperationType {
    REGISTRATION,
    ADAPTATION,
    VERIFICATION
}
