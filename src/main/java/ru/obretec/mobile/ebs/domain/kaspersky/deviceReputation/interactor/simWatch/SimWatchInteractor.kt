/*
 * Manages one SDK SIM watch: start creates and starts it once, stop stops and releases it, and the
 * observer calls back here for the enabled flag, the whitelist and error reporting. Both actions
 * are Completables run through the computation extension.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.simWatch

import android.content.Context
import com.norsavia.simwatch.SimWatch
import com.norsavia.simwatch.android.SimWatchFactoryImpl
import io.reactivex.Completable
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.computation
import ru.obretec.ebs.core.api.app.repository.IAppRepository
import ru.obretec.ebs.security.permission.IPermissionManager
import ru.obretec.ebs.security.permission.getBasePermissions
import ru.obretec.ebs.security.permission.isGranted
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK
import ru.obretec.mobile.ebs.domain.kaspersky.exception.DeviceReputationException
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository

class SimWatchInteractor(
        private val context: Context,
        private val antivirusSDK: AntivirusSDK,
        private val permissionManager: IPermissionManager,
        private val schedulersProvider: ISchedulersProvider,
        internal val appRepository: IAppRepository,
        internal val antivirusInteractor: IAntivirusInteractor,
        private val antivirusRepository: IAntivirusRepository): ISimWatchInteractor {

    /**
     * Non-null only between a successful start and a successful stop; a failed start leaves it
     * null so a later start can try again.
     */
    @Volatile
    private var simWatch: SimWatch? = null

    /**
     * Both repository flags must be on; with antivirus off the SIM check is off whatever the SIM
     * watch flag says.
     */
    fun isSimCheckEnabled(): Boolean =
        antivirusRepository.isUseAntivirus() && antivirusRepository.isUseSimWatch()

    // Known SIMs are the ones the SDK's whitelist holds; nothing is known while the watch is off.
    fun isWhitelisted(simId: String): Boolean =
        simWatch?.whiteList?.contains(simId) ?: false

    /**
     * Does nothing while the SIM check is off or the watch runs. The SDK starts first, so the watch
     * sits behind its licence.
     */
    override fun startSimWatch(): Completable =
        Completable.fromAction { synchronized(this) {
            if (!isSimCheckEnabled() || simWatch != null) return@fromAction
            if (!permissionManager.checkPermissions(getBasePermissions()).isGranted()) {
                throw DeviceReputationException.SimWatchPermissionException
            }
            antivirusSDK.getAntivirus()
            // The observer gets its interactor before the watch exists, since its lateinit field
            // would throw if a callback arrived first.
            val observer = SimWatchObserver().also { it.interactor = this }
            val watch = SimWatchFactoryImpl.getInstance().createSimWatch(context, observer)
            // start() reports failure by returning a non-null value, which is mapped to the
            // permission exception; a thrown exception becomes SimWatchStartException instead.
            val error = try {
                watch.start()
            } catch (e: Exception) {
                throw DeviceReputationException.SimWatchStartException
            }
            if (error != null) throw DeviceReputationException.SimWatchPermissionException
            simWatch = watch
        } }
            .computation(schedulersProvider)

    override fun stopSimWatch(): Completable =
        Completable.fromAction {
            val watch = simWatch ?: throw DeviceReputationException.SimWatchNotStartedException
            try {
                watch.stop()
            } catch (e: Exception) {
                throw DeviceReputationException.SimWatchStopException
            }
            // Cleared only after stop returns, so a watch whose stop threw stays held and stop can
            // be retried.
            simWatch = null
        }
            .computation(schedulersProvider)
}
