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

    override fun a(strings: Array<String>) {

    }

    /**
     * Does nothing while the SIM check is disabled, or when the pair or its SIM id is null.
     */
    override fun b(
            pair: Pair<Int, SimInfo>?,
            isWhitelisted: Boolean) {

        if (interactor.appRepository.isSimCheckEnabled()) {
            val simSwapState = pair?.second?.simId

            // A present SIM that is not whitelisted is reported as an error
            if (simSwapState != null && !isWhitelisted) {
                interactor.antivirusInteractor.reportError(DeviceReputationException.SimWatchCheckCurrentSimIdsAssertWhitelistException)
            }
        }
    }
}
