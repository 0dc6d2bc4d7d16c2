package ru.obretec.ebs.security.skzi.api

/**
 * The crypto library could not set up the TLS connection.
 */
class SetupTlsSkziException : Exception()
