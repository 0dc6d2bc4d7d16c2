package ru.obretec.ebs.security.skzi.api

/**
 * The crypto library could not register the device.
 */
class RegistrationFailedSkziException : Exception()
