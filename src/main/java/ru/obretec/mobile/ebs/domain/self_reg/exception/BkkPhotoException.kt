package ru.obretec.mobile.ebs.domain.self_reg.exception

/**
 * The photo failed the quality check; the message says which rule it broke.
 */
open class BkkPhotoException(message: String) : Exception(message)
