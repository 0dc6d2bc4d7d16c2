package ru.obretec.mobile.ebs.presentation.pin

/**
 * The PIN screen's steps: make up a PIN, repeat it, or enter the one set.
 */
enum class PinCodeInputViewMode {
    GENERATE_PIN,
    CONFIRM_PIN,
    CHECK_PIN
}
