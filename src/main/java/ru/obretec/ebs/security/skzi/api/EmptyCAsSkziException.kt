package ru.obretec.ebs.security.skzi.api

/**
 * No certificate authorities were loaded into the crypto library.
 */
class EmptyCAsSkziException : Exception()
