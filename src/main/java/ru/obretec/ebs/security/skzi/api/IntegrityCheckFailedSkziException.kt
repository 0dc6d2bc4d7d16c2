package ru.obretec.ebs.security.skzi.api

/**
 * The crypto library's integrity check failed; code tells which check.
 */
class IntegrityCheckFailedSkziException(val code: Int) : Exception()
