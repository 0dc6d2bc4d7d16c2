package ru.obretec.ebs.security.skzi.api

/**
 * The crypto library could not load the revocation lists.
 */
class LoadCRLSkziException : Exception()
