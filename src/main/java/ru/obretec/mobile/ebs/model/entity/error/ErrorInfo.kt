package ru.obretec.mobile.ebs.model.entity.error

/**
 * What an error screen shows: picture, title, text and primary button (0: none), and what that
 * button does.
 */
data class ErrorInfo(
    val topPictureRes: Int = 0,
    val titleRes: Int = 0,
    val infoRes: Int = 0,
    val buttonRes: Int = 0,
    val primaryButtonAction: ErrorScreenButtonAction? = null
) {
    companion object
}
