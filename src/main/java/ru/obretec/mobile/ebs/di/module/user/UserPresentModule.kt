package ru.obretec.mobile.ebs.di.module.user

import dagger.Module
import dagger.Provides
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.model.interactor.bank_service.IBankServicesInteractor
import ru.obretec.mobile.ebs.model.interactor.offers.IMainOffersInteractor
import ru.obretec.mobile.ebs.model.interactor.stories.IMainStoriesInteractor
import ru.obretec.mobile.ebs.presentation.mainOffers.MainOffersPresenter
import ru.obretec.mobile.ebs.presentation.mainStories.MainStoriesPresenter
import ru.obretec.mobile.ebs.presentation.service_list.ServiceListPresenter
import ru.obretec.mobile.ebs.model.repository.service.IServiceRepository
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler
import ru.obretec.mobile.ebs.presentation.partners.PartnersErrorHandler
import ru.obretec.mobile.ebs.presentation.services.AllBankServicesPresenter

@Module
class UserPresentModule {

    // services, offers, stories, partners

    @Provides
    fun provideAllBankServicesPresenter(
        router: AppRouter,
        registrationInteractor: IRegistrationInteractor,
        bankServicesInteractor: IBankServicesInteractor,
        errorHandler: IUserErrorHandler
    ): AllBankServicesPresenter =
        AllBankServicesPresenter(router, registrationInteractor, bankServicesInteractor, errorHandler)

    @Provides
    fun providePartnersErrorHandler(resourceManager: IResourceManager, router: AppRouter): IErrorHandlerV2 =
        PartnersErrorHandler(resourceManager, router)

    @Provides
    fun provideMainOffersPresenter(router: AppRouter, interactor: IMainOffersInteractor): MainOffersPresenter =
        MainOffersPresenter(router, interactor)

    @Provides
    fun provideMainStoriesPresenter(interactor: IMainStoriesInteractor): MainStoriesPresenter =
        MainStoriesPresenter(interactor)

    @Provides
    fun provideServiceListPresenter(
        router: AppRouter,
        repository: IServiceRepository,
        registrationInteractor: IRegistrationInteractor,
        errorHandler: IUserErrorHandler,
        schedulers: ISchedulersProvider
    ): ServiceListPresenter =
        ServiceListPresenter(router, repository, registrationInteractor, errorHandler, schedulers)
}
