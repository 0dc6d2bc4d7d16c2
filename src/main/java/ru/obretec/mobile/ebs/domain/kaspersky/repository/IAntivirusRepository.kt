/*
 * The contract for antivirus settings: the database update, on/off and feature flags, the stored
 * update time and interval, dev mode and the last update result.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.repository

import io.reactivex.Completable

import java.time.LocalDateTime

interface IAntivirusRepository {
    fun updateDatabases(): Completable

    fun isUseAntivirus(): Boolean
    fun setUseAntivirus(value: Boolean)

    fun getUpdateTime(): LocalDateTime?
    fun setUpdateTime(time: LocalDateTime?)

    fun getUpdateInterval(): Long

    fun setDevMode(value: Boolean)

    fun isUseOnAccessMonitor(): Boolean

    fun isDbUpdateRequired(): Boolean
    fun isUseAppInstallationMonitor(): Boolean
    fun isUseSelfDefense(): Boolean
    fun isUseWebProtection(): Boolean
    fun isUseSimWatch(): Boolean
    fun getLastUpdateResult(): Int
}
