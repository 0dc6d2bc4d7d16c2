/*
 * Supplies app-wide objects: navigation, the build flavor, app state and registration, the HTTP
 * client, and the metrics and event-recording chain. The module instance owns one Cicerone, so the
 * router and the navigator holder it hands out always share it. The flavor from
 * IBuildConfigProvider picks the base URLs, switches network logging on for debug and swaps the
 * metrics sender for a mock in testing. The core client provider feeds Retrofit, both
 * CoreApiProviders and the metrics source; metrics then pass from the repository to
 * MetricsInteractor to AnalyticsInteractor, which the four event recorders write through. Methods
 * without @AppScope build a new object on each request.
 */
package ru.obretec.mobile.ebs.di.module.app

import android.content.Context
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.google.gson.Gson
import dagger.Lazy
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.network.INetworkManager
import ru.obretec.ebs.common.network.NetworkInterceptor
import ru.obretec.ebs.common.network.NetworkLogInterceptor
import ru.obretec.ebs.core.api.app.appLifecycle.IAppLifecycle
import ru.obretec.ebs.core.api.data.provider.ICoreApiProvider
import ru.obretec.ebs.core.api.data.provider.IOkHttpClientProvider
import ru.obretec.ebs.core.base.data.network.LogoutInterceptor
import ru.obretec.ebs.core.logging.api.database.dao.MetricsDao
import ru.obretec.ebs.core.logging.api.database.dataSource.IMetricsApiSource
import ru.obretec.ebs.core.logging.api.interactor.events.auth.IAuthEventsRecorder
import ru.obretec.ebs.core.logging.api.interactor.events.core.ICoreEventsRecorder
import ru.obretec.ebs.core.logging.api.interactor.events.esia.IEsiaWebViewEventsRecorder
import ru.obretec.ebs.core.logging.api.interactor.events.request.IRequestEventsRecorder
import ru.obretec.ebs.core.logging.api.interactor.metrics.IAnalyticsInteractor
import ru.obretec.ebs.core.logging.api.interactor.metrics.IMetricsInteractor
import ru.obretec.ebs.core.logging.api.repository.metrics.IMetricsRepository
import ru.obretec.ebs.core_logging.database.dataSource.MetricsApiSource
import ru.obretec.ebs.core_logging.database.dataSource.MetricsApiSourceMock
import ru.obretec.ebs.core_logging.interactor.events.auth.AuthEventsRecorder
import ru.obretec.ebs.core_logging.interactor.events.core.CoreEventsRecorder
import ru.obretec.ebs.core_logging.interactor.events.esia.EsiaWebViewEventsRecorder
import ru.obretec.ebs.core_logging.interactor.events.request.RequestEventsRecorder
import ru.obretec.ebs.core_logging.interactor.metrics.AnalyticsInteractor
import ru.obretec.ebs.core_logging.interactor.metrics.MetricsInteractor
import ru.obretec.ebs.core_logging.repository.metrics.MetricsRepository
import ru.obretec.mobile.ebs.data.network.CoreApiProvider
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.obretec.ebs.common.network.model.NetworkRequests
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.ebs.core.api.app.repository.IAppRepository
import ru.obretec.ebs.core.api.app.system.IAppHandler
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor
import ru.obretec.ebs.core.params.api.system.IParamsCollector
import ru.obretec.ebs.core.params.base.interactor.ParamsInteractor
import ru.obretec.ebs.core.params.base.repository.ParamsRepository
import ru.obretec.ebs.core.params.base.system.ParamsCollector
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.api.dev.DevProcessorParams
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider
import ru.obretec.ebs.core.api.security.interactor.ISkziLibStateHolder
import ru.obretec.ebs.core.base.app.system.AppHandler
import ru.obretec.ebs.core.ui.base.IVolumeDownPressedListener
import ru.obretec.mobile.ebs.appLifecycle.FragmentLifecycleObserver
import ru.obretec.mobile.ebs.appLifecycle.IFragmentLifecycleObserver
import ru.obretec.mobile.ebs.di.component.app.SecureKeyStorage
import ru.obretec.mobile.ebs.di.qualifier.AppStorageQualifier
import ru.obretec.mobile.ebs.di.scope.app.AppScope
import ru.obretec.mobile.ebs.domain.dev.DevProcessor
import ru.obretec.mobile.ebs.domain.notification.INotificationInteractor
import ru.obretec.mobile.ebs.domain.notification.NotificationInteractor
import ru.obretec.mobile.ebs.model.entity.app.flavor.BuildConfigProvider
import ru.obretec.mobile.ebs.model.api.IRegistrationApi
import ru.obretec.mobile.ebs.model.interactor.app.AppInteractor
import ru.obretec.mobile.ebs.model.interactor.registration.RegistrationInteractor
import ru.obretec.mobile.ebs.model.repository.partners.IPartnersRepository
import ru.obretec.mobile.ebs.model.repository.partners.PartnersRepository
import ru.obretec.mobile.ebs.model.repository.stories.IStoriesRepository
import ru.obretec.mobile.ebs.model.repository.stories.StoriesRepository
import ru.obretec.mobile.ebs.model.repository.app.AppRepository
import ru.obretec.mobile.ebs.model.repository.app.AppStateRepository
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.BaseErrorHandlerV2
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.presentation.error.IRegistrationErrorHandler
import ru.obretec.mobile.ebs.presentation.error.RegistrationErrorHandler
import ru.obretec.mobile.ebs.model.system.navigation.RouterWrapper
import ru.obretec.mobile.ebs.ui.base.VolumeDownPressedListener

