/*
 * Turns on the antivirus SDK's on-access monitor when the repository settings allow it, and reacts
 * to the threats it reports. startMonitoring wraps enableMonitoring in a Single and applies
 * computation schedulers. enableMonitoring configures the scan and clean modes and the listener,
 * then switches the monitor on. Each threat is passed to onThreatDetected, which sets dev mode and
 * reports MalwareDetectedException, but only for three threat types.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.onAccessMonitor

import com.norsavia.antivirus.ThreatInfo
import com.norsavia.antivirus.ThreatType
import io.reactivex.Single
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applyComputationSchedulers
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK
import ru.obretec.mobile.ebs.domain.kaspersky.exception.SelfDefenseException
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository
import timber.log.Timber

class OnAccessMonitorInteractor(
    private val antivirusSdk: AntivirusSDK,
    private val schedulersProvider: ISchedulersProvider,
    private val antivirusInteractor: IAntivirusInteractor,
    private val antivirusRepository: IAntivirusRepository
) : IOnAccessMonitorInteractor {

    override fun startMonitoring(): Single<Boolean> {
        // fromCallable defers the work until subscription, so a thrown
        // OnAccessMonitorEnableException reaches subscribers as onError.
        return Single
            .fromCallable { enableMonitoring() }
            .applyComputationSchedulers(schedulersProvider)
    }

    /**
     * Подключение AV мониторинга
     *
     * ⏳ Throws [SelfDefenseException.OnAccessMonitorEnableException]
     */
    @Throws(SelfDefenseException.OnAccessMonitorEnableException::class)
    private fun enableMonitoring(): Boolean {
        Timber.d("Start monitoring antivirusRepository.isUseAntivirus=${antivirusRepository.isUseAntivirus()} antivirusRepository.isUseOnAccessMonitor = ${antivirusRepository.isUseOnAccessMonitor()}")
        // Both flags must be true; otherwise nothing is configured and true is still returned.
        if (antivirusRepository.isUseAntivirus() && antivirusRepository.isUseOnAccessMonitor()) {
            val antivirus = antivirusSdk.getAntivirus()
            // An already active monitor is left untouched, keeping its existing modes and
            // listener.
            if (!antivirus.isMonitorActive) {
                Timber.d("On-access monitoring listener setted")

                antivirus.setMonitorScanMode(0)
                antivirus.setMonitorCleanMode(2)
                // The listener is set before the monitor state is enabled.
                antivirus.setMonitorListener { info, type ->
                    onThreatDetected(info, type)
                }
                try {
                    antivirus.setMonitorState(true)
                    Timber.d("On-access monitoring started")
                } catch (exc: Exception) {
                    throw SelfDefenseException.OnAccessMonitorEnableException
                }
            }
        }
        // Every path that does not throw returns true, so the value does not show whether
        // monitoring was started by this call.
        return true
    }

    private fun onThreatDetected(info: ThreatInfo, type: ThreatType?) {
        Timber.d("On-access monitor catch threat: %s", info.virusName)
        // A null type, or any type not listed, falls to the else branch and is ignored.
        when (type) {
            ThreatType.Malware,
            ThreatType.TrojanBanker,
            ThreatType.UdsMalware -> {
                antivirusRepository.setDevMode(true)
                antivirusInteractor.reportError(SelfDefenseException.MalwareDetectedException(listOf(info.virusName)))
            }
            else -> return
        }

    }
}
