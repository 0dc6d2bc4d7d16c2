package ru.obretec.ebs.feature.push.entity

/**
 * Hash of the push token last registered with the server, to skip registering it again.
 */
data class PushHash(val value: String)
