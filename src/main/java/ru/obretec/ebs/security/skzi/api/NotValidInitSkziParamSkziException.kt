package ru.obretec.ebs.security.skzi.api

/**
 * The crypto library was started with invalid parameters.
 */
class NotValidInitSkziParamSkziException : Exception()
