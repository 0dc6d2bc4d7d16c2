package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.simWatch

import android.util.Pair
import com.norsavia.simwatch.MultiSimWatchObserver
import com.norsavia.simwatch.SimInfo
import ru.obretec.mobile.ebs.domain.kaspersky.exception.DeviceReputationException

class SimWatchObserver: MultiSimWatchObserver {

    /**
     * Must be assigned before the SDK calls back, otherwise reading it throws.
     */
    lateinit var interactor:SimWatchInteractor

    override fun onSimIdsChanged(strings: Array<String>) {

    }

    /**
     * Does nothing while the SIM check is disabled, or when the pair or its SIM id is null.
     * Roaming does not matter here: whether the SIM is known is asked of the SDK's whitelist.
     */
    override fun onSimStateChanged(
            pair: Pair<Int, SimInfo>?,
            inRoaming: Boolean) {

        if (interactor.isSimCheckEnabled()) {
            val simSwapState = pair?.second?.simId

            // A present SIM that is not whitelisted is reported as an error
            if (simSwapState != null && !interactor.isWhitelisted(simSwapState)) {
                interactor.antivirusInteractor.reportError(DeviceReputationException.SimWatchCheckCurrentSimIdsAssertWhitelistException)
            }
        }
    }
}
