/*
 * Contract for a check that fails when root access is detected.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.rootDetector

import io.reactivex.Completable

interface IRootDetectorInteractor {
    fun checkRootAccess(): Completable
}
