package ru.obretec.mobile.ebs.model.dto

/**
 * The user's answer to a disclaimer: go on with what was held back, or leave the app.
 */
enum class DisclaimerAction {
    PROCEED,
    CLOSE_APP
}
