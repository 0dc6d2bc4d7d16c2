package ru.obretec.ebs.core.api.registration.entity

/**
 * How the app reaches an identity provider: its web page or its own app.
 */
enum class IdpConnectionType {
    WEB,
    APP
}
