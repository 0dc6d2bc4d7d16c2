package ru.obretec.ebs.verification.ebs.api.entity

/**
 * What the user does in a step; type is the server's name for it.
 */
enum class LivenessStepType(val type: String) {
    BLINK("blink"),
    NUMBER_DIGITS("number_digits")
}
