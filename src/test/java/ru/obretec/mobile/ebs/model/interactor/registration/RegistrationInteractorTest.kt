/*
 * Runs RegistrationInteractor over a fake API that records each user-info fetch, with proxies
 * standing in for the app state and app repository. The checks cover caching until reset and the
 * order of the states and events the interactor emits.
 */
package ru.obretec.mobile.ebs.model.interactor.registration

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.api.app.repository.IAppRepository
import ru.obretec.ebs.core.api.registration.entity.RegistrationEvent
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.core.api.registration.entity.UserInfo
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.mobile.ebs.model.api.IRegistrationApi
import java.lang.reflect.Proxy

class RegistrationInteractorTest {

    /**
     * One entry per user-info fetch the API serves, holding the user id it was asked for.
     */
    private val asked = mutableListOf<String>()
    private val api = object : IRegistrationApi {
        // Every fetch answers with a status whose code is valid.
        override fun getUserInfo(userId: String): Single<UserInfo> {
            asked += userId
            return Single.just(UserInfo(registrationStatus = RegistrationStatus(codeIsValid = true)))
        }
        override fun getIdps(): Single<List<AuthIdentityProviderModel>> = Single.just(emptyList())
    }
    /**
     * Answers getUserId with user-1 and null for every other method.
     */
    private val appState = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAppStateRepository::class.java)) { _, m, _ ->
        if (m.name == "getUserId") "user-1" else null
    } as IAppStateRepository
    private val appRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAppRepository::class.java)) { _, _, _ -> null } as IAppRepository

    @Test
    fun userInfoIsFetchedOnceUntilResetAndDrivesTheState() {
        val interactor = RegistrationInteractor(appRepository, appState, api)
        // Subscribed before any call, so the initial state and every later emission are recorded.
        val states = interactor.observeState().test()
        val events = interactor.observeEvents().test()

        interactor.getUserInfo().blockingFirst()
        interactor.getUserInfo().blockingFirst()
        // The second call is served from the cache and does not fetch again.
        assertEquals(listOf("user-1"), asked)
        assertEquals(true, interactor.getStatus().codeIsValid)

        interactor.reset()
        interactor.getUserInfo().blockingFirst()
        // After reset the next call fetches again.
        assertEquals(2, asked.size)
        // The states are: the initial empty status, the fetched one, empty again after the reset,
        // then the second fetch.
        states.assertValues(RegistrationStatus(), RegistrationStatus(true), RegistrationStatus(), RegistrationStatus(true))
        // One reset gives one RESET event; fetches emit no events.
        events.assertValues(RegistrationEvent.RESET)
    }
}
