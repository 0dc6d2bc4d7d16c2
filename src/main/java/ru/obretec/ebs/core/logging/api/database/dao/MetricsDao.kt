/*
 * Queries the stored metric events. It can count them, check for any forced event, read them in
 * time order on either side of a timestamp, and delete them by id.
 */
package ru.obretec.ebs.core.logging.api.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import ru.obretec.ebs.core.logging.api.database.entity.MetricsEntity

/**
 * Blocking calls; the repository runs them on its own scheduler.
 */
@Dao
interface MetricsDao {
    @Insert
    fun insert(entity: MetricsEntity): Long

    @Query("SELECT COUNT(*) FROM MetricsTable")
    fun getCount(): Int

    @Query("SELECT EXISTS(SELECT 1 FROM MetricsTable WHERE `force` = 1)")
    fun hasForced(): Boolean

    /**
     * getOlderThan and getFrom split at the same timestamp without overlap: the first takes rows
     * strictly before it, the second takes rows at or after it.
     */
    @Query("SELECT * FROM MetricsTable WHERE timestamp < :timestamp ORDER BY timestamp")
    fun getOlderThan(timestamp: Long): List<MetricsEntity>

    @Query("SELECT * FROM MetricsTable WHERE timestamp >= :timestamp ORDER BY timestamp")
    fun getFrom(timestamp: Long): List<MetricsEntity>

    @Query("DELETE FROM MetricsTable WHERE id IN (:ids)")
    fun deleteByIds(ids: List<Long>)
}
