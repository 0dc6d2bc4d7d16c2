/*
 * Binds the user-area data layer: Retrofit service interfaces, the interactors and repositories
 * that wrap them, and the user error handler and verification router built on AppRouter. No method
 * is scoped, so each request runs its method again; wherever the method calls retrofit.create, a
 * new proxy for the API interface is made each time. UserPresentModule's presenters and the
 * onboarding presenter consume these bindings through their interface types.
 */
package ru.obretec.mobile.ebs.di.module.user

import android.content.Context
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
import ru.obretec.mobile.ebs.model.repository.service.IServicesApi
import ru.obretec.mobile.ebs.model.repository.service.ServiceRepository
import ru.obretec.mobile.ebs.model.repository.service.ServiceRepositoryMock
import ru.obretec.mobile.ebs.model.repository.stories.IStoriesApi
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler
import ru.obretec.mobile.ebs.presentation.error.UserErrorHandler
import ru.obretec.mobile.ebs.domain.verification.navigation.verification.IUserVerificationRouter
import ru.obretec.mobile.ebs.domain.verification.navigation.verification.UserVerificationRouter
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.logging.api.domain.categoryProvider.IInitializationCategoryProvider
import ru.obretec.ebs.core_logging.domain.categoryProvider.InitializationCategoryProvider
import ru.obretec.mobile.ebs.model.api.ISupportApi
import ru.obretec.mobile.ebs.model.interactor.about.AboutInteractor
import ru.obretec.mobile.ebs.model.interactor.about.IAboutInteractor
import ru.obretec.mobile.ebs.model.interactor.help.HelpInteractor
import ru.obretec.mobile.ebs.model.interactor.help.IHelpInteractor
import ru.obretec.mobile.ebs.model.interactor.omni_chat.IOmniChatInteractor
import ru.obretec.mobile.ebs.model.interactor.omni_chat.OmniChatInteractor
import ru.obretec.mobile.ebs.model.repository.help.HelpRepository
import ru.obretec.mobile.ebs.model.repository.help.IHelpRepository
import ru.obretec.mobile.ebs.model.repository.onboarding.IOnboardingRepository
import ru.obretec.mobile.ebs.model.repository.onboarding.OnboardingRepository
import ru.obretec.mobile.ebs.model.api.ICertificateApi
import ru.obretec.mobile.ebs.model.api.IDevicesApi
import ru.obretec.mobile.ebs.model.api.INotificationsApi
import ru.obretec.mobile.ebs.model.api.IAgreementApi

/**
 * Every Retrofit-backed binding here uses the single injected Retrofit and resolves paths against
 * its base URL, unlike the self-registration interactor, which rebuilds its own.
 */
@Module
class UserModule {

    // services, offers, stories, partners

    @Provides
    fun provideBankServicesInteractor(retrofit: Retrofit, schedulers: ISchedulersProvider): IBankServicesInteractor =
        BankServicesInteractor(retrofit.create(IBankServicesApi::class.java), schedulers)

    /**
     * Offers and stories follow the bank-services pattern: an API proxy plus the schedulers
     * provider, handed straight to the interactor.
     */
    @Provides
    fun provideMainOffersInteractor(retrofit: Retrofit, schedulers: ISchedulersProvider): IMainOffersInteractor =
        MainOffersInteractor(retrofit.create(IOffersApi::class.java), schedulers)

    /**
     * Stories work the same way, over IStoriesApi.
     */
    @Provides
    fun provideMainStoriesInteractor(retrofit: Retrofit, schedulers: ISchedulersProvider): IMainStoriesInteractor =
        MainStoriesInteractor(retrofit.create(IStoriesApi::class.java), schedulers)

    /**
     * Test environments have no services catalogue: their lists come from the app's offline mock.
     */
    @Provides
    fun provideServiceRepository(retrofit: Retrofit, buildConfigProvider: IBuildConfigProvider): IServiceRepository =
        if (buildConfigProvider.flavor.isTesting) {
            // In this branch the injected Retrofit goes unused, yet Dagger still resolves it
            // before calling the method, so a Retrofit binding must exist in testing builds too.
            ServiceRepositoryMock()
        } else {
            // Non-testing flavors get the network-backed repository over an IServicesApi proxy.
            ServiceRepository(retrofit.create(IServicesApi::class.java))
        }

    /**
     * UserErrorHandler receives only the router, and every presenter that takes IUserErrorHandler
     * gets its own new handler.
     */
    @Provides
    fun provideUserErrorHandler(router: AppRouter): IUserErrorHandler = UserErrorHandler(router)

    // self-registration and verification
    @Provides
    fun provideUserVerificationRouter(router: AppRouter): IUserVerificationRouter =
        UserVerificationRouter(router)

    // Onboarding, help, support rating and the support chat.

    @Provides
    fun provideOnboardingRepository(): IOnboardingRepository = OnboardingRepository()

    /**
     * Built with no arguments and new per request, so each help interactor gets a fresh
     * repository.
     */
    @Provides
    fun provideHelpRepository(): IHelpRepository = HelpRepository()

    /**
     * Combines the help repository from the method above with the registration interactor and
     * schedulers.
     */
    @Provides
    fun provideHelpInteractor(
        helpRepository: IHelpRepository,
        registrationInteractor: IRegistrationInteractor,
        schedulersProvider: ISchedulersProvider,
    ): IHelpInteractor = HelpInteractor(helpRepository, registrationInteractor, schedulersProvider)

    /**
     * The about interactor talks to ISupportApi. The chat interactor below depends on it, so each
     * chat interactor pulls its own about interactor and API proxy.
     */
    @Provides
    fun provideAboutInteractor(retrofit: Retrofit, schedulersProvider: ISchedulersProvider): IAboutInteractor =
        AboutInteractor(retrofit.create(ISupportApi::class.java), schedulersProvider)

    /**
     * Takes the unqualified IKeyStorage binding, which is a different key from the
     * AppStorageQualifier storage used by the dev module. It also takes Context, the about and app
     * interactors, and the schedulers provider.
     */
    @Provides
    fun provideOmniChatInteractor(
        context: Context,
        aboutInteractor: IAboutInteractor,
        keyStorage: IKeyStorage,
        appInteractor: IAppInteractor,
        schedulersProvider: ISchedulersProvider,
    ): IOmniChatInteractor =
        OmniChatInteractor(context, aboutInteractor, keyStorage, appInteractor, schedulersProvider)

    /**
     * The only dependency is app state; this is the binding that the onboarding presenter's
     * IInitializationCategoryProvider parameter resolves to.
     */
    @Provides
    fun provideInitializationCategoryProvider(
        appStateRepository: IAppStateRepository,
    ): IInitializationCategoryProvider = InitializationCategoryProvider(appStateRepository)

    // profile area: the certificate and devices APIs
    @Provides
    fun provideCertificateApi(retrofit: Retrofit): ICertificateApi = retrofit.create(ICertificateApi::class.java)

    /**
     * This devices proxy is what ActiveDevicesPresenter receives, while the certificate proxy
     * above feeds CertificatePresenter.
     */
    @Provides
    fun provideDevicesApi(retrofit: Retrofit): IDevicesApi = retrofit.create(IDevicesApi::class.java)

    // notifications
    @Provides
    fun provideNotificationsApi(retrofit: Retrofit): INotificationsApi = retrofit.create(INotificationsApi::class.java)

    /**
     * The agreement and notifications proxies go to the personal-data agreement presenter and the
     * notifications widget, each as a fresh proxy.
     */
    @Provides
    fun provideAgreementApi(retrofit: Retrofit): IAgreementApi = retrofit.create(IAgreementApi::class.java)
}
