/*
 * Contract for starting on-access antivirus monitoring, with the result delivered as a Single.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.onAccessMonitor

import io.reactivex.Single

interface IOnAccessMonitorInteractor {

    fun startMonitoring(): Single<Boolean>
}
