package ru.obretec.ebs.feature.push.entity

/**
 * The device's push token, as registered with the server.
 */
data class PushToken(val token: String)
