/*
 * Runs AppInteractor over the real AppRepository and AppStateRepository, backed by in-memory
 * storages, so a value one call writes is what the next call reads, with no device needed.
 * Registration has to come first: it is what opens a session before the pin, logout and stop
 * checks.
 */
package ru.obretec.mobile.ebs.model.interactor.app

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.obretec.ebs.common.storage.base.StringInMemoryKeyStorage
import ru.obretec.ebs.core.api.app.entity.AppState
import ru.obretec.mobile.ebs.domain.security.holder.SkziLibStateHolder
import ru.obretec.mobile.ebs.model.entity.app.flavor.BuildConfigProvider
import ru.obretec.mobile.ebs.model.repository.app.AppRepository
import ru.obretec.mobile.ebs.model.repository.app.AppStateRepository

class AppInteractorTest {

    /**
     * Kept in its own field so the test can read the raw value stored under the pin key.
     */
    private val secrets = StringInMemoryKeyStorage()
    /**
     * A second storage holds the non-secret values, which Gson serializes.
     */
    private val repository = AppRepository(secrets, StringInMemoryKeyStorage(), Gson())
    /**
     * This interactor and the extra AppStateRepository in the onboarding test share one
     * repository, so each sees the other's writes.
     */
    private val interactor = AppInteractor(
        repository,
        AppStateRepository(repository, SkziLibStateHolder()),
        BuildConfigProvider()
    )

    @Test
    fun registrationOpensASessionAndLogoutEndsOnlyTheSession() {
        assertFalse(interactor.isAuthorized())
        interactor.register().blockingAwait()
        assertTrue(interactor.isAuthorized())
        // Captured so the test can show that logout replaces the session id rather than keeping
        // it.
        val sessionId = interactor.getSessionId()

        interactor.logout().blockingAwait()

        assertFalse(interactor.isAuthorized())
        // Logout ends only the session; the app stays REGISTERED.
        assertTrue(interactor.isRegistrationComplete())
        assertEquals(AppState.REGISTERED, interactor.getAppState())
        assertNotEquals(sessionId, interactor.getSessionId())
    }

    @Test
    fun pinIsKeptAsAHashAndClearedWithTheCredentials() {
        interactor.register().blockingAwait()
        interactor.changePin("1234").blockingAwait()
        assertTrue(interactor.isPinSet())
        // The stored value must not contain the raw digits.
        assertFalse(secrets.getString("app.pin_hash").contains("1234"))

        // Clearing the credentials removes both the pin and the session.
        interactor.clearCredentials().blockingAwait()

        assertFalse(interactor.isPinSet())
        assertFalse(interactor.isAuthorized())
    }

    @Test
    fun stopBlocksTheAppAndEndsTheSession() {
        interactor.register().blockingAwait()
        // stop acts at once and returns no Completable to await, unlike the calls above.
        interactor.stop()
        assertEquals(AppState.BLOCKED, interactor.getAppState())
        assertFalse(interactor.isAuthorized())
    }

    /**
     * Onboarding's one flag: once the onboarding screen marks itself shown, the antivirus screen
     * reads it as completed and does not open it again, until the app resets onboarding.
     */
    @Test
    fun onboardingShownOnceCountsAsCompletedUntilReset() {
        val appState = AppStateRepository(repository, SkziLibStateHolder())
        assertFalse(appState.isOnboardingCompleted())
        appState.setOnboardingShown(true)
        // A fresh instance reads the flag too, which shows it lives in the shared repository and
        // not in the instance.
        assertTrue(AppStateRepository(repository, SkziLibStateHolder()).isOnboardingCompleted())
        // Resetting through the interactor clears the flag for the older instance as well.
        interactor.resetOnboarding()
        assertFalse(appState.isOnboardingCompleted())
    }
}
