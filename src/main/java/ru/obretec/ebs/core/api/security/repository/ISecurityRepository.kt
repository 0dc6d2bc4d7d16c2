package ru.obretec.ebs.core.api.security.repository

import io.reactivex.Completable
import ru.obretec.ebs.core.params.api.entity.AppVersion
import ru.obretec.ebs.security.skzi.api.CheckSumInfo

/**
 * Checksum info is saved together with the app version it was checked for.
 */
interface ISecurityRepository {

    var isSkziEnabled: Boolean

    /**
     * Загрузка и сохранение информации о контрольных суммах
     */
    fun fetchCheckSums(newAppVersion: AppVersion): Completable
    fun isIntegrityVerified(): Boolean

    fun clearCache()

    /**
     * The result is nullable, so callers must handle missing checksum info.
     */
    fun getCheckSumInfo(): CheckSumInfo?

    /**
     * Сохранение информации о контрольных суммах
     * @param checkSumInfo - информация о контрольных суммах
     */
    fun saveCheckSumInfo(checkSumInfo: CheckSumInfo, checkVersion: AppVersion)
}
