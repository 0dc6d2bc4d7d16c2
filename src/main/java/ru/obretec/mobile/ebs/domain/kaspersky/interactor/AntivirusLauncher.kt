/*
 * Runs the antivirus startup sequence for a caller's listener and stores each outcome as an
 * AntivirusState in the antivirus interactor. start checks availability and permissions, then
 * chains protection start, root check and scan; success or unlisted errors lead on to starting the
 * on-access and app-installation monitors, while listed errors are reported through the error
 * handler. The listener lives for one run only: updateState and release clear it. Subscriptions go
 * to the listener through onDisposableReady, so the caller disposes them.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.interactor

import android.os.Build

import io.reactivex.Completable
import io.reactivex.Single

import ru.obretec.ebs.core.logging.api.domain.recorder.ISecurityEventRecorder
import ru.obretec.ebs.security.permission.IPermissionManager
import ru.obretec.ebs.security.permission.Permission
import ru.obretec.ebs.security.permission.getBasePermissions
import ru.obretec.ebs.security.permission.getLegacyPermissions
import ru.obretec.ebs.security.permission.needsRequest
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.rootDetector.IRootDetectorInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.easyScanner.interactor.IEasyScannerInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.exception.AntivirusSDKException
import ru.obretec.mobile.ebs.domain.kaspersky.exception.DeviceReputationException
import ru.obretec.mobile.ebs.domain.kaspersky.exception.EasyScannerException
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.appInstallationMonitor.IAppInstallationMonitorInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.onAccessMonitor.IOnAccessMonitorInteractor
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

import timber.log.Timber

class AntivirusLauncher(
        private val antivirusInteractor: IAntivirusInteractor,
        private val rootDetectorInteractor: IRootDetectorInteractor,
        private val selfDefenseAppInstallationMonitor: IAppInstallationMonitorInteractor,
        private val easyScannerInteractor: IEasyScannerInteractor,
        private val onAccessMonitorInteractor: IOnAccessMonitorInteractor,
        private val errorHandler: IErrorHandlerV2,
        private val permissionManager: IPermissionManager,
        private val securityRecorder: ISecurityEventRecorder
) : IAntivirusLauncher {

    /**
     * Set in start and cleared by release; every use is a safe call, so it may be null once a run
     * has ended.
     */
    private var listener: IAntivirusLauncher.Listener? = null

    /**
     * Drops the listener right after writing the state, so any listener callback must come before
     * this call.
     */
    private fun updateState(state: AntivirusState) {
        antivirusInteractor.setState(state)
        release()
    }

    /**
     * The first branch matches an instance of MalwareDetectedException or a value equal to one of
     * the four listed objects, and reports it unless it is a RootDetectedException; any other
     * error still starts the self-defense monitors.
     */
    private fun handleError(t: Throwable) {
        when (t) {
            is EasyScannerException.MalwareDetectedException,
            EasyScannerException.RootedException,
            EasyScannerException.InitException,
            EasyScannerException.ScanException,
            AntivirusSDKException.IOException -> {
                if (t !is DeviceReputationException.RootDetectedException) {
                    reportFailure(t)
                } else {
                    startSelfDefenseMonitors()
                }
            }
            else -> {
                startSelfDefenseMonitors()
            }
        }
    }

    private fun reportFailure(t: Throwable) {
        // With no listener the dialog flag defaults to false; onError is called before updateState
        // because updateState releases the listener.
        val errorInfo = errorHandler.handle(t, showDialog = listener?.isDialogAllowed() ?: false, logError = true)
        listener?.onError(errorInfo, t)
        updateState(AntivirusState.Failed(t, errorInfo))
    }

    private val isAndroid11OrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    // Если разрешений нет, отправляем их в слушатель и возвращаем false.
    // Если разрешения есть, возвращаем true
    private fun hasMissingPermissions(): Boolean {
        val requiredPermissions = permissions
        // Returns true when nothing needs requesting, so start goes ahead only in that case.
        return if (needsRequest(requiredPermissions)) {
            listener?.onPermissionsRequired(requiredPermissions)
            false
        } else {
            true
        }
    }

    private fun startSelfDefenseMonitors() {
        // The second monitor starts only after the first succeeds. doFinally runs release after
        // the subscriber's callback, so the listener is still set inside it.
        val disposable = onAccessMonitorInteractor.startMonitoring()
                .flatMap { selfDefenseAppInstallationMonitor.startMonitoring() }
                .doFinally(this::release)
                .subscribe({
                    Timber.d("All monitors started: %s", it.toString())
                    listener?.onMonitorsStarted()
                    updateState(AntivirusState.Success)
                }, {
                    Timber.d("All monitors started: false")
                    reportFailure(it)
                })

        listener?.onDisposableReady(disposable)
    }

    /**
     * Legacy permissions are added only below Android 11, and the combined list goes through the
     * permission manager on every read.
     */
    override val permissions: List<Permission>
        get() = permissionManager.checkPermissions(getBasePermissions() + (if (isAndroid11OrLater) ArrayList() else getLegacyPermissions()))

    override fun start(l: IAntivirusLauncher.Listener) {
        this.listener = l
        if (!antivirusInteractor.isAvailable()) {
            l.onUnavailable()
            updateState(AntivirusState.Idle)
            return
        }

        // If a request is needed or already running, nothing starts: the listener stays set and
        // the state is unchanged.
        if (hasMissingPermissions() && !permissionManager.isRequestInProgress()) {
            this.listener?.onStart()

            // Set directly rather than through updateState so the listener is kept for the rest of
            // the run.
            antivirusInteractor.setState(AntivirusState.Processing)

            // defer creates the root check and the scan only once the previous step completes, so
            // a failure in startProtection skips both.
            val disposable = antivirusInteractor.startProtection()
                    .andThen(Completable.defer { rootDetectorInteractor.checkRootAccess() })
                    .andThen(Single.defer { easyScannerInteractor.scan() })
                    .subscribe({
                        Timber.d("- Files found: %s", it.filesScanned)
                        Timber.d("- Files calculated: %s", it.filesCount)
                        Timber.d("- Objects scanned: %s", it.objectsScanned)
                        Timber.d("- Objects skipped: %s", it.objectsSkipped)
                        Timber.d("- Viruses found: %s", it.malwareList.size)
                        Timber.d("- Riskware found: %s", it.riskwareList.size)
                        Timber.d("- Rooted: %s", it.isRooted)

                        startSelfDefenseMonitors()
                    }, {
                        Timber.d("Scanner error: %s", it.message)
                        handleError(it)
                    })

            this.listener?.onDisposableReady(disposable)
        }
    }

    /**
     * The scan is stopped only while Processing. The subscription is disposed only by whoever
     * received it in onDisposableReady.
     */
    override fun stop() {
        if (antivirusInteractor.getState() == AntivirusState.Processing) {
            easyScannerInteractor.stopScan()
            updateState(AntivirusState.Idle)
        }
    }

    override fun release() {
        Timber.d("Antivirus release")
        listener = null
    }
}
