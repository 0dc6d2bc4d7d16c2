package ru.obretec.mobile.ebs.model.entity.notification

import ru.obretec.ebs.core.oldcore.api.person.entity.OperationType

/**
 * An operation as the notifications API sends it; date is ISO-8601 with its offset.
 */
data class OperationInfo(
    val type: OperationType,
    val successful: Boolean,
    val date: String
)
