package ru.obretec.mobile.ebs.model.entity.dev

/**
 * The self-registration overrides as the screen shows them; codes are text, 999 meaning none.
 */
data class CodeState(
    val bkkPhotoCode: String,
    val bkkAudioCode: String,
    val selfRegCode: String,
    val selfRegApiUrl: String,
    val isUsePassportMock: Boolean,
    val isUseNfcMock: Boolean,
)
