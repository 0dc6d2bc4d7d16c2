package ru.obretec.mobile.ebs.model.entity.omni_chat

/**
 * Where the chat screen is: signing in to the chat, talking to an operator, or showing the
 * history while no operator is online.
 */
enum class OmniChatState {
    AUTH,
    ONLINE_MODE,
    HISTORY_MODE
}
