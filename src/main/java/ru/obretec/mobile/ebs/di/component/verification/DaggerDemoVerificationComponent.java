/*
 * Builds the object graph for the demo verification flow on top of an AppComponent and injects
 * presenters into that flow's activity and fragments. A builder takes the AppComponent. The
 * component then creates its two modules and, in a fixed order, one provider per dependency. Some
 * providers are thin adapters that ask the AppComponent again on every get; others are memoizing
 * DoubleCheck wrappers around module factories, so the key storage, remote API, repository,
 * interactors, verification router and event recorder exist once per component. A nested
 * presentation component reads those shared providers, creates a new presenter for each inject
 * call, and sets it along with fields read directly from the AppComponent.
 */
package ru.obretec.mobile.ebs.di.component.verification;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.obretec.ebs.common.esia.controllers.IGostRequestInteractor;
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.common.storage.api.IFileManager;
import ru.obretec.ebs.common.storage.api.IResourceManager;
import ru.obretec.ebs.core.api.app.IAppStateRepository;
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor;
import ru.obretec.ebs.core.api.app.system.IAppHandler;
import ru.obretec.ebs.core.api.data.provider.IOkHttpClientProvider;
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider;
import ru.obretec.ebs.core.api.dev.IDevProcessor;
import ru.obretec.ebs.core.api.event.interactor.IVerificationEventInteractor;
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor;
import ru.obretec.ebs.core.api.security.interactor.ISkziLibStateHolder;
import ru.obretec.ebs.core.logging.api.domain.categoryProvider.IInitializationCategoryProvider;
import ru.obretec.ebs.core.logging.api.domain.recorder.IAuthEventsRecorder;
import ru.obretec.ebs.core.logging.api.domain.recorder.IRequestEventsRecorder;
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder;
import ru.obretec.ebs.core.logging.api.domain.recorder.IVerificationEventRecorder;
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor;
import ru.obretec.ebs.core.ui.base.BaseActivity_MembersInjector;
import ru.obretec.ebs.core.ui.base.BaseCoreFragment_MembersInjector;
import ru.obretec.ebs.core.ui.base.IVolumeDownPressedListener;
import ru.obretec.ebs.security.permission.IPermissionManager;
import ru.obretec.ebs.verification.flow.api.interactor.IVerificationFlowInteractor;
import ru.obretec.mobile.ebs.common.web.GostWebClientCreator;
import ru.obretec.mobile.ebs.data.network.IDisclaimerInteractor;
import ru.obretec.mobile.ebs.di.component.app.AppComponent;
import ru.obretec.mobile.ebs.di.module.verification.CoreVerificationModule;
import ru.obretec.mobile.ebs.di.module.verification.CoreVerificationModule_ProvideRemoteEbsApiProviderFactory;
import ru.obretec.mobile.ebs.di.module.verification.CoreVerificationModule_ProvideVerificationCategoryProviderFactory;
import ru.obretec.mobile.ebs.di.module.verification.DemoVerificationModule;
import ru.obretec.mobile.ebs.di.module.verification.DemoVerificationModule_ProvideDemoInMemoryKeyStorageFactory;
import ru.obretec.mobile.ebs.di.module.verification.DemoVerificationModule_ProvideEbsInteractorFactory;
import ru.obretec.mobile.ebs.di.module.verification.DemoVerificationModule_ProvideEbsRepositoryFactory;
import ru.obretec.mobile.ebs.di.module.verification.DemoVerificationModule_ProvideVerificationEventRecorderFactory;
import ru.obretec.mobile.ebs.di.module.verification.DemoVerificationModule_ProvideVerificationFlowInteractorFactory;
import ru.obretec.mobile.ebs.di.module.verification.DemoVerificationModule_ProvideVerificationRouterFactory;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule_ProvideAuthEbsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule_ProvideBioRecordEbsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule_ProvideBioSendEbsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule_ProvideBioStartEbsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule_ProvideEbsTwoFactorAuthPhotoPresenterFactory;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule_ProvideEsiaAuthEbsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule_ProvideStartEbsPresenterFactory;
import ru.obretec.mobile.ebs.domain.auth.auth_two_factor.IAuthTwoFactorInteractor;
import ru.obretec.mobile.ebs.domain.image_processor.IImageProcessor;
import ru.obretec.mobile.ebs.domain.storage.IManagerStorage;
import ru.obretec.mobile.ebs.domain.verification.navigation.verification.IVerificationRouter;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.ebs.AuthEbsPresenter;
import ru.obretec.mobile.ebs.presentation.ebs.BioRecordEbsPresenter;
import ru.obretec.mobile.ebs.presentation.ebs.BioSendEbsPresenter;
import ru.obretec.mobile.ebs.presentation.ebs.BioStartEbsPresenter;
import ru.obretec.mobile.ebs.presentation.ebs.EsiaAuthEbsPresenter;
import ru.obretec.mobile.ebs.presentation.ebs.StartEbsPresenter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;
import ru.obretec.mobile.ebs.presentation.esia_two_factor_auth_photo.EbsTwoFactorAuthPhotoPresenter;
import ru.obretec.mobile.ebs.ui.ebs.AuthEbsActivity;
import ru.obretec.mobile.ebs.ui.ebs.AuthEbsActivity_MembersInjector;
import ru.obretec.mobile.ebs.ui.ebs.BioRecordEbsFragment;
import ru.obretec.mobile.ebs.ui.ebs.BioRecordEbsFragment_MembersInjector;
import ru.obretec.mobile.ebs.ui.ebs.BioSendEbsFragment;
import ru.obretec.mobile.ebs.ui.ebs.BioSendEbsFragment_MembersInjector;
import ru.obretec.mobile.ebs.ui.ebs.BioStartEbsFragment;
import ru.obretec.mobile.ebs.ui.ebs.BioStartEbsFragment_MembersInjector;
import ru.obretec.mobile.ebs.ui.ebs.EsiaAuthEbsFragment;
import ru.obretec.mobile.ebs.ui.ebs.EsiaAuthEbsFragment_MembersInjector;
import ru.obretec.mobile.ebs.ui.ebs.StartEbsFragment;
import ru.obretec.mobile.ebs.ui.ebs.StartEbsFragment_MembersInjector;
import ru.obretec.mobile.ebs.ui.esia_two_factor_auth_photo.EbsTwoFactorAuthPhotoFragment;
import ru.obretec.mobile.ebs.ui.esia_two_factor_auth_photo.EbsTwoFactorAuthPhotoFragment_MembersInjector;

