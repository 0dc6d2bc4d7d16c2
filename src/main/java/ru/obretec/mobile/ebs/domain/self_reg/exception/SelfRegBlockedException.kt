package ru.obretec.mobile.ebs.domain.self_reg.exception

/**
 * Self-registration is blocked for this user.
 */
class SelfRegBlockedException : Exception()
