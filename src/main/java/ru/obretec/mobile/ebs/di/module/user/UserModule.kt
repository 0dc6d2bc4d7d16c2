package ru.obretec.mobile.ebs.di.module.user

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.mobile.ebs.model.interactor.bank_service.BankServicesInteractor
import ru.obretec.mobile.ebs.model.interactor.bank_service.IBankServicesInteractor
import ru.obretec.mobile.ebs.model.repository.bank_service.IBankServicesApi
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler
import ru.obretec.mobile.ebs.presentation.error.UserErrorHandler
import ru.obretec.mobile.ebs.domain.verification.navigation.verification.IUserVerificationRouter
import ru.obretec.mobile.ebs.domain.verification.navigation.verification.UserVerificationRouter
import ru.obretec.mobile.ebs.model.api.ICertificateApi
import ru.obretec.mobile.ebs.model.api.IDevicesApi

@Module
class UserModule {

    // services, offers, stories, partners

    @Provides
    fun provideBankServicesInteractor(retrofit: Retrofit, schedulers: ISchedulersProvider): IBankServicesInteractor =
        BankServicesInteractor(retrofit.create(IBankServicesApi::class.java), schedulers)

    @Provides
    fun provideUserErrorHandler(router: AppRouter): IUserErrorHandler = UserErrorHandler(router)

    // self-registration and verification
    @Provides
    fun provideUserVerificationRouter(router: AppRouter): IUserVerificationRouter =
        UserVerificationRouter(router)

    // profile area: the certificate and devices APIs
    @Provides
    fun provideCertificateApi(retrofit: Retrofit): ICertificateApi = retrofit.create(ICertificateApi::class.java)

    @Provides
    fun provideDevicesApi(retrofit: Retrofit): IDevicesApi = retrofit.create(IDevicesApi::class.java)
}
