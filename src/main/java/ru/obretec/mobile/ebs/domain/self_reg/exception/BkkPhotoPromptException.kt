package ru.obretec.mobile.ebs.domain.self_reg.exception

/**
 * The quality check asks the user to take the photo again (the face is not placed as required).
 */
class BkkPhotoPromptException(message: String) : BkkPhotoException(message)
