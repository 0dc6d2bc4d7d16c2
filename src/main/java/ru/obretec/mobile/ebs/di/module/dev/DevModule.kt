/*
 * Dagger module for the developer menu. It creates the consent API from Retrofit, plus the
 * repositories and interactors for consent, files and runtime commands, and one presenter per dev
 * screen. Most presenters take the scoped IDevInteractor, so the settings screens read and change
 * the same developer state. Routing goes through AppRouter and text through IResourceManager where
 * a screen needs them. The network-log presenters read NetworkRequests instead, and the consent
 * presenter works only through its repository.
 */
package ru.obretec.mobile.ebs.di.module.dev

import android.content.Context

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.network.model.NetworkRequests
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.di.component.dev.DevScope
import ru.obretec.mobile.ebs.domain.antivirus.dev.IAntivirusDevProcessor
import ru.obretec.mobile.ebs.domain.dev.DevProcessor
import ru.obretec.mobile.ebs.domain.dev.DevRuntimeCommandRepository
import ru.obretec.mobile.ebs.domain.dev.IDevRuntimeCommandRepository
import ru.obretec.mobile.ebs.model.api.IConsentApi
import ru.obretec.mobile.ebs.model.interactor.dev.DevFileManager
import ru.obretec.mobile.ebs.model.interactor.dev.DevInteractor
import ru.obretec.mobile.ebs.model.interactor.dev.DevRuntimeCommandInteractor
import ru.obretec.mobile.ebs.model.interactor.dev.IDevFileManager
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor
import ru.obretec.mobile.ebs.model.interactor.dev.IDevRuntimeCommandInteractor
import ru.obretec.mobile.ebs.model.repository.dev.DevConsentRepository
import ru.obretec.mobile.ebs.model.repository.dev.IDevConsentRepository
import ru.obretec.mobile.ebs.model.repository.partners.IPartnersRepository
import ru.obretec.mobile.ebs.model.repository.stories.IStoriesRepository
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.dev.DevAppFilesSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevConsentPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevErrorPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevFileManagerSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevLifetimePresenter
import ru.obretec.mobile.ebs.presentation.dev.DevNetworkLogDetailsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevNetworkLogPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevScanPassportSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevSelfRegPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevSkziSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevUserInfoSettingsPresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.presentation.error.IRegistrationErrorHandler

/**
 * Bindings for the developer settings screens and their interactors and repositories. Only the
 * DevInteractor is scoped: every presenter of one dev menu shares it and its "changed" flag.
 */
@Module
class DevModule {

    @Provides
    fun provideConsentApi(
        retrofit: Retrofit
    ): IConsentApi {
        // Retrofit builds a proxy implementation of the interface, so consent calls use the base
        // URL, client and converters of whichever Retrofit the component binds.
        return retrofit.create(IConsentApi::class.java)
    }

    /**
     * The presenter reaches the consent API only through the repository, never directly.
     */
    @Provides
    fun provideDevConsentPresenter(
        devConsentRepository: IDevConsentRepository
    ) = DevConsentPresenter(devConsentRepository)

    /**
     * Takes no dependencies, so this screen has no access to the shared dev interactor.
     */
    @Provides
    fun provideDevAppFilesSettingsPresenter() = DevAppFilesSettingsPresenter()

    /**
     * Combines the consent API with app state and schedulers. It is unscoped, so each consent
     * presenter gets a fresh repository.
     */
    @Provides
    fun provideDevConsentRepository(
        api: IConsentApi,
        appStateRepository: IAppStateRepository,
        schedulersProvider: ISchedulersProvider,
    ): IDevConsentRepository = DevConsentRepository(api, appStateRepository, schedulersProvider)

    /**
     * The provider lists errorHandler before devInteractor, but the constructor takes
     * devInteractor second, so positional arguments must follow the constructor order and not this
     * parameter list.
     */
    @Provides
    fun provideDevErrorPresenter(
        router: AppRouter,
        errorHandler: IErrorHandlerV2,
        devInteractor: IDevInteractor,
        registrationHandler: IRegistrationErrorHandler
    ) = DevErrorPresenter(router, devInteractor, errorHandler, registrationHandler)

    /**
     * Built from the graph's Context, with a new file manager created for each request.
     */
    @Provides
    fun provideDevFileManager(
        context: Context
    ): IDevFileManager = DevFileManager(context)

