package ru.obretec.ebs.common.storage.base

/**
 * durationByDefaultMillis applies to entries put without their own duration; maxSizeStorage
 * bounds the entry count.
 */
data class CacheParam(
    val durationByDefaultMillis: Long = TWO_HOURS_MILLIS,
    val maxSizeStorage: Int = 64
)