/**
 * DI-модуль приложения: навигация и общие сущности уровня приложения.
 */
@Module
class AppModule {
    private val cicerone = Cicerone.create(RouterWrapper())

    // One AppRouter over the one Cicerone, so every screen's commands reach MainActivity's navigator.
    private val appRouter = AppRouter(cicerone.router)

    /**
     * Returns the field, so even an unscoped request would get the same AppRouter for as long as
     * this module instance lives.
     */
    @Provides
    @AppScope
    fun provideRouter(): AppRouter = appRouter

    /**
     * Pairs with provideRouter: a navigator set on this holder carries out the commands sent
     * through that AppRouter.
     */
    @Provides
    @AppScope
    fun provideNavigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()

    /**
     * Its flavor is read below for the API URLs, the debug log switch and the testing mock, so
     * each of those choices follows this one object.
     */
    @Provides
    @AppScope
    fun provideBuildConfigProvider(): IBuildConfigProvider = BuildConfigProvider()

    /**
     * Unscoped, so each request gets a new VolumeDownPressedListener, all of them on the same
     * router; the flavor is read once here and passed in as a value.
     */
    @Provides
    fun provideVolumeDownPressedListener(
        router: AppRouter,
        buildConfigProvider: IBuildConfigProvider
    ): IVolumeDownPressedListener = VolumeDownPressedListener(router, buildConfigProvider.flavor)

    /**
     * Scoped, so the interactor handed to consumers and the one the HTTP client's logout listener
     * calls are the same AppInteractor.
     */
    @Provides
    @AppScope
    fun provideAppInteractor(
        appRepository: IAppRepository,
        appStateRepository: IAppStateRepository,
        buildConfigProvider: IBuildConfigProvider
    ): IAppInteractor = AppInteractor(appRepository, appStateRepository, buildConfigProvider)

    /**
     * Secrets go to the secure storage; the rest to the plain preferences.
     */
    @Provides
    @AppScope
    fun provideAppRepository(
        @SecureKeyStorage keyStorage: IKeyStorage,
        @AppStorageQualifier fallbackKeyStorage: IKeyStorage,
        gson: Gson
    ): IAppRepository = AppRepository(keyStorage, fallbackKeyStorage, gson)

    /**
     * Built over the same scoped IAppRepository that the interactor gets, together with the
     * ISkziLibStateHolder.
     */
    @Provides
    @AppScope
    fun provideAppStateData(
        repository: IAppRepository,
        holder: ISkziLibStateHolder
    ): IAppStateRepository = AppStateRepository(repository, holder)

    /**
     * Unscoped: each injection site gets its own BaseErrorHandlerV2, and all of them route through
     * the one AppRouter.
     */
    @Provides
    fun provideErrorHandlerV2(router: AppRouter): IErrorHandlerV2 = BaseErrorHandlerV2(router)

    /**
     * Unscoped like provideErrorHandlerV2: a new RegistrationErrorHandler on each request, over
     * the shared router.
     */
    @Provides
    fun provideRegistrationErrorHandler(router: AppRouter): IRegistrationErrorHandler = RegistrationErrorHandler(router)

