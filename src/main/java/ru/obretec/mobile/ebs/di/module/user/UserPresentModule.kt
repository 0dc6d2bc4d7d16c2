/*
 * Builds the presenters of the user area: services and partners, help and the support chat,
 * profile, certificate, devices and agreement screens, notifications, and the bio-status sheets
 * and widgets. None is scoped, so every injection makes a new presenter and resolves its
 * dependencies again. Error handling is split between IUserErrorHandler, which UserModule
 * supplies, and IErrorHandlerV2. Data comes from the interactors, the service repository and the
 * API proxies that UserModule binds.
 */
package ru.obretec.mobile.ebs.di.module.user

import ru.obretec.mobile.ebs.presentation.service.CbsServicePresenter
import ru.obretec.mobile.ebs.presentation.service.ServiceDetailPresenter
import ru.obretec.mobile.ebs.model.api.INotificationsApi
import ru.obretec.mobile.ebs.presentation.notification.NotificationsPresenter
import ru.obretec.mobile.ebs.presentation.notification.widget.NotificationsWidgetPresenter
import dagger.Module
import ru.obretec.mobile.ebs.presentation.bio_status.MainBioStatusPresenter
import ru.obretec.mobile.ebs.presentation.bio_status.MainBioStatusView
import ru.obretec.mobile.ebs.presentation.bio_status.ProfileBioStatusPresenter
import ru.obretec.mobile.ebs.presentation.bio_status.UpgradeBioStatusPresenter
import ru.obretec.mobile.ebs.presentation.bio_status.no_esia.EsiaStatusWidgetPresenter
import ru.obretec.mobile.ebs.presentation.profile.ProfilePresenter
import ru.obretec.mobile.ebs.presentation.bottom_sheet.AuthBioBottomSheetPresenter
import ru.obretec.mobile.ebs.presentation.bottom_sheet.BioStatusBottomSheetPresenter
import ru.obretec.mobile.ebs.presentation.bottom_sheet.noEsiaGuide.NoEsiaBioStatusBottomSheetPresenter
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
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.model.interactor.about.IAboutInteractor
import ru.obretec.mobile.ebs.model.interactor.help.IHelpInteractor
import ru.obretec.mobile.ebs.model.interactor.omni_chat.IOmniChatInteractor
import ru.obretec.mobile.ebs.presentation.about.help.HelpPresenter
import ru.obretec.mobile.ebs.presentation.error.UserErrorHandler
import ru.obretec.mobile.ebs.presentation.help.HelpBasePresenter
import ru.obretec.mobile.ebs.presentation.omni_chat.OmniChatPresenter
import ru.obretec.mobile.ebs.presentation.support.SupportEstimatePresenter
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.mobile.ebs.model.api.ICertificateApi
import ru.obretec.mobile.ebs.model.api.IDevicesApi
import ru.obretec.mobile.ebs.model.api.IAgreementApi
import ru.obretec.mobile.ebs.presentation.person.PersonalDataAgreementPresenter
import ru.obretec.mobile.ebs.presentation.active_devices.ActiveDevicesPresenter
import ru.obretec.mobile.ebs.presentation.certificate.CertificatePresenter
import ru.obretec.mobile.ebs.presentation.registration_by_phone.VipnetRegistrationPresenter

