package ru.obretec.mobile.ebs.di.module.user

import dagger.Module
import dagger.Provides
import ru.obretec.mobile.ebs.domain.verification.navigation.verification.IUserVerificationRouter
import ru.obretec.mobile.ebs.domain.verification.navigation.verification.UserVerificationRouter
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter

@Module
class UserModule {

    // self-registration and verification
    @Provides
    fun provideUserVerificationRouter(router: AppRouter): IUserVerificationRouter =
        UserVerificationRouter(router)
}
