package ru.obretec.mobile.ebs.domain.kaspersky.exception

/**
 * The bases update finished with an error the updater reports (AntivirusRepository.updateDatabases).
 */
object AntivirusUpdateException : AntivirusException()