    /**
     * Unscoped: a new AppHandler over the injected Context on each request.
     */
    @Provides
    fun provideAppHandler(context: Context): IAppHandler = AppHandler(context)

    /**
     * Scoped, so every user of IFragmentLifecycleObserver shares one observer.
     */
    @Provides
    @AppScope
    fun provideFragmentLifecycleObserver(): IFragmentLifecycleObserver = FragmentLifecycleObserver()

    /**
     * Unscoped: a new NotificationInteractor on each request.
     */
    @Provides
    fun provideNotificationInteractor(context: Context): INotificationInteractor =
        NotificationInteractor(context)

    /**
     * The dev menu's overrides, on the plain preferences; the menu opens on debug flavors only.
     */
    @Provides
    @AppScope
    fun provideDevProcessor(
        gson: Gson,
        @AppStorageQualifier keyStorage: Lazy<IKeyStorage>,
        buildConfigProvider: IBuildConfigProvider,
        context: Context
    ): DevProcessor = DevProcessor(
        gson,
        keyStorage,
        DevProcessorParams(buildConfigProvider.flavor.selfRegApiUrl, buildConfigProvider.flavor.isDebug),
        context
    )

    /**
     * One log of HTTP calls for the network code that records them and the dev menu.
     */
    @Provides
    @AppScope
    fun provideNetworkRequests(): NetworkRequests = NetworkRequests()

