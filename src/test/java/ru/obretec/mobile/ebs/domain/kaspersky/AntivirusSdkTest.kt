package ru.obretec.mobile.ebs.domain.kaspersky

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obretec.mobile.ebs.domain.kaspersky.exception.AntivirusSDKException

/**
 * The app's SDK entry against the licence server's stand-in, which refuses every licence.
 */
@RunWith(RobolectricTestRunner::class)
class AntivirusSdkTest {

    @Test
    fun aRefusedLicenceLeavesTheAntivirusUninitialised() {
        val sdk = AntivirusSDK(RuntimeEnvironment.getApplication())
        assertThrows(AntivirusSDKException.InitException::class.java) { sdk.getAntivirus() }
        assertFalse(sdk.initialized.get())
        // Nothing was cached, so the next call goes to the SDK again and is refused again.
        assertThrows(AntivirusSDKException.InitException::class.java) { sdk.getAntivirus() }
    }
}
