package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation

import com.norsavia.rootdetector.RootDetector
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK

/**
 * Hands out the SDK root detector, which is obtained only after the antivirus SDK has been
 * touched.
 */
class DeviceReputationRootDetector(private val antivirusSDK: AntivirusSDK)  {

    /**
     * Volatile so a value stored by one thread is seen by threads reading it without taking the
     * lock.
     */
    @Volatile private var rootDetector: RootDetector? = null

    // The antivirus SDK is accessed first so that it is initialized before the detector is obtained
    @Synchronized
    private fun createRootDetector(): RootDetector {
        with(antivirusSDK.getAntivirus()){
            return RootDetector.getInstance()
        }
    }

    /**
     * Returns the stored detector when one is set; otherwise goes through the synchronized
     * creator.
     */
    fun getRootDetector(): RootDetector = rootDetector ?: createRootDetector()
}
