/*
 * Builds the app-wide object graph on top of a CoreComponent, which supplies the context, Gson,
 * schedulers, network manager, permission manager and resource manager. Builder.build fills in any
 * missing module with a default and creates AppComponentImpl. The constructor wires the base,
 * storage, dev and antivirus providers, and then build calls initializeUser and
 * initializeBackgroundWork, in that order. Providers wrapped in DoubleCheck keep one instance per
 * AppComponentImpl, while plain providers and the private factory methods create or fetch a value
 * on every request. Nested screen, sign-in and PIN components hold only a back-reference and take
 * every dependency from it.
 */
package ru.obretec.mobile.ebs.di.component.app;

import ru.obretec.mobile.ebs.di.component.self_reg.DaggerSelfRegComponent;
import ru.obretec.mobile.ebs.di.component.self_reg.SelfRegComponent;
import ru.obretec.mobile.ebs.di.module.self_reg.SelfRegModule;
import ru.obretec.mobile.ebs.domain.self_reg.interactor.BioSelfRegInteractor;
import ru.obretec.mobile.ebs.domain.self_reg.interactor.BioSelfRegPhotoInteractor;
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegInteractor;
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegPhotoInteractor;
import android.content.Context;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.google.gson.Gson;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.common.network.model.NetworkRequests;
import ru.obretec.ebs.common.storage.api.IKeyStorage;
import ru.obretec.ebs.common.storage.api.IResourceManager;
import ru.obretec.ebs.core.api.app.IAppStateRepository;
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor;
import ru.obretec.ebs.core.api.app.repository.IAppRepository;
import ru.obretec.ebs.core.api.app.system.IAppHandler;
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider;
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor;
import ru.obretec.ebs.core.api.security.interactor.ISkziLibStateHolder;
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor;
import ru.obretec.ebs.core.params.api.system.IParamsCollector;
import ru.obretec.ebs.core.ui.base.BaseActivity_MembersInjector;
import ru.obretec.ebs.core.ui.base.BaseCoreFragment_MembersInjector;
import ru.obretec.ebs.core.ui.base.IVolumeDownPressedListener;
import ru.obretec.ebs.security.permission.IPermissionManager;
import ru.obretec.mobile.ebs.appLifecycle.IFragmentLifecycleObserver;
import ru.obretec.mobile.ebs.di.component.core.CoreComponent;
import ru.obretec.mobile.ebs.di.component.dev.ComponentManager;
import ru.obretec.mobile.ebs.di.module.app.AppModule;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideAppHandlerFactory;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideAppInteractorFactory;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideAppRepositoryFactory;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideAppStateDataFactory;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideBuildConfigProviderFactory;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideErrorHandlerV2Factory;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideFragmentLifecycleObserverFactory;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideNavigatorHolderFactory;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideRouterFactory;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideVolumeDownPressedListenerFactory;
import ru.obretec.mobile.ebs.di.module.app.DatabaseModule;
import ru.obretec.mobile.ebs.di.module.app.DatabaseModule_ProvideAppDatabaseFactory;
import ru.obretec.mobile.ebs.di.module.app.DatabaseModule_ProvideMetricsDaoFactory;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideCoreEventsInteractorFactory;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideEsiaWebViewEventsInteractorFactory;
import ru.obretec.mobile.ebs.di.module.app.AppModule_ProvideRequestEventsInteractorFactory;
import ru.obretec.mobile.ebs.di.module.core.MetricsModule;
import ru.obretec.mobile.ebs.di.module.core.MetricsModule_ProvideMetricsDBInteractorFactory;
import ru.obretec.mobile.ebs.di.module.core.MetricsModule_ProvideMetricsDBRepositoryFactory;
import ru.obretec.mobile.ebs.di.module.core.MetricsModule_ProvideSavingMetricsInteractorFactory;
import ru.obretec.mobile.ebs.di.module.core.MetricsModule_ProvideScreenRecorderFactory;
import ru.obretec.mobile.ebs.di.module.core.MetricsModule_ProvideSecurityEventRecorderFactory;
import ru.obretec.mobile.ebs.data.database.AppDatabase;
import ru.obretec.ebs.common.network.INetworkManager;
import ru.obretec.ebs.core.api.data.provider.ICoreApiProvider;
import ru.obretec.ebs.core.api.data.provider.IOkHttpClientProvider;
import ru.obretec.ebs.core.logging.api.database.dao.MetricsDao;
import ru.obretec.ebs.core.logging.api.database.dataSource.IMetricsApiSource;
import ru.obretec.ebs.core.logging.api.domain.interactor.IMetricsDBInteractor;
import ru.obretec.ebs.core.logging.api.domain.interactor.ISavingMetricsInteractor;
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder;
import ru.obretec.ebs.core.logging.api.domain.recorder.ISecurityEventRecorder;
import ru.obretec.ebs.core.logging.api.interactor.events.auth.IAuthEventsRecorder;
import ru.obretec.ebs.core.logging.api.interactor.events.core.ICoreEventsRecorder;
import ru.obretec.ebs.core.logging.api.interactor.events.esia.IEsiaWebViewEventsRecorder;
import ru.obretec.ebs.core.logging.api.interactor.events.request.IRequestEventsRecorder;
import ru.obretec.ebs.core.logging.api.interactor.metrics.IAnalyticsInteractor;
import ru.obretec.ebs.core.logging.api.interactor.metrics.IMetricsInteractor;
import ru.obretec.ebs.core.logging.api.repository.metrics.IMetricsDBRepository;
import ru.obretec.ebs.core.logging.api.repository.metrics.IMetricsRepository;
import ru.obretec.mobile.ebs.di.module.app.DevModule;
import ru.obretec.mobile.ebs.di.module.app.DevModule_ProvideAntivirusDevProcessorFactory;
import ru.obretec.mobile.ebs.di.module.app.SecurityModule;
import ru.obretec.mobile.ebs.di.module.app.SecurityModule_ProvideInitSkziLibStatusHolderFactory;
import ru.obretec.mobile.ebs.di.module.app.StorageModule;
import ru.obretec.mobile.ebs.di.module.app.StorageModule_ProvideAppCryptKeyStorageFactory;
import ru.obretec.mobile.ebs.di.module.app.StorageModule_ProvideAppKeyStorageFactory;
import ru.obretec.mobile.ebs.di.module.app.StorageModule_ProvideManagerStorageFactory;
import ru.obretec.mobile.ebs.di.module.user.RegistrationPresentModule;
import ru.obretec.mobile.ebs.di.module.user.RegistrationPresentModule_ProvideOnboardingPresenterFactory;
import ru.obretec.mobile.ebs.di.module.user.UserModule;
import ru.obretec.mobile.ebs.di.module.user.UserModule_ProvideHelpInteractorFactory;
import ru.obretec.mobile.ebs.di.module.user.UserModule_ProvideHelpRepositoryFactory;
import ru.obretec.mobile.ebs.di.module.user.UserModule_ProvideOmniChatInteractorFactory;
import ru.obretec.mobile.ebs.di.module.user.UserModule_ProvideOnboardingRepositoryFactory;
import ru.obretec.mobile.ebs.di.module.user.UserPresentModule;
import ru.obretec.mobile.ebs.di.module.user.UserPresentModule_ProvideOmniChatPresenterFactory;
import ru.obretec.mobile.ebs.di.module.user.UserPresentModule_ProvideSupportEstimatePresenterFactory;
import ru.obretec.mobile.ebs.model.interactor.about.IAboutInteractor;
import ru.obretec.mobile.ebs.model.interactor.help.IHelpInteractor;
import ru.obretec.mobile.ebs.model.interactor.omni_chat.IOmniChatInteractor;
import ru.obretec.mobile.ebs.presentation.about.help.HelpPresenter;
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler;
import ru.obretec.mobile.ebs.presentation.omni_chat.OmniChatPresenter;
import ru.obretec.mobile.ebs.presentation.onboarding.OnboardingPresenter;
import ru.obretec.mobile.ebs.presentation.support.SupportEstimatePresenter;
import ru.obretec.mobile.ebs.domain.antivirus.dev.IAntivirusDevProcessor;
import ru.obretec.mobile.ebs.domain.dev.DevProcessor;
import ru.obretec.mobile.ebs.domain.storage.IManagerStorage;
import ru.obretec.mobile.ebs.model.repository.partners.IPartnersRepository;
import ru.obretec.mobile.ebs.model.repository.stories.IStoriesRepository;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;
import ru.obretec.mobile.ebs.presentation.error.IRegistrationErrorHandler;
import ru.obretec.mobile.ebs.presentation.main.MainActivityPresenter;
import ru.obretec.mobile.ebs.ui.main.MainActivity;
import ru.obretec.mobile.ebs.presentation.loading.LoadingPresenter;
import ru.obretec.mobile.ebs.presentation.loading.LoadingPresenter_Factory;
import ru.obretec.mobile.ebs.ui.loading.LoadingFragment;
import ru.obretec.mobile.ebs.ui.loading.LoadingFragment_MembersInjector;
import ru.obretec.mobile.ebs.di.component.auth.AuthBottomSheetComponent;
import ru.obretec.mobile.ebs.di.component.auth.AuthComponent;
import ru.obretec.mobile.ebs.di.component.auth.AuthFragmentComponent;
import ru.obretec.mobile.ebs.domain.extAgreement.interactor.ExternalAgreementInteractor;
import ru.obretec.mobile.ebs.domain.extAgreement.interactor.IExternalAgreementInteractor;
import ru.obretec.mobile.ebs.presentation.auth.AuthBottomSheetPresenter;
import ru.obretec.mobile.ebs.presentation.auth.AuthBottomSheetPresenter_Factory;
import ru.obretec.mobile.ebs.presentation.auth.AuthPresenter;
import ru.obretec.mobile.ebs.presentation.auth.AuthPresenter_Factory;
import ru.obretec.mobile.ebs.ui.auth.AuthBottomSheetFragment;
import ru.obretec.mobile.ebs.ui.auth.AuthBottomSheetFragment_MembersInjector;
import ru.obretec.mobile.ebs.ui.auth.AuthFragment;
import ru.obretec.mobile.ebs.ui.auth.ChangeAccountFragment;
import ru.obretec.mobile.ebs.presentation.auth.ChangeAccountPresenter;
import ru.obretec.mobile.ebs.ui.auth.AuthFragment_MembersInjector;
import ru.obretec.ebs.common.ext.base.ITimeLogger;
import ru.obretec.ebs.common.ext.base.TimeLogger;
import ru.obretec.mobile.ebs.di.component.pin.PinCodeInputComponent;
import ru.obretec.mobile.ebs.presentation.pin.PinCodeInputPresenter;
import ru.obretec.mobile.ebs.presentation.pin.WelcomePinCodePresenter;
import ru.obretec.mobile.ebs.ui.pin.PinCodeInputFragment;
import ru.obretec.mobile.ebs.ui.pin.WelcomePinCodeFragment;
import ru.obretec.mobile.ebs.ui.main.MainActivity_MembersInjector;
import ru.obretec.mobile.ebs.di.module.app.AntivirusModule;
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK;
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.fingerprintDeviceMonitor.FingerprintDeviceInteractor_Factory;
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.fingerprintDeviceMonitor.IFingerprintDeviceInteractor;
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.rootDetector.RootDetectorInteractor_Factory;
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.simWatch.ISimWatchInteractor;
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.simWatch.SimWatchInteractor_Factory;
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.systemSecuritySettings.ISystemSecuritySettingsnInteractor;
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.systemSecuritySettings.SystemSecuritySettingsInteractor_Factory;
import ru.obretec.mobile.ebs.domain.kaspersky.easyScanner.interactor.EasyScannerInteractor_Factory;
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.AntivirusInteractor_Factory;
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.AntivirusLauncher_Factory;
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor;
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusLauncher;
import ru.obretec.mobile.ebs.domain.kaspersky.repository.AntivirusRepository_Factory;
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository;
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.appInstallationMonitor.AppInstallationMonitorInteractor_Factory;
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.onAccessMonitor.OnAccessMonitorInteractor_Factory;
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.signatureCheck.ISelfDefenseSignatureInteractor;
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.signatureCheck.SelfDefenseSignatureInteractor_Factory;
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.provider.SelfDefenseSignatureCertProvider_Factory;
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.repository.FileCertRepository_Factory;
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.repository.WebCertRepository_Factory;
import ru.obretec.mobile.ebs.domain.self_reg.terminate.ITerminateSelfRegInteractor;
import ru.obretec.mobile.ebs.model.interactor.splash.ISplashInteractor;
import ru.obretec.mobile.ebs.presentation.antivirus.AntivirusPresenter;
import ru.obretec.mobile.ebs.presentation.antivirus.AntivirusPresenter_Factory;
import ru.obretec.mobile.ebs.ui.antivirus.AntivirusFragment;
import ru.obretec.mobile.ebs.ui.antivirus.AntivirusFragment_MembersInjector;
import ru.obretec.mobile.ebs.di.component.screen.PersonComponent;
import ru.obretec.mobile.ebs.di.component.screen.ScreenComponent;
import ru.obretec.mobile.ebs.presentation.person.AgreementOrganizationsPresenter;
import ru.obretec.mobile.ebs.ui.person.AgreementOrganizationsFragment;
import ru.obretec.mobile.ebs.common.web.GostOrganizationAgreementWebClientCreator;
import ru.obretec.mobile.ebs.di.module.app.StorageModule_ProvideCacheStorageWithOwnerFactory;
import ru.obretec.mobile.ebs.di.module.app.StorageModule_ProvideUserResponseCacherFactory;
import ru.obretec.mobile.ebs.di.module.app.VerificationCodeModule;
import ru.obretec.mobile.ebs.di.module.app.VerificationCodeModule_ProvideVerificationCodeInteractorFactory;
import ru.obretec.mobile.ebs.di.module.app.VerificationCodeModule_ProvideVerificationCodeRepositoryFactory;
import ru.obretec.mobile.ebs.domain.security.interactor.IVerificationCodeInteractor;
import ru.obretec.mobile.ebs.model.repository.registration.RegistrationRepository;
import ru.obretec.mobile.ebs.ui.linked_account.LinkedAccountBottomSheetFragment;
import ru.obretec.mobile.ebs.presentation.linked_account.LinkedAccountBottomSheetPresenter;

