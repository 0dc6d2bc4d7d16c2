package ru.obretec.ebs.security.skzi.api

/**
 * The crypto library could not load the certificate authorities.
 */
class LoadCASkziException : Exception()
