package ru.obretec.mobile.ebs.di.module.user

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.mobile.ebs.model.interactor.bank_service.BankServicesInteractor
import ru.obretec.mobile.ebs.model.interactor.bank_service.IBankServicesInteractor
import ru.obretec.mobile.ebs.model.repository.bank_service.IBankServicesApi
import ru.obretec.mobile.ebs.model.interactor.offers.IMainOffersInteractor
import ru.obretec.mobile.ebs.model.interactor.offers.MainOffersInteractor
import ru.obretec.mobile.ebs.model.interactor.stories.IMainStoriesInteractor
import ru.obretec.mobile.ebs.model.interactor.stories.MainStoriesInteractor
import ru.obretec.mobile.ebs.model.repository.offers.IOffersApi
import ru.obretec.mobile.ebs.model.repository.service.IServiceRepository
import ru.obretec.mobile.ebs.model.repository.service.ServiceRepositoryMock
import ru.obretec.mobile.ebs.model.repository.stories.IStoriesApi
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler
import ru.obretec.mobile.ebs.presentation.error.UserErrorHandler
import ru.obretec.mobile.ebs.domain.verification.navigation.verification.IUserVerificationRouter
import ru.obretec.mobile.ebs.domain.verification.navigation.verification.UserVerificationRouter

@Module
class UserModule {

    // services, offers, stories, partners

    @Provides
    fun provideBankServicesInteractor(retrofit: Retrofit, schedulers: ISchedulersProvider): IBankServicesInteractor =
        BankServicesInteractor(retrofit.create(IBankServicesApi::class.java), schedulers)

    @Provides
    fun provideMainOffersInteractor(retrofit: Retrofit, schedulers: ISchedulersProvider): IMainOffersInteractor =
        MainOffersInteractor(retrofit.create(IOffersApi::class.java), schedulers)

    @Provides
    fun provideMainStoriesInteractor(retrofit: Retrofit, schedulers: ISchedulersProvider): IMainStoriesInteractor =
        MainStoriesInteractor(retrofit.create(IStoriesApi::class.java), schedulers)

    /**
     * The services list's data are the app's own, kept offline.
     */
    @Provides
    fun provideServiceRepository(): IServiceRepository = ServiceRepositoryMock()

    @Provides
    fun provideUserErrorHandler(router: AppRouter): IUserErrorHandler = UserErrorHandler(router)

    // self-registration and verification
    @Provides
    fun provideUserVerificationRouter(router: AppRouter): IUserVerificationRouter =
        UserVerificationRouter(router)
}