/**
 * The app's component over CoreComponent. The builder needs the CoreComponent; the modules have
 * defaults.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Each call returns a fresh Builder, so module choices made on one builder never reach a
   * component built from another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the optional modules and the one required CoreComponent. Setters return the builder so
   * calls chain in any order, and setting the same module twice keeps the last one.
   */
  public static final class Builder {
    private AppModule appModule;

    private StorageModule storageModule;

    private SecurityModule securityModule;

    /**
     * The only dependency that build insists on. Everything below takes its context, Gson,
     * schedulers and platform managers from it.
     */
    private CoreComponent coreComponent;

    // Background work and the dev menu's app-wide part.
    private DevModule devModule;

    private UserModule userModule;

    private UserPresentModule userPresentModule;

    private RegistrationPresentModule registrationPresentModule;

    private DatabaseModule databaseModule;

    private MetricsModule metricsModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once on null, so a null module is
     * refused here instead of being replaced by the default in build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder securityModule(SecurityModule securityModule) {
      this.securityModule = Preconditions.checkNotNull(securityModule);
      return this;
    }

    public Builder devModule(DevModule devModule) {
      this.devModule = Preconditions.checkNotNull(devModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder metricsModule(MetricsModule metricsModule) {
      this.metricsModule = Preconditions.checkNotNull(metricsModule);
      return this;
    }

    /**
     * A null CoreComponent is rejected here with NullPointerException. Never setting it fails
     * later, in build.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder userPresentModule(UserPresentModule userPresentModule) {
      this.userPresentModule = Preconditions.checkNotNull(userPresentModule);
      return this;
    }

    public Builder registrationPresentModule(RegistrationPresentModule registrationPresentModule) {
      this.registrationPresentModule = Preconditions.checkNotNull(registrationPresentModule);
      return this;
    }

    /**
     * Each module that is still null becomes a default instance and is stored back in the builder.
     * Calling build twice on one builder therefore shares those module objects, although each
     * component still keeps its own memoized instances. For example, a builder given only a
     * CoreComponent builds with nine default modules, and a second build reuses those same nine
     * objects.
     */
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (securityModule == null) {
        this.securityModule = new SecurityModule();
      }
      if (devModule == null) {
        this.devModule = new DevModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (userPresentModule == null) {
        this.userPresentModule = new UserPresentModule();
      }
      if (registrationPresentModule == null) {
        this.registrationPresentModule = new RegistrationPresentModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (metricsModule == null) {
        this.metricsModule = new MetricsModule();
      }
      // Throws IllegalStateException naming CoreComponent when coreComponent was never set. It
      // runs after the defaults are filled in, so those module objects are already stored even
      // when build fails here.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      // The order matters. The constructor wires the base and antivirus providers. initializeUser
      // passes registrationInteractorProvider, which the constructor sets.
      // initializeBackgroundWork passes schedulersProvider, which initializeAntivirus sets,
      // because the metrics database factories capture that provider object when they are created.
      AppComponentImpl component = new AppComponentImpl(appModule, storageModule, securityModule, devModule, coreComponent);
      component.initializeUser(userModule, userPresentModule, registrationPresentModule);
      component.initializeBackgroundWork(databaseModule, metricsModule);
      return component;
    }
  }

  /**
   * Holds every binding as a field. DoubleCheck-wrapped providers memoize their first result with
   * thread-safe double-checked locking, so those values are singletons per component. Plain
   * providers and the private factory methods build or fetch a new value on each request.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    private final CoreComponent coreComponent;

    /**
     * Field initializers run before the constructor body, so this self-reference and
     * timeLoggerProvider are already set when initialize hands appComponentImpl to the nested
     * providers.
     */
    private final AppComponentImpl appComponentImpl = this;

    private Provider<AppRouter> routerProvider;

    private Provider<NavigatorHolder> navigatorHolderProvider;

    private Provider<IBuildConfigProvider> buildConfigProvider;

    /**
     * Not memoized: each get asks the CoreComponent again.
     */
    private Provider<Context> contextProvider;

    private Provider<Gson> gsonProvider;

    private Provider<IManagerStorage> managerStorageProvider;

    /**
     * Two IKeyStorage bindings share a type and are told apart only by field. The crypt one goes
     * to the app repository and to the verification-code cache; the plain one goes to most other
     * readers.
     */
    private Provider<IKeyStorage> appCryptKeyStorageProvider;

    private Provider<IKeyStorage> appKeyStorageProvider;

    private Provider<IAppRepository> appRepositoryProvider;

    private Provider<ISkziLibStateHolder> skziLibStateHolderProvider;

    private Provider<IAppStateRepository> appStateRepositoryProvider;

    private Provider<IAppInteractor> appInteractorProvider;

    private Provider<IFragmentLifecycleObserver> fragmentLifecycleObserverProvider;

    private Provider<DevProcessor> devProcessorProvider;

    private Provider<IAntivirusDevProcessor> antivirusDevProcessorProvider;

    private Provider<NetworkRequests> networkRequestsProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<IRegistrationInteractor> registrationInteractorProvider;

    private Provider<IPartnersRepository> partnersRepositoryProvider;

    private Provider<IStoriesRepository> storiesRepositoryProvider;

    private Provider<IParamsCollector> paramsCollectorProvider;

    private Provider<IParamsInteractor> paramsInteractorProvider;

    private Provider<ComponentManager> componentManagerProvider;

    // self-registration
    private Provider<BioSelfRegPhotoInteractor> bioSelfRegPhotoInteractorProvider;

    private Provider<BioSelfRegInteractor> bioSelfRegInteractorProvider;

    // antivirus check and device checks
    private AntivirusModule antivirusModule;

    /**
     * Shares its simple name with the app-level AntivirusModule field above, so it is written with
     * its full package. This one creates the SDK and its per-feature objects; the other supplies
     * the splash interactor and the self-registration terminator.
     */
    private ru.obretec.mobile.ebs.di.module.core.AntivirusModule sdkModule;

    /**
     * A plain delegating provider that initializeAntivirus sets. The metrics database factories in
     * initializeBackgroundWork capture this object, so it must be assigned before that step runs.
     */
    private Provider<ISchedulersProvider> schedulersProvider;

    private Provider<AntivirusSDK> antivirusSdkProvider;

    private Provider<IAntivirusRepository> antivirusRepositoryProvider;

    private Provider<IAntivirusInteractor> antivirusInteractorProvider;

    private Provider<IAntivirusLauncher> antivirusLauncherProvider;

    private Provider<ISplashInteractor> splashInteractorProvider;

    private Provider<ISimWatchInteractor> simWatchInteractorProvider;

    // Sign-in and PIN: one logger times the whole start.
    private final Provider<ITimeLogger> timeLoggerProvider = DoubleCheck.provider(TimeLogger::new);

    private MetricsModule metricsModule;

    /**
     * Asks CoreComponent for the network manager on every get; nothing is cached in this
     * component.
     */
    private Provider<INetworkManager> networkManagerProvider;

    private Provider<AppDatabase> appDatabaseProvider;

    private Provider<MetricsDao> metricsDaoProvider;

    private Provider<IOkHttpClientProvider> okHttpClientProvider;

    private Provider<ICoreApiProvider> coreApiProvider;

    private Provider<IMetricsApiSource> metricsApiSourceProvider;

    private Provider<IMetricsRepository> metricsRepositoryProvider;

    private Provider<IMetricsInteractor> metricsInteractorProvider;

    private Provider<IAnalyticsInteractor> analyticsInteractorProvider;

    private Provider<ICoreEventsRecorder> coreEventsRecorderProvider;

    private Provider<IEsiaWebViewEventsRecorder> esiaWebViewEventsRecorderProvider;

    private Provider<IRequestEventsRecorder> requestEventsRecorderProvider;

    private Provider<IMetricsDBRepository> metricsDBRepositoryProvider;

    private Provider<IMetricsDBInteractor> metricsDBInteractorProvider;

    private Provider<ISavingMetricsInteractor> savingMetricsInteractorProvider;

    private Provider<ISecurityEventRecorder> securityEventRecorderProvider;

    /**
     * Only appModule and coreComponent are kept as fields, because later methods call them
     * directly. The other modules go straight into providers during initialize.
     */
    private AppComponentImpl(AppModule appModuleParam, StorageModule storageModuleParam,
        SecurityModule securityModuleParam, DevModule devModuleParam,
        CoreComponent coreComponentParam) {
      this.appModule = appModuleParam;
      this.coreComponent = coreComponentParam;
      initialize(appModuleParam, storageModuleParam, securityModuleParam, devModuleParam, coreComponentParam);
    }

    private void initialize(final AppModule appModuleParam, final StorageModule storageModuleParam,
        final SecurityModule securityModuleParam, final DevModule devModuleParam,
        final CoreComponent coreComponentParam) {
      // The router and the navigator holder are memoized, so every presenter gets the same router
      // instance and MainActivity gets the same navigator holder.
      this.routerProvider = DoubleCheck.provider(AppModule_ProvideRouterFactory.create(appModuleParam));
      this.navigatorHolderProvider = DoubleCheck.provider(AppModule_ProvideNavigatorHolderFactory.create(appModuleParam));
      this.buildConfigProvider = DoubleCheck.provider(AppModule_ProvideBuildConfigProviderFactory.create(appModuleParam));
      // Context and Gson come straight from CoreComponent and are not memoized here; any caching
      // is up to that component.
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.gsonProvider = new GsonProvider(coreComponentParam);
      this.managerStorageProvider = DoubleCheck.provider(StorageModule_ProvideManagerStorageFactory.create(storageModuleParam));
      // Each key storage is built once: a second instance would not see the first one's writes.
      this.appCryptKeyStorageProvider = DoubleCheck.provider(StorageModule_ProvideAppCryptKeyStorageFactory.create(storageModuleParam, contextProvider, managerStorageProvider));
      this.appKeyStorageProvider = DoubleCheck.provider(StorageModule_ProvideAppKeyStorageFactory.create(storageModuleParam, contextProvider, managerStorageProvider));
      // Factory.create captures the provider objects passed in, not their values. Each provider
      // must therefore be assigned before the line that passes it: moving appRepositoryProvider
      // below this line would hand the factory a null.
      this.appRepositoryProvider = DoubleCheck.provider(AppModule_ProvideAppRepositoryFactory.create(appModuleParam, appCryptKeyStorageProvider, appKeyStorageProvider, gsonProvider));
      this.skziLibStateHolderProvider = DoubleCheck.provider(SecurityModule_ProvideInitSkziLibStatusHolderFactory.create(securityModuleParam));
      this.appStateRepositoryProvider = DoubleCheck.provider(AppModule_ProvideAppStateDataFactory.create(appModuleParam, appRepositoryProvider, skziLibStateHolderProvider));
      this.appInteractorProvider = DoubleCheck.provider(AppModule_ProvideAppInteractorFactory.create(appModuleParam, appRepositoryProvider, appStateRepositoryProvider, buildConfigProvider));
      this.fragmentLifecycleObserverProvider = DoubleCheck.provider(AppModule_ProvideFragmentLifecycleObserverFactory.create(appModuleParam));
      // DevProcessorProvider and the providers after it read other fields through appComponentImpl
      // only when get runs. Unlike factory arguments, they therefore tolerate fields that are set
      // later.
      this.devProcessorProvider = DoubleCheck.provider(new DevProcessorProvider(appModuleParam, appComponentImpl));
      this.antivirusDevProcessorProvider = DoubleCheck.provider(DevModule_ProvideAntivirusDevProcessorFactory.create(devModuleParam, appKeyStorageProvider));
      this.networkRequestsProvider = DoubleCheck.provider(new NetworkRequestsProvider(appModuleParam));
      // Retrofit needs okHttpClientProvider, which initializeBackgroundWork assigns. Requesting
      // Retrofit before build returns would read a null field.
      this.retrofitProvider = DoubleCheck.provider(new RetrofitProvider(appModuleParam, appComponentImpl));
      this.registrationInteractorProvider = DoubleCheck.provider(new RegistrationInteractorProvider(appModuleParam, appComponentImpl));
      this.partnersRepositoryProvider = DoubleCheck.provider(new PartnersRepositoryProvider(appModuleParam, appComponentImpl));
      this.storiesRepositoryProvider = DoubleCheck.provider(new StoriesRepositoryProvider(appModuleParam, appComponentImpl));
      this.paramsCollectorProvider = DoubleCheck.provider(new ParamsCollectorProvider(appModuleParam, appComponentImpl));
      this.paramsInteractorProvider = DoubleCheck.provider(new ParamsInteractorProvider(appModuleParam, appComponentImpl));

      // ComponentManager receives the whole component, and memoizing it keeps one manager per
      // component.
      this.componentManagerProvider = DoubleCheck.provider(new ComponentManagerProvider(appComponentImpl));
      // self-registration: one flow in progress for the app's life.
      final SelfRegModule selfRegModule = new SelfRegModule();
      // One SelfRegModule, created here and not taken from the builder, is captured by this lambda
      // and the next. The photo interactor uses CoreComponent's context and schedulers.
      this.bioSelfRegPhotoInteractorProvider = DoubleCheck.provider(() -> selfRegModule.provideBioSelfRegPhotoInteractor(contextProvider.get(), Preconditions.checkNotNullFromComponent(coreComponentParam.getSchedulersProvider())));
      // Building the self-registration interactor first resolves the photo interactor through its
      // memoized provider. Both getters and terminator therefore see the same photo interactor. It
      // also pulls Retrofit, so it follows the same rule: request it only after build returns.
      this.bioSelfRegInteractorProvider = DoubleCheck.provider(() -> selfRegModule.provideBioSelfRegInteractor(retrofitProvider.get(), devProcessorProvider.get(), appStateRepositoryProvider.get(), bioSelfRegPhotoInteractorProvider.get(), Preconditions.checkNotNullFromComponent(coreComponentParam.getSchedulersProvider())));
      // Runs last in initialize because the antivirus factories capture appKeyStorageProvider,
      // antivirusDevProcessorProvider, appInteractorProvider and appStateRepositoryProvider, all
      // of which are assigned above.
      initializeAntivirus(coreComponentParam);
    }

    // antivirus check and device checks: one SDK, repository, interactor and launcher, so the
    // screen and the monitors share the check's state.
    @SuppressWarnings("unchecked")
    private void initializeAntivirus(final CoreComponent coreComponentParam) {
      // Both antivirus modules are created here rather than supplied through the builder.
      this.antivirusModule = new AntivirusModule();
      this.sdkModule = new ru.obretec.mobile.ebs.di.module.core.AntivirusModule();
      this.schedulersProvider = new SchedulersProvider(coreComponentParam);
      // One SDK object per component. Every antivirus repository, monitor and settings check below
      // is created from this same instance.
      this.antivirusSdkProvider = DoubleCheck.provider(() -> sdkModule.createAntivirusSdk(contextProvider.get()));
      // The raw Provider casts only adapt the factory's concrete type to the interface-typed
      // field; the memoized value is the same object either way.
      this.antivirusRepositoryProvider = (Provider) DoubleCheck.provider(AntivirusRepository_Factory.create(appKeyStorageProvider, antivirusDevProcessorProvider, antivirusSdkProvider));
      this.antivirusInteractorProvider = (Provider) DoubleCheck.provider(AntivirusInteractor_Factory.create(antivirusSdkProvider, schedulersProvider, antivirusRepositoryProvider, appInteractorProvider, appStateRepositoryProvider));
      // The splash interactor takes no dependencies in this wiring and is memoized, so the
      // antivirus screen and getSplashInteractor share it.
      this.splashInteractorProvider = DoubleCheck.provider(() -> antivirusModule.provideSplashInteractor());
      // The launcher assembles four checks: root detection, app installation monitoring, the easy
      // scanner and the on-access monitor. Each is built once together with this launcher and is
      // not reachable elsewhere in this component. The lambda reads securityEventRecorderProvider
      // only when first asked, and initializeBackgroundWork sets that field, so the launcher must
      // not be requested before build returns. The error handler and permission manager are fixed
      // at that moment as well.
      this.antivirusLauncherProvider = DoubleCheck.provider(() -> AntivirusLauncher_Factory.newInstance(
          antivirusInteractorProvider.get(),
          RootDetectorInteractor_Factory.newInstance(sdkModule.createRootDetector(antivirusSdkProvider.get()), schedulersProvider.get(), antivirusRepositoryProvider.get()),
          AppInstallationMonitorInteractor_Factory.newInstance(sdkModule.createAppInstallationMonitor(contextProvider.get(), antivirusSdkProvider.get()), schedulersProvider.get(), antivirusInteractorProvider.get(), antivirusRepositoryProvider.get()),
          EasyScannerInteractor_Factory.newInstance(sdkModule.createEasyScannerAntivirus(antivirusSdkProvider.get()), schedulersProvider.get(), antivirusRepositoryProvider.get()),
          OnAccessMonitorInteractor_Factory.newInstance(antivirusSdkProvider.get(), schedulersProvider.get(), antivirusInteractorProvider.get(), antivirusRepositoryProvider.get()),
          getErrorHandlerV2(),
          getPermissionManager(),
          securityEventRecorderProvider.get()));
      // getPermissionManager is wrapped in a lambda, so it runs only when the factory builds the
      // memoized interactor. AppRepositoryProvider hands over the shared repository.
      this.simWatchInteractorProvider = (Provider) DoubleCheck.provider(SimWatchInteractor_Factory.create(contextProvider, antivirusSdkProvider, () -> getPermissionManager(), schedulersProvider, new AppRepositoryProvider(appComponentImpl), antivirusInteractorProvider, antivirusRepositoryProvider));
    }

    /**
     * Returns a new presenter on each call, over the shared router, state repository, antivirus
     * interactor, splash interactor, schedulers and launcher. The error handler comes from a fresh
     * module call.
     */
    private AntivirusPresenter antivirusPresenter() {
      return AntivirusPresenter_Factory.newInstance(routerProvider.get(), getErrorHandlerV2(), appStateRepositoryProvider.get(), antivirusInteractorProvider.get(), splashInteractorProvider.get(), schedulersProvider.get(), antivirusLauncherProvider.get());
    }

    // Background work: the metrics table, its sender and the event recorders over it.
    private void initializeBackgroundWork(final DatabaseModule databaseModuleParam,
        final MetricsModule metricsModuleParam) {
      // Uses a local copy of coreComponent in the lambdas below. They ask it for the network
      // manager and the app lifecycle only when they run.
      final CoreComponent coreComponentParam = coreComponent;
      // Stored because getScreenRecorder calls the module directly rather than through a provider.
      this.metricsModule = metricsModuleParam;
      // Not memoized: every get asks CoreComponent again, and checkNotNullFromComponent throws
      // NullPointerException if it returns null.
      this.networkManagerProvider = () -> Preconditions.checkNotNullFromComponent(coreComponentParam.getNetworkManager());
      // The database is memoized but the DAO provider is not, so each DAO request asks the module
      // again over that one database.
      this.appDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideAppDatabaseFactory.create(databaseModuleParam, contextProvider));
      this.metricsDaoProvider = DatabaseModule_ProvideMetricsDaoFactory.create(databaseModuleParam, appDatabaseProvider);
      // The OkHttp client provider is memoized. It is built from the network manager, the app
      // interactor, the NetworkRequests value and the build config. The core API, the metrics
      // source and Retrofit all sit on this one object.
      this.okHttpClientProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(appModule.provideCoreOkHttpClientProvider(networkManagerProvider.get(), appInteractorProvider.get(), networkRequestsProvider.get(), buildConfigProvider.get())));
      this.coreApiProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(appModule.provideCoreApiProvider(gsonProvider.get(), okHttpClientProvider.get(), buildConfigProvider.get())));
      this.metricsApiSourceProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(appModule.provideMetricsApiSource(gsonProvider.get(), okHttpClientProvider.get(), coreApiProvider.get(), buildConfigProvider.get())));
      // The chain runs from the client provider to the core API, metrics API source, metrics
      // repository, metrics interactor and analytics interactor. Each step is memoized, so the
      // first analytics request builds the whole chain once and later requests reuse it.
      this.metricsRepositoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(appModule.provideMetricsRepository(metricsDaoProvider.get(), metricsApiSourceProvider.get(), gsonProvider.get(), schedulersProvider.get())));
      this.metricsInteractorProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(appModule.provideMetricsInteractor(metricsRepositoryProvider.get(), appInteractorProvider.get(), paramsInteractorProvider.get(), networkManagerProvider.get())));
      // Also takes the app lifecycle from CoreComponent when it is created, so analytics stays
      // bound to that lifecycle object for the component's life.
      this.analyticsInteractorProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(appModule.provideAnalyticsInteractor(metricsRepositoryProvider.get(), schedulersProvider.get(), Preconditions.checkNotNullFromComponent(coreComponentParam.getAppLifecycle()), contextProvider.get(), metricsInteractorProvider.get())));
      // These three recorders are not memoized. Each get asks the module again and hands it the
      // one shared analytics interactor.
      this.coreEventsRecorderProvider = AppModule_ProvideCoreEventsInteractorFactory.create(appModule, analyticsInteractorProvider);
      this.esiaWebViewEventsRecorderProvider = AppModule_ProvideEsiaWebViewEventsInteractorFactory.create(appModule, analyticsInteractorProvider);
      this.requestEventsRecorderProvider = AppModule_ProvideRequestEventsInteractorFactory.create(appModule, analyticsInteractorProvider);
      // A second path over the same DAO: the database-side repository, interactor, saving
      // interactor and security recorder are unscoped, so each get asks the module again at every
      // level. schedulersProvider must already be assigned here, which is why initializeAntivirus
      // runs first.
      this.metricsDBRepositoryProvider = MetricsModule_ProvideMetricsDBRepositoryFactory.create(metricsModuleParam, metricsDaoProvider, gsonProvider, schedulersProvider);
      this.metricsDBInteractorProvider = MetricsModule_ProvideMetricsDBInteractorFactory.create(metricsModuleParam, metricsDBRepositoryProvider, schedulersProvider);
      this.savingMetricsInteractorProvider = MetricsModule_ProvideSavingMetricsInteractorFactory.create(metricsModuleParam, metricsDBInteractorProvider, appStateRepositoryProvider);
      this.securityEventRecorderProvider = MetricsModule_ProvideSecurityEventRecorderFactory.create(metricsModuleParam, savingMetricsInteractorProvider);
    }

    @Override
    public IAnalyticsInteractor getAnalyticsInteractor() {
      return analyticsInteractorProvider.get();
    }

    @Override
    public IMetricsInteractor getMetricsInteractor() {
      return metricsInteractorProvider.get();
    }

    @Override
    public ICoreEventsRecorder getCoreEventsRecorder() {
      return coreEventsRecorderProvider.get();
    }

    @Override
    public IEsiaWebViewEventsRecorder getEsiaWebViewEventsRecorder() {
      return esiaWebViewEventsRecorderProvider.get();
    }

    @Override
    public IRequestEventsRecorder getRequestEventsRecorder() {
      return requestEventsRecorderProvider.get();
    }

    @Override
    public IAuthEventsRecorder getAuthEventsRecorder() {
      // Asks the module on each call, wrapping the shared analytics interactor. The three
      // recorders above go through a provider instead.
      return Preconditions.checkNotNullFromProvides(appModule.provideAuthEventsRecorder(analyticsInteractorProvider.get()));
    }

    @Override
    public IScreenRecorder getScreenRecorder() {
      // Calls the module's provide method directly with the stored metricsModule and a
      // saving-metrics interactor from the unscoped provider.
      return MetricsModule_ProvideScreenRecorderFactory.provideScreenRecorder(metricsModule, savingMetricsInteractorProvider.get());
    }

    @Override
    public ISecurityEventRecorder getSecurityEventRecorder() {
      return securityEventRecorderProvider.get();
    }

    /**
     * Returns the memoized core API. The first request also builds the shared OkHttp client
     * provider.
     */
    @Override
    public ICoreApiProvider getCoreApiProvider() {
      return coreApiProvider.get();
    }

    /**
     * Returns a new presenter per call; MainActivity gets one through injectMainActivity.
     */
    private MainActivityPresenter mainActivityPresenter() {
      return new MainActivityPresenter(routerProvider.get(), appInteractorProvider.get(), registrationInteractorProvider.get());
    }

    /**
     * Asks the module on every call with the shared router and build config. MainActivity and
     * getVolumeDownPressedListener each trigger a separate call.
     */
    private IVolumeDownPressedListener volumeDownPressedListener() {
      return AppModule_ProvideVolumeDownPressedListenerFactory.provideVolumeDownPressedListener(appModule, routerProvider.get(), buildConfigProvider.get());
    }

    @Override
    public AppRouter getAppRouter() {
      return routerProvider.get();
    }

    @Override
    public NavigatorHolder getNavigatorHolder() {
      return navigatorHolderProvider.get();
    }

    /**
     * Not cached here: each call asks CoreComponent and throws NullPointerException if it answers
     * null.
     */
    @Override
    public IPermissionManager getPermissionManager() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getPermissionManager());
    }

    @Override
    public IAppInteractor getAppInteractor() {
      return appInteractorProvider.get();
    }

    @Override
    public IVolumeDownPressedListener getVolumeDownPressedListener() {
      return volumeDownPressedListener();
    }

    @Override
    public IBuildConfigProvider getBuildConfigProvider() {
      return buildConfigProvider.get();
    }

    @Override
    public IManagerStorage getManagerStorage() {
      return managerStorageProvider.get();
    }

    @Override
    public IAppStateRepository getAppStateRepository() {
      return appStateRepositoryProvider.get();
    }

    @Override
    public ISkziLibStateHolder getSkziLibStateHolder() {
      return skziLibStateHolderProvider.get();
    }

    /**
     * Many presenters and the antivirus launcher call this. Each call goes to the module again
     * with the shared router.
     */
    @Override
    public IErrorHandlerV2 getErrorHandlerV2() {
      return AppModule_ProvideErrorHandlerV2Factory.provideErrorHandlerV2(appModule, routerProvider.get());
    }

    @Override
    public IAppHandler getAppHandler() {
      return AppModule_ProvideAppHandlerFactory.provideAppHandler(appModule, contextProvider.get());
    }

    @Override
    public IResourceManager getResourceManager() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getResourceManager());
    }

    @Override
    public ISchedulersProvider getSchedulersProvider() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getSchedulersProvider());
    }

    @Override
    public Gson getGson() {
      return gsonProvider.get();
    }

    @Override
    public IFragmentLifecycleObserver fragmentLifecycleObserver() {
      return fragmentLifecycleObserverProvider.get();
    }

    @Override
    public ComponentManager componentManager() {
      return componentManagerProvider.get();
    }

    @Override
    public Context getContext() {
      return contextProvider.get();
    }

    /**
     * The plain key storage, not the crypt one. Both are memoized, so all callers of either
     * storage share one instance.
     */
    @Override
    public IKeyStorage getAppKeyStorage() {
      return appKeyStorageProvider.get();
    }

    @Override
    public DevProcessor getDevProcessor() {
      return devProcessorProvider.get();
    }

    @Override
    public IAntivirusDevProcessor getAntivirusDevProcessor() {
      return antivirusDevProcessorProvider.get();
    }

    @Override
    public NetworkRequests getNetworkRequests() {
      return networkRequestsProvider.get();
    }

    @Override
    public Retrofit getRetrofit() {
      return retrofitProvider.get();
    }

    @Override
    public IRegistrationInteractor getRegistrationInteractor() {
      return registrationInteractorProvider.get();
    }

    @Override
    public IPartnersRepository getPartnersRepository() {
      return partnersRepositoryProvider.get();
    }

    @Override
    public IStoriesRepository getStoriesRepository() {
      return storiesRepositoryProvider.get();
    }

    @Override
    public IParamsInteractor getParamsInteractor() {
      return paramsInteractorProvider.get();
    }

    @Override
    public IRegistrationErrorHandler getRegistrationErrorHandler() {
      // Asks the module on each call with the shared router; no handler is cached.
      return Preconditions.checkNotNullFromProvides(appModule.provideRegistrationErrorHandler(routerProvider.get()));
    }

    // Onboarding, help, support rating and the support chat.
    private UserModule userModule;

    /**
     * initializeUser stores these user-area modules, and build calls it right after the
     * constructor. They are null until that call.
     */
    private UserPresentModule userPresentModule;

    private RegistrationPresentModule registrationPresentModule;

    /**
     * Unscoped: each get runs the module again with a help repository from its own factory, the
     * shared registration interactor and the core schedulers.
     */
    private Provider<IHelpInteractor> helpInteractorProvider;

    /**
     * Memoized, so the support rating presenter and the chat interactor use one about interactor.
     */
    private Provider<IAboutInteractor> aboutInteractorProvider;

    private Provider<IOmniChatInteractor> omniChatInteractorProvider;

    private void initializeUser(UserModule userModuleParam, UserPresentModule userPresentModuleParam,
        RegistrationPresentModule registrationPresentModuleParam) {
      this.userModule = userModuleParam;
      this.userPresentModule = userPresentModuleParam;
      this.registrationPresentModule = registrationPresentModuleParam;
      // registrationInteractorProvider is passed as an object here, so it must already be
      // assigned. That holds because the constructor finishes before build calls this method.
      this.helpInteractorProvider = UserModule_ProvideHelpInteractorFactory.create(userModuleParam, UserModule_ProvideHelpRepositoryFactory.create(userModuleParam), registrationInteractorProvider, new SchedulersProviderProvider(coreComponent));
      // AboutInteractorProvider reads retrofitProvider only on get, so it can be created here even
      // though Retrofit's client provider is wired later, in initializeBackgroundWork.
      this.aboutInteractorProvider = DoubleCheck.provider(new AboutInteractorProvider(userModuleParam, appComponentImpl));
      // One chat interactor: closing the chat must reach the one that opened it.
      this.omniChatInteractorProvider = DoubleCheck.provider(UserModule_ProvideOmniChatInteractorFactory.create(userModuleParam, contextProvider, aboutInteractorProvider, appKeyStorageProvider, appInteractorProvider, new SchedulersProviderProvider(coreComponent)));
    }

    /**
     * Asks the module on each call with the shared router. The help, rating and chat presenters
     * each make their own call.
     */
    private IUserErrorHandler userErrorHandler() {
      return Preconditions.checkNotNullFromProvides(userModule.provideUserErrorHandler(routerProvider.get()));
    }

    @Override
    public OnboardingPresenter getOnboardingPresenter() {
      // Builds a new presenter on each call from these parts: the shared state repository and
      // router, an onboarding repository from a module call, the core schedulers and network
      // manager, an auth events recorder, a screen recorder, and a category provider built over
      // the state repository.
      return RegistrationPresentModule_ProvideOnboardingPresenterFactory.proxyProvideOnboardingPresenter(registrationPresentModule, appStateRepositoryProvider.get(), routerProvider.get(), UserModule_ProvideOnboardingRepositoryFactory.proxyProvideOnboardingRepository(userModule), getSchedulersProvider(), Preconditions.checkNotNullFromComponent(coreComponent.getNetworkManager()), getAuthEventsRecorder(), getScreenRecorder(), Preconditions.checkNotNullFromProvides(userModule.provideInitializationCategoryProvider(appStateRepositoryProvider.get())));
    }

    @Override
    public HelpPresenter getHelpPresenter() {
      // Each call asks the unscoped help interactor provider again, together with a fresh error
      // handler and screen recorder.
      return Preconditions.checkNotNullFromProvides(userPresentModule.provideHelpPresenter(routerProvider.get(), helpInteractorProvider.get(), userErrorHandler(), getSchedulersProvider(), getScreenRecorder()));
    }

    @Override
    public SupportEstimatePresenter getSupportEstimatePresenter() {
      return UserPresentModule_ProvideSupportEstimatePresenterFactory.provideSupportEstimatePresenter(userPresentModule, routerProvider.get(), aboutInteractorProvider.get(), userErrorHandler());
    }

    @Override
    public OmniChatPresenter getOmniChatPresenter() {
      return UserPresentModule_ProvideOmniChatPresenterFactory.provideOmniChatPresenter(userPresentModule, routerProvider.get(), omniChatInteractorProvider.get(), userErrorHandler());
    }

    /**
     * Delegates each get to CoreComponent's schedulers and holds no value itself. The two
     * instances that initializeUser creates therefore return whatever the core component returns.
     */
    private static final class SchedulersProviderProvider implements Provider<ISchedulersProvider> {
      private final CoreComponent coreComponent;

      SchedulersProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ISchedulersProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSchedulersProvider());
      }
    }

    /**
     * Reads retrofitProvider from the component at get time rather than in its constructor. This
     * lets initializeUser create it before Retrofit's client provider exists.
     */
    private static final class AboutInteractorProvider implements Provider<IAboutInteractor> {
      private final UserModule userModule;

      private final AppComponentImpl appComponentImpl;

      AboutInteractorProvider(UserModule userModule, AppComponentImpl appComponentImpl) {
        this.userModule = userModule;
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public IAboutInteractor get() {
        return Preconditions.checkNotNullFromProvides(userModule.provideAboutInteractor(appComponentImpl.retrofitProvider.get(), appComponentImpl.getSchedulersProvider()));
      }
    }

    // self-registration
    @Override
    public IBioSelfRegInteractor getBioSelfRegInteractor() {
      // Memoized: every caller and terminator get the same in-progress flow.
      return bioSelfRegInteractorProvider.get();
    }

    @Override
    public IBioSelfRegPhotoInteractor getBioSelfRegPhotoInteractor() {
      return bioSelfRegPhotoInteractorProvider.get();
    }

    @Override
    public SelfRegComponent.Builder selfRegComponentBuilder() {
      // Returns a new builder for the self-registration subcomponent, seeded with this component
      // so that it can reach these bindings.
      return DaggerSelfRegComponent.builder(appComponentImpl);
    }

    /**
     * Injects the permission manager before the presenter; each fragment instance gets a new
     * presenter.
     */
    @Override
    public void inject(AntivirusFragment fragment) {
      BaseCoreFragment_MembersInjector.injectPermissionManager(fragment, getPermissionManager());
      AntivirusFragment_MembersInjector.injectPresenter(fragment, antivirusPresenter());
    }

    @Override
    public ITerminateSelfRegInteractor terminator() {
      // Asks the module on each call and gives it the shared self-registration and photo
      // interactors. Terminating therefore always acts on the flow those two getters expose.
      return antivirusModule.provideTerminateSelfRegInteractor(bioSelfRegInteractorProvider.get(), bioSelfRegPhotoInteractorProvider.get());
    }

    @Override
    public ISplashInteractor getSplashInteractor() {
      return splashInteractorProvider.get();
    }

    @Override
    public IAntivirusInteractor getAntivirusInteractor() {
      return antivirusInteractorProvider.get();
    }

    @Override
    public IAntivirusLauncher getAntivirusLauncher() {
      return antivirusLauncherProvider.get();
    }

    @Override
    public ISimWatchInteractor getSimWatchInteractor() {
      return simWatchInteractorProvider.get();
    }

    @Override
    public IFingerprintDeviceInteractor getFingerprintDeviceInteractor() {
      // Returns a new interactor on each call, over the core Gson.
      return FingerprintDeviceInteractor_Factory.newInstance(gsonProvider.get());
    }

    @Override
    public ISystemSecuritySettingsnInteractor getSystemSecuritySettingsInteractor() {
      // Each call creates a new interactor and a new SDK settings object, sharing the memoized SDK
      // and antivirus repository.
      return SystemSecuritySettingsInteractor_Factory.newInstance(sdkModule.createSystemSecuritySettings(contextProvider.get(), antivirusSdkProvider.get()), schedulersProvider.get(), antivirusRepositoryProvider.get());
    }

    @Override
    public ISelfDefenseSignatureInteractor getSelfDefenseSignatureInteractor() {
      // Each call creates a new self-defence object from the shared SDK and a new certificate
      // provider over the file and web certificate repository factories.
      return SelfDefenseSignatureInteractor_Factory.newInstance(sdkModule.createSelfDefenseProtection(contextProvider.get(), antivirusSdkProvider.get()),
          SelfDefenseSignatureCertProvider_Factory.newInstance(FileCertRepository_Factory.create(contextProvider), WebCertRepository_Factory.create()),
          schedulersProvider.get(), antivirusRepositoryProvider.get());
    }

    @Override
    public IAppRepository getAppRepository() {
      return appRepositoryProvider.get();
    }

    @Override
    public void inject(MainActivity activity) {
      // Delegates to injectMainActivity, which sets each field in turn.
      injectMainActivity(activity);
    }

    // Sign-in and PIN
    private LoadingPresenter loadingPresenter() {
      // Builds a new presenter per fragment. The registration interactor and router are shared,
      // the error handler comes from a module call, and the context comes from CoreComponent.
      return LoadingPresenter_Factory.newInstance(registrationInteractorProvider.get(), routerProvider.get(), getErrorHandlerV2(), contextProvider.get());
    }

    @Override
    public void inject(LoadingFragment fragment) {
      LoadingFragment_MembersInjector.injectPresenter(fragment, loadingPresenter());
    }

    private IExternalAgreementInteractor externalAgreementInteractor() {
      // Built directly over the plain key storage on each call. Each AuthPresenter gets its own
      // agreement interactor, and all of them read the same storage.
      return new ExternalAgreementInteractor(appKeyStorageProvider.get());
    }

    private AuthPresenter authPresenter() {
      // The network manager comes straight from CoreComponent on each call. The other inputs are
      // the shared router and the app and registration interactors, plus an agreement interactor
      // and error handler made for this call.
      return AuthPresenter_Factory.newInstance(routerProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.getNetworkManager()), appInteractorProvider.get(), registrationInteractorProvider.get(), externalAgreementInteractor(), getErrorHandlerV2());
    }

    private AuthBottomSheetPresenter authBottomSheetPresenter() {
      return AuthBottomSheetPresenter_Factory.newInstance(registrationInteractorProvider.get(), getErrorHandlerV2(), routerProvider.get(), paramsInteractorProvider.get());
    }

    @Override
    public AuthComponent authComponent() {
      // Each call returns a new AuthComponentImpl. It holds only this component, so every instance
      // injects from the same shared bindings.
      return new AuthComponentImpl(appComponentImpl);
    }

    @Override
    public PinCodeInputComponent.Factory screenPinCodeInputComponentFactory() {
      // Each create call on the returned factory gives a new PinCodeInputComponentImpl over this
      // component.
      return () -> new PinCodeInputComponentImpl(appComponentImpl);
    }

    // Agreement organizations
    @Override
    public ScreenComponent screenComponent() {
      // A new lightweight wrapper per call that holds only the back-reference.
      return new ScreenComponentImpl(appComponentImpl);
    }

    /**
     * One object serves as both the screen component and its person subcomponent; personComponent
     * returns the object itself.
     */
    private static final class ScreenComponentImpl implements ScreenComponent, PersonComponent {
      private final AppComponentImpl appComponentImpl;

      ScreenComponentImpl(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public PersonComponent personComponent() {
        return this;
      }

      @Override
      public AgreementOrganizationsPresenter agreementOrganizationsPresenter() {
        // Returns a new presenter on each call, with the shared router and build config and a
        // screen recorder from the unscoped saving chain.
        return new AgreementOrganizationsPresenter(appComponentImpl.routerProvider.get(), appComponentImpl.getBuildConfigProvider(), appComponentImpl.getScreenRecorder());
      }

      @Override
      public void inject(AgreementOrganizationsFragment fragment) {
        // Writes the field directly and injects nothing else. The web client creator gets a
        // recorder from the unscoped provider.
        fragment.gostEsiaWebClient = new GostOrganizationAgreementWebClientCreator(appComponentImpl.getEsiaWebViewEventsRecorder());
      }
    }

    // App settings' PIN change: the PIN API over the user's session.
    @Override
    public IVerificationCodeInteractor getVerificationCodeInteractor() {
      // Creates its own VerificationCodeModule and StorageModule on each call instead of using the
      // builder's storage module. The whole chain, from the cache storage down to the interactor,
      // is therefore rebuilt per call. Only the memoized crypt key storage, Gson, core API,
      // repositories, registration interactor and schedulers are shared. For example, two PIN
      // screens opened one after another get two interactors and two caches over one key storage.
      VerificationCodeModule module = new VerificationCodeModule();
      StorageModule storageModule = new StorageModule();
      // The cache storage with owner is built over the crypt key storage and Gson, and the user
      // response cacher wraps it. The repository combines that cacher with the core API. A new
      // RegistrationRepository joins the shared app repository and interactors.
      return VerificationCodeModule_ProvideVerificationCodeInteractorFactory.provideVerificationCodeInteractor(module,
          VerificationCodeModule_ProvideVerificationCodeRepositoryFactory.provideVerificationCodeRepository(module, coreApiProvider.get(),
              StorageModule_ProvideUserResponseCacherFactory.provideUserResponseCacher(storageModule, StorageModule_ProvideCacheStorageWithOwnerFactory.provideCacheStorageWithOwner(storageModule, appCryptKeyStorageProvider.get(), gsonProvider.get())),
              gsonProvider.get()),
          new RegistrationRepository(appRepositoryProvider.get(), appInteractorProvider.get(), registrationInteractorProvider.get()),
          appRepositoryProvider.get(), schedulersProvider.get(), registrationInteractorProvider.get());
    }

    /**
     * Holds only the back-reference; each inject call builds its presenter at that moment.
     */
    private static final class PinCodeInputComponentImpl implements PinCodeInputComponent {
      private final AppComponentImpl appComponentImpl;

      PinCodeInputComponentImpl(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public void inject(PinCodeInputFragment fragment) {
        // Each PIN input fragment gets a new presenter and, through getVerificationCodeInteractor,
        // its own verification-code chain.
        fragment.presenter = new PinCodeInputPresenter(appComponentImpl.appInteractorProvider.get(), appComponentImpl.registrationInteractorProvider.get(), appComponentImpl.routerProvider.get(), appComponentImpl.getErrorHandlerV2(), appComponentImpl.getVerificationCodeInteractor());
      }

      @Override
      public void inject(WelcomePinCodeFragment fragment) {
        // The presenter is new for each fragment, while the time logger is the single memoized
        // instance, so every welcome screen writes to the same logger.
        fragment.presenter = new WelcomePinCodePresenter(appComponentImpl.registrationInteractorProvider.get(), appComponentImpl.routerProvider.get());
        fragment.timeLogger = appComponentImpl.timeLoggerProvider.get();
      }
    }

    /**
     * Serves as the auth component and both of its subcomponents, so authFragmentComponent and
     * bottomSheetComponent return this same object.
     */
    private static final class AuthComponentImpl implements AuthComponent, AuthFragmentComponent, AuthBottomSheetComponent {
      private final AppComponentImpl appComponentImpl;

      AuthComponentImpl(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public AuthFragmentComponent authFragmentComponent() {
        return this;
      }

      @Override
      public AuthBottomSheetComponent bottomSheetComponent() {
        return this;
      }

      @Override
      public void inject(AuthFragment fragment) {
        // The presenter is built per fragment by authPresenter.
        AuthFragment_MembersInjector.injectPresenter(fragment, appComponentImpl.authPresenter());
      }

      @Override
      public void inject(ChangeAccountFragment fragment) {
        // Constructed directly with the shared router and interactors and an error handler from a
        // fresh module call.
        fragment.presenter = new ChangeAccountPresenter(appComponentImpl.routerProvider.get(), appComponentImpl.appInteractorProvider.get(), appComponentImpl.registrationInteractorProvider.get(), appComponentImpl.getErrorHandlerV2());
      }

      @Override
      public void inject(AuthBottomSheetFragment fragment) {
        AuthBottomSheetFragment_MembersInjector.injectPresenter(fragment, appComponentImpl.authBottomSheetPresenter());
      }

      // linked account sheet
      @Override
      public void inject(LinkedAccountBottomSheetFragment fragment) {
        // Sets the presenter field directly, over the shared router and params interactor.
        fragment.presenter = new LinkedAccountBottomSheetPresenter(appComponentImpl.routerProvider.get(), appComponentImpl.paramsInteractorProvider.get());
      }
    }

    /**
     * Fills the BaseActivity fields first, then the MainActivity presenter. Each call builds a new
     * volume listener and presenter but reuses the memoized app interactor and navigator holder.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectAppInteractor(instance, appInteractorProvider.get());
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider.get());
      // Same lookup as getPermissionManager: asks CoreComponent and throws NullPointerException on
      // null.
      BaseActivity_MembersInjector.injectPermissionManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.getPermissionManager()));
      BaseActivity_MembersInjector.injectVolumeDownPressedListener(instance, volumeDownPressedListener());
      MainActivity_MembersInjector.injectPresenter(instance, mainActivityPresenter());
      return instance;
    }

    /**
     * An unscoped delegate: each get asks CoreComponent, and a null context surfaces as
     * NullPointerException while the consumer is being created.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
      }
    }

    /**
     * Created once inside a DoubleCheck, so its get normally runs once per component.
     */
    private static final class DevProcessorProvider implements Provider<DevProcessor> {
      private final AppModule appModule;

      private final AppComponentImpl appComponentImpl;

      DevProcessorProvider(AppModule appModule, AppComponentImpl appComponentImpl) {
        this.appModule = appModule;
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public DevProcessor get() {
        // The key storage is passed through DoubleCheck.lazy, which defers its creation until the
        // dev processor first uses it. Because the underlying provider is already memoized, that
        // later value is the same shared storage.
        return Preconditions.checkNotNullFromProvides(appModule.provideDevProcessor(appComponentImpl.gsonProvider.get(), DoubleCheck.lazy(appComponentImpl.appKeyStorageProvider), appComponentImpl.buildConfigProvider.get(), appComponentImpl.contextProvider.get()));
      }
    }

    private static final class NetworkRequestsProvider implements Provider<NetworkRequests> {
      private final AppModule appModule;

      NetworkRequestsProvider(AppModule appModule) {
        this.appModule = appModule;
      }

      @Override
      public NetworkRequests get() {
        // Takes no dependencies. Its DoubleCheck wrapper keeps one NetworkRequests per component,
        // and the OkHttp client provider reads that instance.
        return Preconditions.checkNotNullFromProvides(appModule.provideNetworkRequests());
      }
    }

    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppModule appModule;

      private final AppComponentImpl appComponentImpl;

      RetrofitProvider(AppModule appModule, AppComponentImpl appComponentImpl) {
        this.appModule = appModule;
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public Retrofit get() {
        // Reads okHttpClientProvider at get time, so it works only after initializeBackgroundWork.
        // The result is memoized, so Retrofit keeps the client provider it received first.
        return Preconditions.checkNotNullFromProvides(appModule.provideRetrofit(appComponentImpl.gsonProvider.get(), appComponentImpl.buildConfigProvider.get(), appComponentImpl.okHttpClientProvider.get()));
      }
    }

    private static final class RegistrationInteractorProvider implements Provider<IRegistrationInteractor> {
      private final AppModule appModule;

      private final AppComponentImpl appComponentImpl;

      RegistrationInteractorProvider(AppModule appModule, AppComponentImpl appComponentImpl) {
        this.appModule = appModule;
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public IRegistrationInteractor get() {
        // Pulls the repository, state repository, Retrofit and dev processor on get. The first
        // registration request therefore also builds Retrofit and its client provider chain.
        return Preconditions.checkNotNullFromProvides(appModule.provideRegistrationInteractor(appComponentImpl.appRepositoryProvider.get(), appComponentImpl.appStateRepositoryProvider.get(), appComponentImpl.retrofitProvider.get(), appComponentImpl.devProcessorProvider.get()));
      }
    }

    private static final class PartnersRepositoryProvider implements Provider<IPartnersRepository> {
      private final AppModule appModule;

      private final AppComponentImpl appComponentImpl;

      PartnersRepositoryProvider(AppModule appModule, AppComponentImpl appComponentImpl) {
        this.appModule = appModule;
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public IPartnersRepository get() {
        // The partners and stories repositories both read the plain key storage, which is the same
        // shared instance.
        return Preconditions.checkNotNullFromProvides(appModule.providePartnersRepository(appComponentImpl.appKeyStorageProvider.get()));
      }
    }

    private static final class StoriesRepositoryProvider implements Provider<IStoriesRepository> {
      private final AppModule appModule;

      private final AppComponentImpl appComponentImpl;

      StoriesRepositoryProvider(AppModule appModule, AppComponentImpl appComponentImpl) {
        this.appModule = appModule;
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public IStoriesRepository get() {
        return Preconditions.checkNotNullFromProvides(appModule.provideStoriesRepository(appComponentImpl.appKeyStorageProvider.get()));
      }
    }

    private static final class ParamsCollectorProvider implements Provider<IParamsCollector> {
      private final AppModule appModule;

      private final AppComponentImpl appComponentImpl;

      ParamsCollectorProvider(AppModule appModule, AppComponentImpl appComponentImpl) {
        this.appModule = appModule;
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public IParamsCollector get() {
        // Built over the context from CoreComponent and memoized, so the params interactor sees
        // one collector.
        return Preconditions.checkNotNullFromProvides(appModule.provideParamsCollector(appComponentImpl.contextProvider.get()));
      }
    }

    private static final class ParamsInteractorProvider implements Provider<IParamsInteractor> {
      private final AppModule appModule;

      private final AppComponentImpl appComponentImpl;

      ParamsInteractorProvider(AppModule appModule, AppComponentImpl appComponentImpl) {
        this.appModule = appModule;
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public IParamsInteractor get() {
        // Combines the collector and the state repository. Both are memoized, and so is this
        // interactor, so it stays bound to them for the component's life.
        return Preconditions.checkNotNullFromProvides(appModule.provideParamsInteractor(appComponentImpl.paramsCollectorProvider.get(), appComponentImpl.appStateRepositoryProvider.get()));
      }
    }

    private static final class ComponentManagerProvider implements Provider<ComponentManager> {
      private final AppComponentImpl appComponentImpl;

      ComponentManagerProvider(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public ComponentManager get() {
        // Passes the whole component; the DoubleCheck that wraps componentManagerProvider makes
        // this run once.
        return new ComponentManager(appComponentImpl);
      }
    }

    /**
     * The same delegation as SchedulersProviderProvider: it holds no value, and each get asks
     * CoreComponent.
     */
    private static final class SchedulersProvider implements Provider<ISchedulersProvider> {
      private final CoreComponent coreComponent;

      SchedulersProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public ISchedulersProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getSchedulersProvider());
      }
    }

    /**
     * Lets the SIM watch interactor receive the repository as a provider while still going through
     * the memoized appRepositoryProvider, so no second repository is made.
     */
    private static final class AppRepositoryProvider implements Provider<IAppRepository> {
      private final AppComponentImpl appComponentImpl;

      AppRepositoryProvider(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public IAppRepository get() {
        // Reads the field at get time, so the repository is resolved only when the SIM watch
        // interactor is built.
        return appComponentImpl.appRepositoryProvider.get();
      }
    }

    private static final class GsonProvider implements Provider<Gson> {
      private final CoreComponent coreComponent;

      GsonProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Gson get() {
        // Gson is fetched from CoreComponent on each get; each memoized consumer keeps whichever
        // instance it got first.
        return Preconditions.checkNotNullFromComponent(coreComponent.getGson());
      }
    }
  }
}
