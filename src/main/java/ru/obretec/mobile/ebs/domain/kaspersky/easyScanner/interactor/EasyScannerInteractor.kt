/*
 * Runs the SDK easy scan as an Rx Single and turns its findings into typed errors. scan wraps
 * getResult, which returns a result with nothing found when web protection is off. Otherwise
 * runScan gets the shared scanner, scans in the mode stored in the repository, and hands the
 * result to checkThreats. checkThreats writes the dev-mode flag before it returns or throws.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.easyScanner.interactor

import com.norsavia.antivirus.ThreatInfo
import com.norsavia.antivirus.easyscanner.EasyMode
import com.norsavia.antivirus.easyscanner.EasyResult

import io.reactivex.Single

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applyComputationSingle
import ru.obretec.mobile.ebs.domain.kaspersky.easyScanner.EasyScannerAntivirus
import ru.obretec.mobile.ebs.domain.kaspersky.exception.EasyScannerException
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository

import timber.log.Timber

class EasyScannerInteractor(private val easyScannerAntivirus: EasyScannerAntivirus,
                            private val schedulersProvider: ISchedulersProvider,
                            private val antivirusRepository: IAntivirusRepository) : IEasyScannerInteractor {

    /**
     * Has zero counts, empty threat lists and is not rooted, so subscribers get an ordinary
     * success when scanning is skipped.
     */
    private fun getEmptyResult() = object : EasyResult {
        override fun getFilesCount(): Int = 0

        override fun getFilesScanned(): Int = 0

        override fun getMalwareList(): MutableList<ThreatInfo> = mutableListOf()

        override fun getObjectsScanned(): Int = 0

        override fun getObjectsSkipped(): Int = 0

        override fun getRiskwareList(): MutableList<ThreatInfo> = mutableListOf()

        override fun isRooted(): Boolean = false
    }

    // Unknown values fall back to LightPlus
    private fun getEasyModeFromInt(value: Int): EasyMode {
        return when (value) {
            0 -> EasyMode.Basic
            1 -> EasyMode.Light
            2 -> EasyMode.LightPlus
            3 -> EasyMode.Recommended
            4 -> EasyMode.Full
            else -> EasyMode.LightPlus
        }
    }

    /**
     * Checks malware, then riskware, then root, so only the first match is reported. For example,
     * a result with both malware and riskware throws only MalwareDetectedException with the
     * malware names. Every hit sets dev mode true before throwing, and a clean result resets it to
     * false.
     */
    private fun checkThreats(result: EasyResult) {
        if (result.malwareList.isNotEmpty()) {
            antivirusRepository.setDevMode(true)
            throw EasyScannerException.MalwareDetectedException(result.malwareList.map { it.virusName })
        }
        if (result.riskwareList.isNotEmpty()) {
            antivirusRepository.setDevMode(true)
            throw EasyScannerException.RiskwareDetectedException(result.riskwareList.map { it.virusName })
        }
        // A rooted device counts as a threat only when self-defense is enabled; otherwise it falls
        // through to the clean path.
        if (result.isRooted && antivirusRepository.isUseSelfDefense()) {
            antivirusRepository.setDevMode(true)
            throw EasyScannerException.RootedException
        }

        antivirusRepository.setDevMode(false)
    }

    private fun runScan(): EasyResult {
        val easyScanner = easyScannerAntivirus.getScanner()
        Timber.d("Scan started")
        try {
            // getLastUpdateResult gives the easy-scanner mode setting (AntivirusRepository); for
            // example, 3 selects Recommended.
            easyScanner.scan(getEasyModeFromInt(antivirusRepository.getLastUpdateResult()))
        } catch (e: Exception) {
            // Any scan failure drops its cause and surfaces as ScanException, and threats are
            // checked only after scan returns normally.
            throw EasyScannerException.ScanException
        }
        Timber.d("Scan finished")
        val scanResult = easyScanner.result
        checkThreats(scanResult)
        return scanResult
    }

    private fun getResult(): EasyResult {
        return if (antivirusRepository.isUseWebProtection()) {
            return runScan()
        } else {
            getEmptyResult()
        }
    }

    override fun scan(): Single<EasyResult> {
        // Exceptions thrown during the scan reach subscribers as onError, on the UI thread like
        // the result, since a found threat goes to the screen.
        return Single.fromCallable { getResult() }
                .applyComputationSingle(schedulersProvider)
    }

    override fun stopScan() {
        // Checking initialized first keeps stopScan from creating a scanner just to stop it.
        // Errors while stopping are only logged.
        if (easyScannerAntivirus.getInitialized().get() && easyScannerAntivirus.getScanner().isScanInProgress) {
            try {
                easyScannerAntivirus.getScanner().stopScan()
            } catch (e: Exception) {
                Timber.d(e.localizedMessage)
            }
        }
    }
}
