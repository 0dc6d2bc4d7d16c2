/*
 * Wires AppRepository to the key storages that StorageModule provides and checks what survives a
 * fresh repository built over fresh storage objects. The manager storage and the in-memory storage
 * are made once per test and shared by every repository. The prefs storage is provided anew each
 * time, so values read back by the second repository have passed through whichever storage
 * AppRepository put them in. The tests cover saved settings, clearAll keeping the device id, and
 * the refusal of a blank prefs name.
 */
package ru.obretec.mobile.ebs.di.module.app

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.mobile.ebs.domain.storage.StorageType
import ru.obretec.mobile.ebs.model.repository.app.AppRepository

@RunWith(RobolectricTestRunner::class)
// The app's Application starts the whole graph; a plain one is enough for the storages.
@Config(application = android.app.Application::class)
class StorageWiringTest {

    private val context = RuntimeEnvironment.getApplication()
    private val module = StorageModule()
    private val managerStorage = module.provideManagerStorage()
    /**
     * Made once, so every repository in a test shares this in-memory storage.
     */
    private val secrets = module.provideMemoryKeyStorage(managerStorage)

    // A new repository over new storage objects, as after a restart of the graph.
    private fun repository() = AppRepository(secrets, module.providePrefsKeyStorage(context, managerStorage), Gson())

    @Test
    fun settingsAreSavedAndReadBackThroughTheModulesStorages() {
        val first = repository()
        val deviceId = first.getDeviceId()
        // 1 shl 40 lies beyond the Int range, so the check also shows the list keeps full Long
        // values.
        first.setCertificates(listOf(7L, 1L shl 40))
        first.saveIdp("token", IdpType.YANDEX).blockingAwait()
        first.setSessionTime(42L)

        with(repository()) {
            assertEquals(deviceId, getDeviceId())
            assertEquals(listOf(7L, 1L shl 40), getCertificates())
            assertEquals(IdpType.YANDEX, idpType)
            assertTrue(isSessionActive)
        }
    }

    @Test
    fun clearAllKeepsOnlyTheDeviceId() {
        val first = repository()
        val deviceId = first.getDeviceId()
        first.setAppToken("token")
        first.clearAll()

        with(repository()) {
            assertFalse(isRegistered)
            assertTrue(isFirstLaunch)
            assertEquals(deviceId, getDeviceId())
        }
    }

    @Test(expected = IllegalArgumentException::class)
    fun prefsWithoutANameAreRefused() {
        // A name made only of a space is refused, as the expected IllegalArgumentException shows.
        managerStorage.getKeyStorage(StorageType.PREFS, " ", context)
    }
}
