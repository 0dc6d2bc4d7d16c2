package ru.obretec.ebs.core.api.registration.entity

/**
 * What happened during registration, posted apart from the registration status.
 */
enum class RegistrationEvent {
    REGISTERED,
    CANCELLED,
    RESET
}
