package ru.obretec.ebs.core.api.registration.entity

/**
 * Identity providers a user can sign in with.
 */
enum class IdpType {
    ESIA,
    YANDEX
}
