/*
 * Turns app installation monitoring on and off, each time as a Single that emits true. Starting
 * does nothing and returns true unless both the antivirus flag and the app-installation-monitor
 * flag are on. Otherwise the shared monitor is stopped and started again with two callbacks. The
 * threat callback turns on dev mode and reports malware, and the suspicious-threat callback only
 * logs.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.appInstallationMonitor

import com.norsavia.antivirus.ThreatType

import io.reactivex.Single

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applyComputationSingle
import ru.obretec.ebs.common.ext.rx.computation
import ru.obretec.mobile.ebs.domain.kaspersky.exception.SelfDefenseException
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.SelfDefenseAppInstallationMonitor

import timber.log.Timber

class AppInstallationMonitorInteractor(
    private val appInstallationMonitor: SelfDefenseAppInstallationMonitor,
    private val schedulersProvider: ISchedulersProvider,
    private val antivirusInteractor: IAntivirusInteractor,
    private val antivirusRepository: IAntivirusRepository

) : IAppInstallationMonitorInteractor {

    override fun startMonitoring(): Single<Boolean> =
        Single.fromCallable {
            try {
                Timber.d("AppInstallationMonitorInteractor startMonitoring antivirusRepository.isUseAntivirus=${antivirusRepository.isUseAntivirus()} antivirusRepository.isUseAppInstallationMonitor = ${antivirusRepository.isUseAppInstallationMonitor()}")
                // Both flags are also read by the log line above, so each one is read twice.
                if (!antivirusRepository.isUseAntivirus() || !antivirusRepository.isUseAppInstallationMonitor()) {
                    return@fromCallable true
                }
                Timber.d("AppInstallationMonitorInteractor disable")
                // Calling stop before start on the same instance makes a repeated startMonitoring
                // restart the monitor.
                appInstallationMonitor.getAppInstallationMonitor().stop()
                Timber.d("AppInstallationMonitorInteractor enable")
                appInstallationMonitor.getAppInstallationMonitor().start(
                    { threatInfo, threatType ->
                        Timber.d("Application monitor catch threat application: %s", threatInfo.virusName)
                        when (threatType) {
                            // Only these three threat types set the need-scan flag through
                            // setDevMode(true) and report the virus name; every other type is
                            // ignored.
                            ThreatType.Malware, ThreatType.TrojanBanker, ThreatType.UdsMalware -> {
                                antivirusRepository.setDevMode(true)
                                antivirusInteractor.reportError(
                                    SelfDefenseException.MalwareDetectedException(
                                        listOf(threatInfo.virusName)
                                    )
                                )
                            }
                            else ->
                                Unit
                        }
                        // The threat callback returns true whichever branch ran.
                        true
                    },
                    { threatInfo, threatType ->
                        Timber.d("Application monitor catch suspicious threat: %s", threatInfo.virusName)
                    }
                )
                true
            }
            catch (ex: Exception) {
                // Any failure in the try, including getAntivirus inside the first
                // getAppInstallationMonitor call, becomes this exception and the original cause is
                // dropped.
                throw SelfDefenseException.AppInstallationMonitorEnableException
            }
        }
            // The check's success reaches the screen from here, so it comes back on the UI thread.
            .applyComputationSingle(schedulersProvider)


    override fun stopMonitoring(): Single<Boolean> =
        Single.fromCallable {
            try {
                // If no monitor exists yet, this call first creates one and calls getAntivirus,
                // and only then stops it.
                appInstallationMonitor.getAppInstallationMonitor().stop()
                true
            }
            catch (ex: Exception) {
                throw SelfDefenseException.AppInstallationMonitorDisableException
            }
        }
            .computation(schedulersProvider)

}
