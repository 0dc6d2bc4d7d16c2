/*
 * Runs the root check, the system security settings and the fingerprint monitor and checks which
 * failure each reports. With SdkBehindLicence the app's SDK start succeeds, and the failure comes
 * from the SDK's own licence check. That failure arrives either as SdkLicenseViolationException or
 * as the interactor's own wrapped exception. With a plain AntivirusSDK the app's start fails
 * first, with InitException. The interactors run on TestSchedulers, so test() sees the error at
 * once, and every repository and its dev processor share one in-memory storage.
 */
package ru.obretec.mobile.ebs.domain.kaspersky

import com.norsavia.fingerprint.FingerprintMonitor
import com.norsavia.license.SdkLicenseViolationException
import dagger.Lazy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.obretec.ebs.common.storage.base.StringInMemoryKeyStorage
import ru.obretec.mobile.ebs.domain.antivirus.dev.AntivirusDevProcessor
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.DeviceReputationFingerprintDeviceMonitor
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.DeviceReputationRootDetector
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.DeviceReputationSystemSecuritySettings
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.rootDetector.RootDetectorInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.systemSecuritySettings.SystemSecuritySettingsInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.exception.AntivirusSDKException
import ru.obretec.mobile.ebs.domain.kaspersky.exception.DeviceReputationException
import ru.obretec.mobile.ebs.domain.kaspersky.repository.AntivirusRepository

/**
 * The device checks through the app's interactors. Each sits behind the app's SDK start and then
 * behind the SDK's own licence check, which the licence server's stand-in never lets pass.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceChecksTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = StringInMemoryKeyStorage()

    private fun repository(sdk: AntivirusSDK) = AntivirusRepository(storage, AntivirusDevProcessor(Lazy { storage }), sdk)

    @Test
    fun rootCheckReportsTheSdksLicenceRefusal() {
        val sdk = SdkBehindLicence()
        // The root interactor passes the SDK's licence exception through unchanged.
        RootDetectorInteractor(DeviceReputationRootDetector(sdk), TestSchedulers, repository(sdk))
            .checkRootAccess().test().assertError(SdkLicenseViolationException::class.java)
        // At the app's SDK start the check stops earlier.
        val atStart = AntivirusSDK(app)
        RootDetectorInteractor(DeviceReputationRootDetector(atStart), TestSchedulers, repository(atStart))
            .checkRootAccess().test().assertError(AntivirusSDKException.InitException)
    }

    @Test
    fun systemSecuritySettingsReportTheSdksLicenceRefusal() {
        val sdk = SdkBehindLicence()
        // Here the same refusal is wrapped into the interactor's own collect-data error instead.
        SystemSecuritySettingsInteractor(DeviceReputationSystemSecuritySettings(app, sdk), TestSchedulers, repository(sdk))
            .getDeviceReputationData().test()
            .assertError(DeviceReputationException.CollectDeviceReputationDataException)
    }

    @Test
    fun fingerprintMonitorStaysUnmadeAtTheSdksLicenceCheck() {
        val monitor = DeviceReputationFingerprintDeviceMonitor(app, SdkBehindLicence())
        assertThrows(SdkLicenseViolationException::class.java) { monitor.getFingerprintMonitor() }
        // The failed creation leaves the SDK's fingerprint monitor uninitialised.
        assertFalse(FingerprintMonitor.isInitialized())
    }
}
