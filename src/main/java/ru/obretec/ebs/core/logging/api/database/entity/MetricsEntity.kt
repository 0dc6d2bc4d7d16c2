package ru.obretec.ebs.core.logging.api.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored event: logRecord is the MetricEvent as JSON, force and timestamp are kept beside it
 * so they can be queried.
 */
@Entity(tableName = "MetricsTable")
data class MetricsEntity(
    val logRecord: String,
    val force: Boolean,
    val timestamp: Long,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
