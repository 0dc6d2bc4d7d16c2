package ru.obretec.mobile.ebs.model.presentation

/**
 * The archive row of the notifications list; it carries no data.
 */
object NotificationArchiveItem
