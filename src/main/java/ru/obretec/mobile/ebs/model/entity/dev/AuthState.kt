package ru.obretec.mobile.ebs.model.entity.dev

/**
 * The auth settings screen's one switch.
 */
data class AuthState(
    val isDevAuth: Boolean,
)