    /**
     * The app's API on the server the flavor names, through the app's client and its interceptors.
     */
    @Provides
    @AppScope
    fun provideRetrofit(
        gson: Gson,
        buildConfigProvider: IBuildConfigProvider,
        okHttpClientProvider: IOkHttpClientProvider
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(buildConfigProvider.flavor.appApiUrl)
            .client(okHttpClientProvider.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * The registration API proxy comes from the app Retrofit, so its calls use the flavor's
     * appApiUrl, the core client with its interceptors, and Gson; since the provider is scoped,
     * the proxy is made once.
     */
    @Provides
    @AppScope
    fun provideRegistrationInteractor(
        appRepository: IAppRepository,
        appStateRepository: IAppStateRepository,
        retrofit: Retrofit,
        devProcessor: DevProcessor
    ): IRegistrationInteractor =
        RegistrationInteractor(appRepository, appStateRepository, retrofit.create(IRegistrationApi::class.java), devProcessor)

    @Provides
    @AppScope
    fun providePartnersRepository(@AppStorageQualifier keyStorage: IKeyStorage): IPartnersRepository =
        PartnersRepository(keyStorage)

    /**
     * Scoped like partners: one StoriesRepository over the same plain storage.
     */
    @Provides
    @AppScope
    fun provideStoriesRepository(@AppStorageQualifier keyStorage: IKeyStorage): IStoriesRepository =
        StoriesRepository(keyStorage)

    @Provides
    @AppScope
    fun provideParamsCollector(context: Context): IParamsCollector = ParamsCollector(context)

    /**
     * The ParamsRepository is built inline and not bound, so nothing else in the graph can share
     * it; only this interactor reads through it.
     */
    @Provides
    @AppScope
    fun provideParamsInteractor(
        paramsCollector: IParamsCollector,
        appStateRepository: IAppStateRepository
    ): IParamsInteractor = ParamsInteractor(ParamsRepository(paramsCollector), appStateRepository)

    // Background work: the core APIs' client, metrics storage and sending, the event recorders.

    /**
     * On a debug flavor every call goes to the network log; offline calls fail before the network;
     * a session the server ended logs the user out.
     */
    @Provides
    @AppScope
    fun provideCoreOkHttpClientProvider(
        networkManager: INetworkManager,
        appInteractor: IAppInteractor,
        networkRequests: NetworkRequests,
        buildConfigProvider: IBuildConfigProvider
    ): IOkHttpClientProvider {
        // The listener starts logout and turns any error into completion with onErrorComplete, so
        // a failed logout raises nothing. Because the client depends on IAppInteractor,
        // IAppInteractor and what it needs must not depend on this client, or the graph would form
        // a cycle.
        val logout = LogoutInterceptor().apply {
            setOnLogoutListener { appInteractor.logout().onErrorComplete().subscribe() }
        }
        // OkHttp runs application interceptors in the order they are added: the log interceptor
        // wraps the network check, which wraps the logout one, so the log sees each call as the
        // other two leave it. The debug flag is handed over as a lambda for the interceptor to
        // read, not as a fixed value.
        val client = OkHttpClient.Builder()
            .addInterceptor(NetworkLogInterceptor(networkRequests) { buildConfigProvider.flavor.isDebug })
            .addInterceptor(NetworkInterceptor(networkManager))
            .addInterceptor(logout)
            .build()
        // Wraps the one client built above; being scoped, it is shared by Retrofit, both
        // CoreApiProviders and the metrics source.
        return object : IOkHttpClientProvider {
            override val okHttpClient: OkHttpClient = client
        }
    }

    /**
     * The base URL is passed as a lambda over the flavor's appApiUrl rather than as a fixed
     * string.
     */
    @Provides
    @AppScope
    fun provideCoreApiProvider(
        gson: Gson,
        okHttpClientProvider: IOkHttpClientProvider,
        buildConfigProvider: IBuildConfigProvider
    ): ICoreApiProvider = CoreApiProvider(gson, okHttpClientProvider) { buildConfigProvider.flavor.appApiUrl }

    /**
     * Test environments have no metrics service: their batches go to the mock, which drops them.
     */
    @Provides
    @AppScope
    fun provideMetricsApiSource(
        gson: Gson,
        okHttpClientProvider: IOkHttpClientProvider,
        apiProvider: ICoreApiProvider,
        buildConfigProvider: IBuildConfigProvider
    ): IMetricsApiSource =
        if (buildConfigProvider.flavor.isTesting) {
            // Chosen when the flavor's isTesting is true; in that case no CoreApiProvider is built
            // for metrics.
            MetricsApiSourceMock()
        } else {
            // Two providers on the same client: the injected one on appApiUrl and a second one
            // made here on appApiGostUrl; the second is not bound, so only this source uses it.
            MetricsApiSource(apiProvider, CoreApiProvider(gson, okHttpClientProvider) { buildConfigProvider.flavor.appApiGostUrl })
        }

    /**
     * The GOST channel needs the crypto library's TLS, so batches take the plain API.
     */
    @Provides
    @AppScope
    fun provideMetricsRepository(
        metricsDao: MetricsDao,
        apiSource: IMetricsApiSource,
        gson: Gson,
        schedulers: ISchedulersProvider
    ): IMetricsRepository = MetricsRepository(metricsDao, apiSource, gson, schedulers, isGost = false)

    /**
     * Scoped, so the analytics interactor and any other user share one MetricsInteractor over the
     * one metrics repository.
     */
    @Provides
    @AppScope
    fun provideMetricsInteractor(
        metricsRepository: IMetricsRepository,
        appInteractor: IAppInteractor,
        paramsInteractor: IParamsInteractor,
        networkManager: INetworkManager
    ): IMetricsInteractor = MetricsInteractor(metricsRepository, appInteractor, paramsInteractor, networkManager)

    /**
     * One for the app: it follows the app's lifecycle to time its sends.
     */
    @Provides
    @AppScope
    fun provideAnalyticsInteractor(
        metricsRepository: IMetricsRepository,
        schedulers: ISchedulersProvider,
        appLifecycle: IAppLifecycle,
        context: Context,
        metricsInteractor: IMetricsInteractor
    ): IAnalyticsInteractor = AnalyticsInteractor(metricsRepository, schedulers, appLifecycle, context, metricsInteractor)

    /**
     * Unscoped: each injection gets a new recorder, while all four recorder types write through
     * the one scoped IAnalyticsInteractor.
     */
    @Provides
    fun provideCoreEventsInteractor(interactor: IAnalyticsInteractor): ICoreEventsRecorder = CoreEventsRecorder(interactor)

    @Provides
    fun provideEsiaWebViewEventsInteractor(interactor: IAnalyticsInteractor): IEsiaWebViewEventsRecorder =
        EsiaWebViewEventsRecorder(interactor)

    @Provides
    fun provideRequestEventsInteractor(interactor: IAnalyticsInteractor): IRequestEventsRecorder = RequestEventsRecorder(interactor)

    /**
     * Unscoped like the three recorders above, over the same shared analytics interactor.
     */
    @Provides
    fun provideAuthEventsRecorder(interactor: IAnalyticsInteractor): IAuthEventsRecorder = AuthEventsRecorder(interactor)
}
