/*
 * Starts and stops app installation monitoring, each as a Single of true.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.appInstallationMonitor

import io.reactivex.Single

interface IAppInstallationMonitorInteractor {

    fun startMonitoring(): Single<Boolean>
    fun stopMonitoring(): Single<Boolean>

}
