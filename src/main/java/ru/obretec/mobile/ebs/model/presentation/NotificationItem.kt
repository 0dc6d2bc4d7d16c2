package ru.obretec.mobile.ebs.model.presentation

import java.time.ZonedDateTime
import ru.obretec.ebs.core.oldcore.api.person.entity.OperationType

/**
 * One operation in the notifications list.
 */
data class NotificationItem(
    val operationType: OperationType,
    val isSuccessful: Boolean,
    val date: ZonedDateTime
)
