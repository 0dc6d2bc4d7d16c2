package ru.obretec.mobile.ebs.model.repository.registration

import io.reactivex.Observable
import io.reactivex.Single
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.api.app.repository.IAppRepository
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.api.registration.repository.IRegistrationRepository
import ru.obretec.ebs.core.params.api.entity.MetaData

/**
 * The signed-in user's session as the per-user APIs (the PIN API) need it: the app's session and
 * token, the stored login, and the status the registration interactor holds.
 */
class RegistrationRepository(
    private val appRepository: IAppRepository,
    private val appInteractor: IAppInteractor,
    private val registrationInteractor: IRegistrationInteractor
) : IRegistrationRepository {

    override val sessionId: String get() = appInteractor.getSessionId()

    override val accessToken: String get() = appInteractor.getAppToken()

    override fun getLogin(): String = appRepository.getLogin()

    /**
     * Either flag answers from what is already loaded; otherwise the server is asked.
     */
    override fun getRegistrationStatus(cacheOnly: Boolean, cachedOnly: Boolean): Observable<RegistrationStatus?> =
        registrationInteractor.getRegistrationStatus(needCheck = !(cacheOnly || cachedOnly))
            .map<RegistrationStatus?> { it }

    // The password step of registration has no caller in this build.
    override fun sendRegistrationData(password: String, token: String, metaData: MetaData, registrationId: String): Single<*> =
        Single.error<Unit>(UnsupportedOperationException("sendRegistrationData has no caller in this build"))

    // Nothing is cached here: the status lives in the registration interactor.
    override fun clearCache() = Unit
}
