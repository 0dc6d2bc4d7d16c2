/*
 * Checks how metadata is built from a stubbed collector, the app-state ids and the requested info
 * system, and that the repository returns version, build and OS values as the collector gives
 * them. The collector and the AppState stub are fixed inputs shared by all three tests. Each test
 * builds its own interactor or repository over them.
 */
package ru.obretec.ebs.core.params

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.params.api.entity.MetaData
import ru.obretec.ebs.core.params.api.system.IParamsCollector
import ru.obretec.ebs.core.params.base.interactor.ParamsInteractor
import ru.obretec.ebs.core.params.base.repository.ParamsRepository

class ParamsInteractorTest {

    private val collector = object : IParamsCollector {
        // The geolocation given here does not come back out: the first test expects "not_perm" in
        // its place, so callers never see this field's value as is.
        override fun collectMetaData() = MetaData(deviceId = "device-1", geolocation = "55.7,37.6")
        override fun getOsVersion() = "15"
        override fun getAppLang() = "ru"
        override fun getAppVersion() = "1.2.3"
        override fun getAppBuild() = "45"
    }

    /**
     * Only the two ids vary between tests. Every other member returns a constant, and the setters
     * and resets do nothing.
     */
    private class AppState(private val instanceId: String, private val userId: String) : IAppStateRepository {
        override fun getInstanceId() = instanceId
        override fun getUserId() = userId
        override fun getAppState() = ru.obretec.ebs.core.api.app.entity.AppState.REGISTERED
        override fun isOnboardingCompleted() = true
        override fun isOnboardingShown() = true
        override fun setOnboardingShown(shown: Boolean) = Unit
        override fun isSkziReady() = true
        override fun resetState() = Unit
        override fun reset() = Unit
    }

    @Test
    fun metaDataIsCollectedAndFilledWithAppIds() {
        // blockingGet waits for the Single's value on the test thread, so the assertions below see
        // finished metadata.
        val meta = ParamsInteractor(ParamsRepository(collector), AppState("inst-1", "user-1"))
            .getMetaData("portal").blockingGet()
        assertEquals("device-1", meta.deviceId)
        assertEquals("not_perm", meta.geolocation)
        assertEquals("inst-1", meta.instanceId)
        assertEquals("user-1", meta.userId)
        assertEquals("portal", meta.infoSystem)
    }

    @Test
    fun blankValuesBecomeEmpty() {
        // A single space, an empty string and two spaces must all become "empty", so
        // whitespace-only values are replaced, not just empty ones.
        val meta = ParamsInteractor(ParamsRepository(collector), AppState(" ", ""))
            .getMetaData("  ").blockingGet()
        assertEquals(listOf("empty", "empty", "empty"), listOf(meta.instanceId, meta.userId, meta.infoSystem))
    }

    @Test
    fun localVersionAndDeviceInfoComeFromTheCollector() {
        val repository = ParamsRepository(collector)
        val version = repository.getAppVersionLocal().blockingGet()
        assertEquals("1.2.3" to "45", version.version to version.build)
        assertEquals("15", repository.getDeviceInfo().osVersion)
    }
}