/**
 * Holds only the static entry point; the private constructor keeps it from being instantiated, so
 * newBuilder is the only way in.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerDemoVerificationComponent {
  private DaggerDemoVerificationComponent() {
  }

  // Each call returns a new Builder, so components built from separate builders share nothing
  // except the AppComponent passed to each.
  public static DemoVerificationComponent.Builder newBuilder() {
    return new Builder();
  }

  private static final class Builder implements DemoVerificationComponent.Builder {
    /**
     * Stays null until setAppComponent is called; build refuses to run while it is null.
     */
    private AppComponent appComponent;

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null immediately with a NullPointerException instead of failing later in build;
      // returning this lets the setter and build be chained.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DemoVerificationComponent build() {
      // Throws IllegalStateException naming AppComponent if setAppComponent was never called; the
      // AppComponent is the builder's only required input.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Both modules come from their no-argument constructors, so callers cannot supply their own;
      // every build call yields a new, independent graph with its own memoized instances.
      return new DemoVerificationComponentImpl(new DemoVerificationModule(), new CoreVerificationModule(), appComponent);
    }
  }

  // One provider field per binding, written once during construction by initialize and only read
  // afterwards, mostly by the nested presentation component. The memoized providers give one
  // instance per DemoVerificationComponentImpl, so two components built separately hold different
  // repositories, interactors and routers.
  private static final class DemoVerificationComponentImpl implements DemoVerificationComponent {
    /**
     * Kept after construction because the presentation component calls AppComponent accessors
     * directly for values that have no provider field here, such as the permission manager, screen
     * recorder and image processor.
     */
    private final AppComponent appComponent;

    /**
     * Handed to each presentation builder so the child reads this component's providers instead of
     * creating its own.
     */
    private final DemoVerificationComponentImpl self = this;

    private Provider<IManagerStorage> managerStorageProvider;

    /**
     * Declared without a type argument, like the other fields filled from module factories (remote
     * API, verification category, repository, EBS interactor); the class-level rawtypes and
     * unchecked suppressions cover these.
     */
    private Provider demoInMemoryKeyStorageProvider;

    private Provider<IFileManager> fileManagerProvider;

    private Provider<IDevProcessor> devProcessorProvider;

    private Provider<IAppInteractor> appInteractorProvider;

    private Provider<IOkHttpClientProvider> coreGostOkHttpClientProviderProvider;

    private Provider<Gson> gsonProvider;

    private Provider remoteEbsApiProvider;

    private Provider<IBuildConfigProvider> buildConfigProviderProvider;

    private Provider<IRequestEventsRecorder> requestEventsRecorderProvider;

    private Provider<IAppStateRepository> appStateRepositoryProvider;

    private Provider verificationCategoryProvider;

    private Provider ebsRepositoryProvider;

    private Provider<IParamsInteractor> paramsInteractorProvider;

    private Provider<ISchedulersProvider> schedulersProviderProvider;

    private Provider ebsInteractorProvider;

    private Provider<IRegistrationInteractor> registrationInteractorProvider;

    private Provider<IVerificationFlowInteractor> verificationFlowInteractorProvider;

    private Provider<AppRouter> routerProvider;

    private Provider<IErrorHandlerV2> errorHandlerV2Provider;

    private Provider<IVerificationRouter> verificationRouterProvider;

    private Provider<IVerificationEventRecorder> verificationEventRecorderProvider;

    private DemoVerificationComponentImpl(DemoVerificationModule demoVerificationModuleParam,
        CoreVerificationModule coreVerificationModuleParam, AppComponent appComponentParam) {
      // Assigned here rather than in initialize, which works only from its parameters; the
      // presentation component reads this field later.
      this.appComponent = appComponentParam;
      initialize(demoVerificationModuleParam, coreVerificationModuleParam, appComponentParam);
    }

    /**
     * Order matters: each factory's create receives the current values of the provider fields
     * passed to it, so a field must be assigned before any line that passes it. Moving the
     * repository factory above the remote API line, for example, would give that factory a null
     * provider, and nothing would complain until the first get.
     */
    private void initialize(DemoVerificationModule demoVerificationModuleParam,
        CoreVerificationModule coreVerificationModuleParam, AppComponent appComponentParam) {
      // Adapter providers like this one hold only the AppComponent and call its accessor again on
      // every get. Whatever scoping these values have is decided by the AppComponent, not here.
      this.managerStorageProvider = new ManagerStorageProvider(appComponentParam);
      // DoubleCheck keeps the first value the factory returns, so the key storage is created at
      // most once, on first get. The manager storage is read from the AppComponent only when that
      // happens.
      this.demoInMemoryKeyStorageProvider = DoubleCheck.provider(DemoVerificationModule_ProvideDemoInMemoryKeyStorageFactory.create(demoVerificationModuleParam, managerStorageProvider));
      this.fileManagerProvider = new FileManagerProvider(appComponentParam);
      this.devProcessorProvider = new DevProcessorProvider(appComponentParam);
      this.appInteractorProvider = new AppInteractorProvider(appComponentParam);
      this.coreGostOkHttpClientProviderProvider = new ProvideCoreGostOkHttpClientProviderProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      // The remote API is built from the app interactor, the GOST OkHttp client provider and Gson.
      // Because it is memoized, every request made through this component's repository uses one
      // API instance.
      this.remoteEbsApiProvider = DoubleCheck.provider(CoreVerificationModule_ProvideRemoteEbsApiProviderFactory.create(coreVerificationModuleParam, appInteractorProvider, coreGostOkHttpClientProviderProvider, gsonProvider));
      this.buildConfigProviderProvider = new BuildConfigProviderProvider(appComponentParam);
      this.requestEventsRecorderProvider = new ProvideRequestEventsInteractorProvider(appComponentParam);
      this.appStateRepositoryProvider = new ProvideAppStateRepositoryProvider(appComponentParam);
      // The verification category provider depends only on the app state repository; it is then
      // passed, together with the request events recorder, into the repository factory.
      this.verificationCategoryProvider = DoubleCheck.provider(CoreVerificationModule_ProvideVerificationCategoryProviderFactory.create(coreVerificationModuleParam, appStateRepositoryProvider));
      // The repository combines seven providers: key storage, file manager, dev processor, remote
      // API, build config, request events recorder and category provider. Three of them (key
      // storage, API, category) are memoized, so the repository always receives the same instances
      // of those three.
      this.ebsRepositoryProvider = DoubleCheck.provider(DemoVerificationModule_ProvideEbsRepositoryFactory.create(demoVerificationModuleParam, demoInMemoryKeyStorageProvider, fileManagerProvider, devProcessorProvider, remoteEbsApiProvider, buildConfigProviderProvider, requestEventsRecorderProvider, verificationCategoryProvider));
      this.paramsInteractorProvider = new ParamsInteractorProvider(appComponentParam);
      this.schedulersProviderProvider = new SchedulersProviderProvider(appComponentParam);
      // Each link from here down to the key storage, API and category provider is wrapped in
      // DoubleCheck. However many presenters ask for the flow interactor, each object in that
      // chain is created at most once per component.
      this.ebsInteractorProvider = DoubleCheck.provider(DemoVerificationModule_ProvideEbsInteractorFactory.create(demoVerificationModuleParam, ebsRepositoryProvider, appInteractorProvider, paramsInteractorProvider, schedulersProviderProvider));
      this.registrationInteractorProvider = new RegistrationInteractorProvider(appComponentParam);
      // The flow interactor wraps the EBS interactor along with the registration interactor and
      // schedulers. Every presenter below takes it, so all presenters of one component work with
      // the same instance.
      this.verificationFlowInteractorProvider = DoubleCheck.provider(DemoVerificationModule_ProvideVerificationFlowInteractorFactory.create(demoVerificationModuleParam, ebsInteractorProvider, registrationInteractorProvider, schedulersProviderProvider));
      this.routerProvider = new RouterProvider(appComponentParam);
      this.errorHandlerV2Provider = new ErrorHandlerV2Provider(appComponentParam);
      // Built from the app router and error handler adapters. Unlike those adapters, which query
      // the AppComponent on each get, the verification router is memoized, so every presenter gets
      // the same one.
      this.verificationRouterProvider = DoubleCheck.provider(DemoVerificationModule_ProvideVerificationRouterFactory.create(demoVerificationModuleParam, routerProvider, errorHandlerV2Provider));
      // The event recorder factory takes only the module and no upstream providers.
      this.verificationEventRecorderProvider = DoubleCheck.provider(DemoVerificationModule_ProvideVerificationEventRecorderFactory.create(demoVerificationModuleParam));
    }

    /**
     * Each call returns a new builder, but every presentation component it builds reads this
     * parent's memoized providers.
     */
    @Override
    public VerificationPresentComponent.Builder verificationPresentBuilder() {
      return new VerificationPresentComponentBuilder(self);
    }

    /**
     * Needs no input besides the parent, and build may be called more than once.
     */
    private static final class VerificationPresentComponentBuilder implements VerificationPresentComponent.Builder {
      private final DemoVerificationComponentImpl demoComponent;

      private VerificationPresentComponentBuilder(DemoVerificationComponentImpl demoComponent) {
        this.demoComponent = demoComponent;
      }

      @Override
      public VerificationPresentComponent build() {
        // Each build creates a new VerificationPresentModule and a new presentation component
        // bound to the same parent.
        return new VerificationPresentComponentImpl(demoComponent, new VerificationPresentModule());
      }
    }

    /**
     * Has no provider fields. Each presenter method builds a new presenter per call, mixing the
     * parent's memoized objects with values read directly from the AppComponent, each of which is
     * null-checked.
     */
    private static final class VerificationPresentComponentImpl implements VerificationPresentComponent {
      private final VerificationPresentComponentImpl self = this;

      private final DemoVerificationComponentImpl demoComponent;

      /**
       * Passed as the first argument to every presenter factory call below.
       */
      private final VerificationPresentModule module;

      private VerificationPresentComponentImpl(DemoVerificationComponentImpl demoComponent,
          VerificationPresentModule moduleParam) {
        this.demoComponent = demoComponent;
        this.module = moduleParam;
      }

      /**
       * Runs once per inject, so two StartEbsFragment instances get two presenters that share one
       * flow interactor and one verification router.
       */
      private StartEbsPresenter startEbsPresenter() {
        return VerificationPresentModule_ProvideStartEbsPresenterFactory.create(module, demoComponent.verificationFlowInteractorProvider.get(), demoComponent.verificationRouterProvider.get());
      }

      private StartEbsFragment injectStartEbsFragment(StartEbsFragment instance) {
        // checkNotNullFromComponent throws a NullPointerException if the AppComponent returns
        // null, so a missing permission manager fails during injection rather than later inside
        // the fragment.
        BaseCoreFragment_MembersInjector.injectPermissionManager(instance, (IPermissionManager) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.permissionManager()));
        StartEbsFragment_MembersInjector.injectPresenter(instance, startEbsPresenter());
        return instance;
      }

      /**
       * Besides the shared flow interactor and verification router, this presenter needs the GOST
       * request interactor, the two-factor auth interactor and the screen recorder, all read from
       * the AppComponent at the moment of the call.
       */
      private EsiaAuthEbsPresenter esiaAuthEbsPresenter() {
        return VerificationPresentModule_ProvideEsiaAuthEbsPresenterFactory.create(module, demoComponent.verificationFlowInteractorProvider.get(), demoComponent.verificationRouterProvider.get(), (IGostRequestInteractor) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.gostRequestInteractor()), (IAuthTwoFactorInteractor) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.authTwoFactorInteractor()), (IScreenRecorder) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.screenRecorder()));
      }

      private EsiaAuthEbsFragment injectEsiaAuthEbsFragment(EsiaAuthEbsFragment instance) {
        BaseCoreFragment_MembersInjector.injectPermissionManager(instance, (IPermissionManager) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.permissionManager()));
        // The GostWebClientCreator goes into the fragment itself, not into its presenter.
        EsiaAuthEbsFragment_MembersInjector.injectGostWebClientCreator(instance, (GostWebClientCreator) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.gostWebClientCreator()));
        EsiaAuthEbsFragment_MembersInjector.injectPresenter(instance, esiaAuthEbsPresenter());
        return instance;
      }

      /**
       * Takes the most dependencies in this component. From this graph it gets the memoized flow
       * interactor, verification router and verification event recorder. From the AppComponent it
       * gets the event interactor, app router, error handler, ISkziLibStateHolder and disclaimer
       * interactor.
       */
      private AuthEbsPresenter authEbsPresenter() {
        return VerificationPresentModule_ProvideAuthEbsPresenterFactory.create(module, (IVerificationEventInteractor) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.verificationEventInteractor()), demoComponent.verificationFlowInteractorProvider.get(), demoComponent.verificationRouterProvider.get(), (AppRouter) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.router()), (IErrorHandlerV2) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.errorHandlerV2()), (ISkziLibStateHolder) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.skziLibStateHolder()), (IDisclaimerInteractor) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.disclaimerInteractor()), demoComponent.verificationEventRecorderProvider.get());
      }

      /**
       * The only activity injection: it fills four BaseActivity fields (app interactor, navigator
       * holder, permission manager, volume-down listener) before the presenter. Each fragment
       * injection gets only the permission manager from its base class.
       */
      private AuthEbsActivity injectAuthEbsActivity(AuthEbsActivity instance) {
        BaseActivity_MembersInjector.injectAppInteractor(instance, (IAppInteractor) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.appInteractor()));
        BaseActivity_MembersInjector.injectNavigatorHolder(instance, (NavigatorHolder) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.navigatorHolder()));
        BaseActivity_MembersInjector.injectPermissionManager(instance, (IPermissionManager) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.permissionManager()));
        BaseActivity_MembersInjector.injectVolumeDownPressedListener(instance, (IVolumeDownPressedListener) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.volumeDownPressedListener()));
        AuthEbsActivity_MembersInjector.injectPresenter(instance, authEbsPresenter());
        return instance;
      }

      private BioRecordEbsPresenter bioRecordEbsPresenter() {
        // The verification router is fetched twice and passed as two separate arguments. Because
        // it is memoized, both arguments are the same object.
        return VerificationPresentModule_ProvideBioRecordEbsPresenterFactory.create(module, demoComponent.verificationFlowInteractorProvider.get(), (IRegistrationInteractor) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.registrationInteractor()), demoComponent.verificationRouterProvider.get(), demoComponent.verificationRouterProvider.get(), (IResourceManager) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.resourceManager()), (IScreenRecorder) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.screenRecorder()));
      }

      private BioRecordEbsFragment injectBioRecordEbsFragment(BioRecordEbsFragment instance) {
        BaseCoreFragment_MembersInjector.injectPermissionManager(instance, (IPermissionManager) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.permissionManager()));
        BioRecordEbsFragment_MembersInjector.injectPresenter(instance, bioRecordEbsPresenter());
        return instance;
      }

      private BioSendEbsPresenter bioSendEbsPresenter() {
        // Follows the record presenter's pattern, but passes the verification router once and
        // needs no resource manager.
        return VerificationPresentModule_ProvideBioSendEbsPresenterFactory.create(module, demoComponent.verificationFlowInteractorProvider.get(), (IRegistrationInteractor) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.registrationInteractor()), demoComponent.verificationRouterProvider.get(), (IScreenRecorder) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.screenRecorder()));
      }

      private BioSendEbsFragment injectBioSendEbsFragment(BioSendEbsFragment instance) {
        BaseCoreFragment_MembersInjector.injectPermissionManager(instance, (IPermissionManager) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.permissionManager()));
        BioSendEbsFragment_MembersInjector.injectPresenter(instance, bioSendEbsPresenter());
        return instance;
      }

      private BioStartEbsPresenter bioStartEbsPresenter() {
        // The permission manager is also a presenter dependency here, so the fragment and its
        // presenter each get the AppComponent's permission manager through separate accessor
        // calls.
        return VerificationPresentModule_ProvideBioStartEbsPresenterFactory.create(module, demoComponent.verificationFlowInteractorProvider.get(), demoComponent.verificationRouterProvider.get(), (IPermissionManager) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.permissionManager()), (AppRouter) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.router()), (IAppHandler) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.appHandler()), (IScreenRecorder) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.screenRecorder()));
      }

      private BioStartEbsFragment injectBioStartEbsFragment(BioStartEbsFragment instance) {
        BaseCoreFragment_MembersInjector.injectPermissionManager(instance, (IPermissionManager) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.permissionManager()));
        BioStartEbsFragment_MembersInjector.injectPresenter(instance, bioStartEbsPresenter());
        return instance;
      }

      private EbsTwoFactorAuthPhotoPresenter ebsTwoFactorAuthPhotoPresenter() {
        // The only presenter in this component that takes no verification router. It uses the app
        // router, error handler, image processor, auth events recorder, screen recorder and
        // initialization category provider from the AppComponent.
        return VerificationPresentModule_ProvideEbsTwoFactorAuthPhotoPresenterFactory.create(module, demoComponent.verificationFlowInteractorProvider.get(), (IErrorHandlerV2) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.errorHandlerV2()), (IImageProcessor) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.imageProcessor()), (AppRouter) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.router()), (IAuthEventsRecorder) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.authEventsRecorder()), (IScreenRecorder) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.screenRecorder()), (IInitializationCategoryProvider) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.initializationCategoryProvider()));
      }

      private EbsTwoFactorAuthPhotoFragment injectEbsTwoFactorAuthPhotoFragment(
          EbsTwoFactorAuthPhotoFragment instance) {
        BaseCoreFragment_MembersInjector.injectPermissionManager(instance, (IPermissionManager) Preconditions.checkNotNullFromComponent(demoComponent.appComponent.permissionManager()));
        EbsTwoFactorAuthPhotoFragment_MembersInjector.injectPresenter(instance, ebsTwoFactorAuthPhotoPresenter());
        return instance;
      }

      /**
       * Each public inject overload hands the object to its private injector and ignores the
       * returned instance, since injection sets fields on the object passed in.
       */
      @Override
      public void inject(BioRecordEbsFragment fragment) {
        injectBioRecordEbsFragment(fragment);
      }

      @Override
      public void inject(BioStartEbsFragment fragment) {
        injectBioStartEbsFragment(fragment);
      }

      @Override
      public void inject(BioSendEbsFragment fragment) {
        injectBioSendEbsFragment(fragment);
      }

      @Override
      public void inject(EbsTwoFactorAuthPhotoFragment fragment) {
        injectEbsTwoFactorAuthPhotoFragment(fragment);
      }

      @Override
      public void inject(EsiaAuthEbsFragment fragment) {
        injectEsiaAuthEbsFragment(fragment);
      }

      /**
       * The activity overload; all the other overloads take fragments.
       */
      @Override
      public void inject(AuthEbsActivity activity) {
        injectAuthEbsActivity(activity);
      }

      @Override
      public void inject(StartEbsFragment fragment) {
        injectStartEbsFragment(fragment);
      }
    }

    /**
     * Returns the AppComponent's manager storage on each get, throwing NullPointerException if it
     * is null. Its only reader is the key storage factory.
     */
    private static final class ManagerStorageProvider implements Provider<IManagerStorage> {
      private final AppComponent appComponent;

      ManagerStorageProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IManagerStorage get() {
        return (IManagerStorage) Preconditions.checkNotNullFromComponent(appComponent.managerStorage());
      }
    }

    /**
     * Feeds only the repository factory, as do the dev processor, build config and request events
     * adapters below.
     */
    private static final class FileManagerProvider implements Provider<IFileManager> {
      private final AppComponent appComponent;

      FileManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IFileManager get() {
        return (IFileManager) Preconditions.checkNotNullFromComponent(appComponent.fileManager());
      }
    }

    private static final class DevProcessorProvider implements Provider<IDevProcessor> {
      private final AppComponent appComponent;

      DevProcessorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IDevProcessor get() {
        return (IDevProcessor) Preconditions.checkNotNullFromComponent(appComponent.devProcessor());
      }
    }

    /**
     * Read by both the remote API factory and the EBS interactor factory. The activity injector
     * instead calls appInteractor on the AppComponent itself.
     */
    private static final class AppInteractorProvider implements Provider<IAppInteractor> {
      private final AppComponent appComponent;

      AppInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAppInteractor get() {
        return (IAppInteractor) Preconditions.checkNotNullFromComponent(appComponent.appInteractor());
      }
    }

    /**
     * Its only consumer is the remote API factory, which combines it with the app interactor and
     * Gson.
     */
    private static final class ProvideCoreGostOkHttpClientProviderProvider implements Provider<IOkHttpClientProvider> {
      private final AppComponent appComponent;

      ProvideCoreGostOkHttpClientProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IOkHttpClientProvider get() {
        return (IOkHttpClientProvider) Preconditions.checkNotNullFromComponent(appComponent.provideCoreGostOkHttpClientProvider());
      }
    }

    private static final class GsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return (Gson) Preconditions.checkNotNullFromComponent(appComponent.gson());
      }
    }

    private static final class BuildConfigProviderProvider implements Provider<IBuildConfigProvider> {
      private final AppComponent appComponent;

      BuildConfigProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IBuildConfigProvider get() {
        return (IBuildConfigProvider) Preconditions.checkNotNullFromComponent(appComponent.buildConfigProvider());
      }
    }

    private static final class ProvideRequestEventsInteractorProvider implements Provider<IRequestEventsRecorder> {
      private final AppComponent appComponent;

      ProvideRequestEventsInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IRequestEventsRecorder get() {
        return (IRequestEventsRecorder) Preconditions.checkNotNullFromComponent(appComponent.provideRequestEventsInteractor());
      }
    }

    /**
     * Feeds only the verification category factory, which turns the app state repository into the
     * category provider handed to the repository.
     */
    private static final class ProvideAppStateRepositoryProvider implements Provider<IAppStateRepository> {
      private final AppComponent appComponent;

      ProvideAppStateRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAppStateRepository get() {
        return (IAppStateRepository) Preconditions.checkNotNullFromComponent(appComponent.provideAppStateRepository());
      }
    }

    private static final class ParamsInteractorProvider implements Provider<IParamsInteractor> {
      private final AppComponent appComponent;

      ParamsInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IParamsInteractor get() {
        return (IParamsInteractor) Preconditions.checkNotNullFromComponent(appComponent.paramsInteractor());
      }
    }

    /**
     * Shared by the EBS interactor and flow interactor factories, so both ask the AppComponent for
     * schedulers through this one adapter.
     */
    private static final class SchedulersProviderProvider implements Provider<ISchedulersProvider> {
      private final AppComponent appComponent;

      SchedulersProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ISchedulersProvider get() {
        return (ISchedulersProvider) Preconditions.checkNotNullFromComponent(appComponent.schedulersProvider());
      }
    }

    /**
     * Feeds the flow interactor factory. Presenters that need the registration interactor call the
     * AppComponent directly instead of using this field.
     */
    private static final class RegistrationInteractorProvider implements Provider<IRegistrationInteractor> {
      private final AppComponent appComponent;

      RegistrationInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IRegistrationInteractor get() {
        return (IRegistrationInteractor) Preconditions.checkNotNullFromComponent(appComponent.registrationInteractor());
      }
    }

    /**
     * Used only to build the memoized verification router; presenters needing the app router read
     * it straight from the AppComponent.
     */
    private static final class RouterProvider implements Provider<AppRouter> {
      private final AppComponent appComponent;

      RouterProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppRouter get() {
        return (AppRouter) Preconditions.checkNotNullFromComponent(appComponent.router());
      }
    }

    /**
     * Likewise read only by the verification router factory; presenters that need the error
     * handler call errorHandlerV2 on the AppComponent themselves.
     */
    private static final class ErrorHandlerV2Provider implements Provider<IErrorHandlerV2> {
      private final AppComponent appComponent;

      ErrorHandlerV2Provider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IErrorHandlerV2 get() {
        return (IErrorHandlerV2) Preconditions.checkNotNullFromComponent(appComponent.errorHandlerV2());
      }
    }
  }
}
