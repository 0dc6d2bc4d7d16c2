package ru.obretec.ebs.verification.ebs.api.entity

/**
 * How an action's steps are put to the user; mnemonic is the server's name for it.
 */
enum class LivenessActionMnemonic(val mnemonic: String) {
    MOVE_INSTRUCTIONS("move_instructions"),
    TEXT_INSTRUCTIONS("text_instructions")
}
