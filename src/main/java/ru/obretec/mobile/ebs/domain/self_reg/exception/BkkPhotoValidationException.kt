package ru.obretec.mobile.ebs.domain.self_reg.exception

/**
 * The picture itself is unusable (unreadable, too small, too dark or too bright).
 */
class BkkPhotoValidationException(message: String) : BkkPhotoException(message)
