package ru.obretec.mobile.ebs.domain.self_reg.entity.bio

/**
 * The server's answer to the samples: registered at once, or queued for a later check.
 */
data class SelfRegRegisterResult(val isRegistered: Boolean)