/**
 * Every method here writes out its return type, so the presenter class named after the colon is
 * exactly the type a screen injects.
 */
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

    /**
     * Binds PartnersErrorHandler, built from the resource manager and the router, under the
     * unqualified IErrorHandlerV2 type. Being unscoped, it produces a new handler for each
     * request.
     */
    @Provides
    fun providePartnersErrorHandler(resourceManager: IResourceManager, router: AppRouter): IErrorHandlerV2 =
        PartnersErrorHandler(resourceManager, router)

    // Help, support rating and the support chat.

    @Provides
    fun provideHelpBasePresenter(
        router: AppRouter,
        interactor: IHelpInteractor,
        errorHandler: IUserErrorHandler,
    ): HelpBasePresenter = HelpBasePresenter(router, interactor, errorHandler)

    /**
     * Uses the same router, help interactor and error handler as the base presenter above, plus
     * the schedulers and the screen recorder that the base presenter does without.
     */
    @Provides
    fun provideHelpPresenter(
        router: AppRouter,
        interactor: IHelpInteractor,
        errorHandler: IUserErrorHandler,
        schedulersProvider: ISchedulersProvider,
        screenRecorder: IScreenRecorder,
    ): HelpPresenter = HelpPresenter(router, interactor, errorHandler, schedulersProvider, screenRecorder)

    /**
     * Works from the about interactor, which UserModule builds over ISupportApi.
     */
    @Provides
    fun provideSupportEstimatePresenter(
        router: AppRouter,
        aboutInteractor: IAboutInteractor,
        errorHandler: IUserErrorHandler,
    ): SupportEstimatePresenter = SupportEstimatePresenter(router, aboutInteractor, errorHandler)

    /**
     * Receives the chat interactor that UserModule assembles from Context, key storage, and the
     * about and app interactors.
     */
    @Provides
    fun provideOmniChatPresenter(
        router: AppRouter,
        omniChatInteractor: IOmniChatInteractor,
        errorHandler: IUserErrorHandler,
    ): OmniChatPresenter = OmniChatPresenter(router, omniChatInteractor, errorHandler)
    // ViPNet registration (profile area)
    @Provides
    fun provideVipnetRegistrationPresenter(
        router: AppRouter,
        appInteractor: IAppInteractor,
        errorHandler: IErrorHandlerV2
    ): VipnetRegistrationPresenter = VipnetRegistrationPresenter(router, appInteractor, errorHandler)

    /**
     * Gets the certificate API proxy directly rather than through an interactor, along with the V2
     * error handler, schedulers and screen recorder.
     */
    @Provides
    fun provideCertificatePresenter(
        router: AppRouter,
        api: ICertificateApi,
        errorHandler: IErrorHandlerV2,
        schedulers: ISchedulersProvider,
        screenRecorder: IScreenRecorder
    ): CertificatePresenter = CertificatePresenter(router, api, errorHandler, schedulers, screenRecorder)

    /**
     * Takes no router: the devices screen is given the devices API proxy and the app interactor,
     * with error handling through IErrorHandlerV2.
     */
    @Provides
    fun provideActiveDevicesPresenter(
        api: IDevicesApi,
        appInteractor: IAppInteractor,
        errorHandler: IErrorHandlerV2,
        schedulers: ISchedulersProvider,
        screenRecorder: IScreenRecorder
    ): ActiveDevicesPresenter = ActiveDevicesPresenter(api, appInteractor, errorHandler, schedulers, screenRecorder)

    /**
     * The smallest API-backed presenter, with only the agreement API, the V2 error handler and
     * schedulers.
     */
    @Provides
    fun providePersonalDataAgreementPresenter(
        api: IAgreementApi,
        errorHandler: IErrorHandlerV2,
        schedulers: ISchedulersProvider
    ): PersonalDataAgreementPresenter = PersonalDataAgreementPresenter(api, errorHandler, schedulers)
    /**
     * No schedulers provider is passed here; the offers interactor that UserModule builds already
     * receives one.
     */
    @Provides
    fun provideMainOffersPresenter(router: AppRouter, interactor: IMainOffersInteractor): MainOffersPresenter =
        MainOffersPresenter(router, interactor)

    /**
     * Depends on the stories interactor alone, which likewise carries its own schedulers.
     */
    @Provides
    fun provideMainStoriesPresenter(interactor: IMainStoriesInteractor): MainStoriesPresenter =
        MainStoriesPresenter(interactor)

    /**
     * The repository is UserModule's IServiceRepository, so in testing flavors both this list and
     * the detail presenter read the offline mock rather than IServicesApi. The two presenters take
     * the same six dependencies in the same order.
     */
    @Provides
    fun provideServiceListPresenter(
        router: AppRouter,
        repository: IServiceRepository,
        registrationInteractor: IRegistrationInteractor,
        errorHandler: IUserErrorHandler,
        schedulers: ISchedulersProvider,
        screenRecorder: IScreenRecorder
    ): ServiceListPresenter =
        ServiceListPresenter(router, repository, registrationInteractor, errorHandler, schedulers, screenRecorder)

    // notifications
    @Provides
    fun provideNotificationsPresenter(): NotificationsPresenter = NotificationsPresenter()

    /**
     * The notifications presenter above is built with no dependencies, while the widget gets the
     * notifications API proxy, the app interactor and schedulers.
     */
    @Provides
    fun provideNotificationsWidgetPresenter(
        api: INotificationsApi,
        appInteractor: IAppInteractor,
        schedulers: ISchedulersProvider
    ): NotificationsWidgetPresenter = NotificationsWidgetPresenter(api, appInteractor, schedulers)

    // service detail and bank (CBS) service pages
    @Provides
    fun provideServiceDetailPresenter(
        router: AppRouter,
        repository: IServiceRepository,
        registrationInteractor: IRegistrationInteractor,
        errorHandler: IUserErrorHandler,
        schedulers: ISchedulersProvider,
        screenRecorder: IScreenRecorder
    ): ServiceDetailPresenter =
        ServiceDetailPresenter(router, repository, registrationInteractor, errorHandler, schedulers, screenRecorder)

    /**
     * Unlike the service list and detail presenters, the bank-service page gets the resource
     * manager instead of the repository, error handler and schedulers.
     */
    @Provides
    fun provideCbsServicePresenter(
        router: AppRouter,
        registrationInteractor: IRegistrationInteractor,
        resourceManager: IResourceManager,
        screenRecorder: IScreenRecorder
    ): CbsServicePresenter = CbsServicePresenter(router, registrationInteractor, resourceManager, screenRecorder)

    // bio status sheets, widgets and the profile
    @Provides
    fun provideBioStatusBottomSheetPresenter(
        router: AppRouter,
        resourceManager: IResourceManager,
        screenRecorder: IScreenRecorder
    ): BioStatusBottomSheetPresenter = BioStatusBottomSheetPresenter(router, resourceManager, screenRecorder)

    /**
     * Needs nothing but the router, and takes no screen recorder, unlike the neighbouring sheets.
     */
    @Provides
    fun provideAuthBioBottomSheetPresenter(router: AppRouter): AuthBioBottomSheetPresenter =
        AuthBioBottomSheetPresenter(router)

    /**
     * Built from the screen recorder alone, with no router or resources.
     */
    @Provides
    fun provideNoEsiaBioStatusBottomSheetPresenter(screenRecorder: IScreenRecorder): NoEsiaBioStatusBottomSheetPresenter =
        NoEsiaBioStatusBottomSheetPresenter(screenRecorder)

    /**
     * The only presenter here given both the app and the registration interactors, together with
     * the router and the V2 error handler.
     */
    @Provides
    fun provideProfilePresenter(
        router: AppRouter,
        appInteractor: IAppInteractor,
        registrationInteractor: IRegistrationInteractor,
        errorHandler: IErrorHandlerV2,
        schedulers: ISchedulersProvider,
        screenRecorder: IScreenRecorder
    ): ProfilePresenter =
        ProfilePresenter(router, appInteractor, registrationInteractor, errorHandler, schedulers, screenRecorder)

    /**
     * The profile, upgrade and main bio-status presenters take the same three dependencies,
     * registration interactor, resource manager and schedulers, and differ only in class.
     */
    @Provides
    fun provideProfileBioStatusPresenter(
        registrationInteractor: IRegistrationInteractor,
        resourceManager: IResourceManager,
        schedulers: ISchedulersProvider
    ): ProfileBioStatusPresenter = ProfileBioStatusPresenter(registrationInteractor, resourceManager, schedulers)

    @Provides
    fun provideUpgradeBioStatusPresenter(
        registrationInteractor: IRegistrationInteractor,
        resourceManager: IResourceManager,
        schedulers: ISchedulersProvider
    ): UpgradeBioStatusPresenter = UpgradeBioStatusPresenter(registrationInteractor, resourceManager, schedulers)

    /**
     * The binding key carries the type argument, so a caller must inject
     * MainBioStatusPresenter<MainBioStatusView>; a request for another view type or for the raw
     * class does not match.
     */
    @Provides
    fun provideMainBioStatusPresenter(
        registrationInteractor: IRegistrationInteractor,
        resourceManager: IResourceManager,
        schedulers: ISchedulersProvider
    ): MainBioStatusPresenter<MainBioStatusView> = MainBioStatusPresenter(registrationInteractor, resourceManager, schedulers)

    /**
     * Unlike the three bio-status presenters above, this one gets the router instead of the
     * resource manager.
     */
    @Provides
    fun provideEsiaStatusWidgetPresenter(
        registrationInteractor: IRegistrationInteractor,
        router: AppRouter,
        schedulers: ISchedulersProvider
    ): EsiaStatusWidgetPresenter = EsiaStatusWidgetPresenter(registrationInteractor, router, schedulers)
}