    @Provides
    fun provideDevFileManagerSettingsPresenter(
        devInteractor: IDevInteractor
    ) = DevFileManagerSettingsPresenter(devInteractor)

    @Provides
    @DevScope
    fun provideDevInteractor(
        partnersRepository: IPartnersRepository,
        storiesRepository: IStoriesRepository,
        appInteractor: IAppInteractor,
        appKeyStorage: IKeyStorage,
        schedulersProvider: ISchedulersProvider,
        devFileManager: IDevFileManager,
        devProcessor: DevProcessor,
        registrationInteractor: IRegistrationInteractor,
        appStateRepository: IAppStateRepository,
        antivirusDevProcessor: IAntivirusDevProcessor,
    ): IDevInteractor = DevInteractor(
        partnersRepository,
        storiesRepository,
        appInteractor,
        appKeyStorage,
        schedulersProvider,
        devFileManager,
        devProcessor,
        registrationInteractor,
        appStateRepository,
        antivirusDevProcessor,
    )

    /**
     * Unscoped, so each lifetime screen gets a new presenter over the same scoped interactor.
     */
    @Provides
    fun provideDevLifetimePresenter(
        devInteractor: IDevInteractor
    ) = DevLifetimePresenter(devInteractor)

    /**
     * The details screen and the log list both read the same NetworkRequests binding.
     */
    @Provides
    fun provideDevNetworkLogDetailsPresenter(
        networkRequests: NetworkRequests
    ) = DevNetworkLogDetailsPresenter(networkRequests)

    /**
     * Of the two network-log presenters, only the list presenter receives the router.
     */
    @Provides
    fun provideDevNetworkLogPresenter(
        router: AppRouter,
        networkRequests: NetworkRequests
    ) = DevNetworkLogPresenter(router, networkRequests)

    /**
     * Root dev presenter, which takes only the router and the shared interactor.
     */
    @Provides
    fun provideDevPresenter(
        router: AppRouter,
        devInteractor: IDevInteractor,
    ) = DevPresenter(router, devInteractor)

    /**
     * Wraps the command repository together with the schedulers provider.
     */
    @Provides
    fun provideDevRuntimeCommandInteractor(
        devRuntimeCommandRepository: IDevRuntimeCommandRepository,
        schedulersProvider: ISchedulersProvider
    ): IDevRuntimeCommandInteractor = DevRuntimeCommandInteractor(devRuntimeCommandRepository, schedulersProvider)

    /**
     * Has no dependencies and is unscoped, so each DevRuntimeCommandInteractor is built over a new
     * repository.
     */
    @Provides
    fun provideDevRuntimeCommandRepository(): IDevRuntimeCommandRepository = DevRuntimeCommandRepository()

    /**
     * Takes the same router, interactor and resource manager trio as the SKZI and user-info
     * settings presenters.
     */
    @Provides
    fun provideDevScanPassportSettingsPresenter(
        router: AppRouter,
        devInteractor: IDevInteractor,
        resourceManager: IResourceManager,
    ) = DevScanPassportSettingsPresenter(router, devInteractor, resourceManager)

    /**
     * Needs only the shared interactor and gets no router.
     */
    @Provides
    fun provideDevSelfRegPresenter(
        devInteractor: IDevInteractor,
    ) = DevSelfRegPresenter(devInteractor)

    /**
     * The only presenter that takes IAppInteractor and the runtime command interactor alongside
     * the dev interactor.
     */
    @Provides
    fun provideDevSettingsPresenter(
        router: AppRouter,
        devInteractor: IDevInteractor,
        appInteractor: IAppInteractor,
        devRuntimeCommandInteractor: IDevRuntimeCommandInteractor,
    ) = DevSettingsPresenter(router, devInteractor, appInteractor, devRuntimeCommandInteractor)

    /**
     * Same dependency set as the passport-scan settings presenter.
     */
    @Provides
    fun provideDevSkziSettingsPresenter(
        router: AppRouter,
        devInteractor: IDevInteractor,
        resourceManager: IResourceManager,
    ) = DevSkziSettingsPresenter(router, devInteractor, resourceManager)

    /**
     * Same dependency set again, so all three of these settings screens share one DevInteractor
     * within a scope.
     */
    @Provides
    fun provideDevUserInfoSettingsPresenter(
        router: AppRouter,
        devInteractor: IDevInteractor,
        resourceManager: IResourceManager,
    ) = DevUserInfoSettingsPresenter(router, devInteractor, resourceManager)
}
