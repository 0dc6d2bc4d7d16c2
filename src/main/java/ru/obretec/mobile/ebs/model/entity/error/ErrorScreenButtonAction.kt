package ru.obretec.mobile.ebs.model.entity.error

/**
 * Where an error screen's primary button leads.
 */
enum class ErrorScreenButtonAction {
    REOPEN_APP,
    OPEN_MAIN_SCREEN,
    OPEN_ANTIVIRUS_FROM_SELF_REG_PHOTO
}
