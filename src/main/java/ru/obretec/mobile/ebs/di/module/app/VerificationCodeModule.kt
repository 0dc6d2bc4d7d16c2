/*
 * Dagger module binding the verification-code interactor and repository interfaces to their
 * concrete classes. provideRepository builds the repository from the core API provider, user
 * response cacher and Gson, and provideInteractor receives it through the
 * IVerificationCodeRepository binding together with registration, app and scheduler dependencies.
 * Neither method carries a scope annotation, so Dagger calls it again for each request and builds
 * a new instance each time.
 */
package ru.obretec.mobile.ebs.di.module.app

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.api.app.repository.IAppRepository
import ru.obretec.ebs.core.api.data.cache.IUserResponseCacher
import ru.obretec.ebs.core.api.data.provider.ICoreApiProvider
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.api.registration.repository.IRegistrationRepository
import ru.obretec.mobile.ebs.data.security.interactor.VerificationCodeInteractor
import ru.obretec.mobile.ebs.data.security.repository.VerificationCodeRepository
import ru.obretec.mobile.ebs.domain.security.interactor.IVerificationCodeInteractor
import ru.obretec.mobile.ebs.domain.security.repository.IVerificationCodeRepository

@Module
class VerificationCodeModule {
    @Provides
    fun provideInteractor(
        verificationCodeRepository: IVerificationCodeRepository,
        registrationRepository: IRegistrationRepository,
        appRepository: IAppRepository,
        schedulers: ISchedulersProvider,
        registartionInteractor: IRegistrationInteractor
    ): IVerificationCodeInteractor {
        // Arguments are passed by name, so parameter order does not matter; the
        // registartionInteractor parameter feeds registrationInteractor.
        return VerificationCodeInteractor(
            verificationCodeRepository = verificationCodeRepository,
            registrationRepository = registrationRepository,
            registrationInteractor = registartionInteractor,
            appRepository = appRepository,
            schedulers = schedulers
        )
    }

    @Provides
    fun provideRepository(
        apiProvider: ICoreApiProvider,
        responseCacher: IUserResponseCacher,
        gson: Gson
    ): IVerificationCodeRepository {
        // Gson is requested without a qualifier, so Dagger supplies the unqualified Gson binding.
        return VerificationCodeRepository(
            apiProvider = apiProvider,
            gson = gson,
            responseCacher = responseCacher
        )
    }
}
