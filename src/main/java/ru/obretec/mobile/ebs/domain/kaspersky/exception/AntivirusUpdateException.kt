package ru.obretec.mobile.ebs.domain.kaspersky.exception

/**
 * The antivirus databases' update ended with an error.
 */
object AntivirusUpdateException : AntivirusException()
