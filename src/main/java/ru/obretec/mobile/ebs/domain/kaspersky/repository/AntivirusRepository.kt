/*
 * Holds the antivirus settings and runs the database update. The on/off flag and the last update
 * time live in key storage, and the other flags come straight from the dev processor.
 * updateDatabases wraps the updater's check in a Completable on the io scheduler and calls
 * getAntivirus first when the SDK's initialized flag is false.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.repository

import com.norsavia.updater.Updater

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import java.time.LocalDateTime

import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.mobile.ebs.domain.antivirus.dev.IAntivirusDevProcessor
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK
import ru.obretec.mobile.ebs.domain.kaspersky.exception.AntivirusUpdateException

internal class AntivirusRepository(
    private val keyStorage: IKeyStorage,
    private val antivirusDevProcessor: IAntivirusDevProcessor,
    private val antivirusSDK: AntivirusSDK,
) : IAntivirusRepository {

    /**
     * The updater is created when this method is called, but the check only runs once the
     * Completable is subscribed.
     */
    override fun updateDatabases(): Completable {
        val updater = Updater.create()
        return Completable.fromAction {
            if (!antivirusSDK.initialized.get()) {
                antivirusSDK.getAntivirus()
            }
            updater.checkForUpdates { status, errorCode ->
                // status 4 with an error code other than 0 or 1 fails the update
                if (status == 4 && errorCode != 0 && errorCode != 1) {
                    throw AntivirusUpdateException
                }
                false
            }
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A missing stored flag reads as true, and the dev processor's answer for that value is what
     * callers get.
     */
    override fun isUseAntivirus(): Boolean =
        antivirusDevProcessor.isUseAntivirus(keyStorage.getBoolean(ANTIVIRUS_IS_USE_ANTIVIRUS, true))

    /**
     * Storage is written first and the dev processor is told second, so both end up with the same
     * value.
     */
    override fun setUseAntivirus(value: Boolean) {
        keyStorage.putBoolean(ANTIVIRUS_IS_USE_ANTIVIRUS, value).apply()
        antivirusDevProcessor.setUseAntivirus(value)
    }

    // an unparsable stored value reads as null
    override fun getUpdateTime(): LocalDateTime? =
        if (keyStorage.contains(ANTIVIRUS_UPDATE_TIME))
            runCatching { LocalDateTime.parse(keyStorage.getString(ANTIVIRUS_UPDATE_TIME, "")) }.getOrNull()
        else
            null

    /**
     * Null removes the key, so getUpdateTime then returns null; otherwise toString() writes the
     * text form that LocalDateTime.parse reads back.
     */
    override fun setUpdateTime(time: LocalDateTime?) {
        if (time == null)
            keyStorage.remove(ANTIVIRUS_UPDATE_TIME)
        else
            keyStorage.putString(ANTIVIRUS_UPDATE_TIME, time.toString());
    }

    /**
     * Uses the dev processor's value when it is non-null and otherwise DEFAULT_TIME, which is 60 *
     * 60 * 4 = 14400.
     */
    override fun getUpdateInterval(): Long =
        antivirusDevProcessor.getUpdateTime() ?: DEFAULT_TIME

    override fun setDevMode(value: Boolean) = antivirusDevProcessor.setNeedScanAntivirus(value)

    override fun isUseOnAccessMonitor() = antivirusDevProcessor.isUseOnAccessMonitor()

    /**
     * Answers from the dev processor's self-defense-signature flag.
     */
    override fun isDbUpdateRequired(): Boolean =
        antivirusDevProcessor.isUseSelfDefenseSignature()

    override fun isUseAppInstallationMonitor(): Boolean =
        antivirusDevProcessor.isUseAppInstallationMonitor()

    override fun isUseSelfDefense(): Boolean =
        antivirusDevProcessor.isUseRootDetector()

    override fun isUseWebProtection(): Boolean =
        antivirusDevProcessor.isUseEasyScanner()

    override fun isUseSimWatch(): Boolean =
        antivirusDevProcessor.isUseSimWatch()

    override fun getLastUpdateResult(): Int =
        antivirusDevProcessor.getEasyScannerMode()


    companion object {
        private const val ANTIVIRUS_IS_USE_ANTIVIRUS = "antivirus.isUseAntivirus"
        private const val ANTIVIRUS_UPDATE_TIME = "antivirus.updateTime"

        // Время обновления баз 4 часа
        private const val DEFAULT_TIME = 60L * 60L * 4L
    }

}
