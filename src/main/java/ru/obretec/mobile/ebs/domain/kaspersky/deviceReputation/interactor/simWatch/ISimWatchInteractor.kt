package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.simWatch

import io.reactivex.Completable

/**
 * Starts and stops the SDK's SIM watch; a SIM it does not know is reported through the antivirus
 * interactor.
 */
interface ISimWatchInteractor {
    fun startSimWatch(): Completable
    fun stopSimWatch(): Completable
}
