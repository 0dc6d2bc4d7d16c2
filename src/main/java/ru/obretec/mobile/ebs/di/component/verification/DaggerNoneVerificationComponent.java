/*
 * Wires the verification screens in two layers. The builder takes a required AppComponent and
 * creates NoneVerificationComponentImpl, which holds one flow interactor, verification router and
 * event recorder per instance. It also bridges the app router and error handler from AppComponent.
 * Each verificationPresentComponentBuilder().build() call creates a
 * VerificationPresentComponentImpl that shares those parent instances but builds a new presenter
 * for every inject call. It fills an activity's or fragment's fields from the parent and straight
 * from AppComponent getters.
 */
package ru.obretec.mobile.ebs.di.component.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.obretec.ebs.core.logging.api.domain.recorder.IVerificationEventRecorder;
import ru.obretec.ebs.core.ui.base.BaseActivity_MembersInjector;
import ru.obretec.ebs.core.ui.base.BaseCoreFragment_MembersInjector;
import ru.obretec.ebs.verification.flow.api.interactor.IVerificationFlowInteractor;
import ru.obretec.mobile.ebs.di.component.app.AppComponent;
import ru.obretec.mobile.ebs.di.module.verification.NoneVerificationModule;
import ru.obretec.mobile.ebs.di.module.verification.NoneVerificationModule_ProvideVerificationEventRecorderFactory;
import ru.obretec.mobile.ebs.di.module.verification.NoneVerificationModule_ProvideVerificationFlowInteractorFactory;
import ru.obretec.mobile.ebs.di.module.verification.NoneVerificationModule_ProvideVerificationRouterFactory;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule_ProvideAuthEbsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule_ProvideBioRecordEbsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule_ProvideBioSendEbsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule_ProvideBioStartEbsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule_ProvideEbsTwoFactorAuthPhotoPresenterFactory;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule_ProvideEsiaAuthEbsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.verification.VerificationPresentModule_ProvideStartEbsPresenterFactory;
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

@DaggerGenerated
public final class DaggerNoneVerificationComponent {
  /**
   * Returns the interface type, so callers see only setAppComponent and build while the concrete
   * Builder stays private.
   */
  public static NoneVerificationComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements NoneVerificationComponent.Builder {
    private AppComponent appComponent;

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public NoneVerificationComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NoneVerificationComponentImpl(new NoneVerificationModule(), appComponent);
    }
  }

  /**
   * Parent scope for the verification screens. Its memoized providers live as long as this object,
   * so every child component built from it sees the same flow interactor, verification router and
   * event recorder.
   */
  private static final class NoneVerificationComponentImpl implements NoneVerificationComponent {
    private final NoneVerificationComponentImpl self = this;

    /**
     * Kept as a field because the child component reads every AppComponent dependency through it
     * when building presenters and injecting screens.
     */
    private final AppComponent appComponent;

    private Provider<IVerificationFlowInteractor> flowInteractorProvider;

    private Provider<AppRouter> routerProvider;

    private Provider<IErrorHandlerV2> errorHandlerProvider;

    private Provider<IVerificationRouter> verificationRouterProvider;

    private Provider<IVerificationEventRecorder> eventRecorderProvider;

    private NoneVerificationComponentImpl(NoneVerificationModule noneVerificationModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(noneVerificationModuleParam, appComponentParam);
    }

    /**
     * routerProvider and errorHandlerProvider must be assigned before verificationRouterProvider,
     * because its factory captures their current values; reordering would hand it null. The two
     * bridge providers cache nothing, but the verification router built from them is memoized.
     * That router therefore keeps whatever AppComponent returned when it was first requested.
     */
    private void initialize(final NoneVerificationModule noneVerificationModuleParam,
        final AppComponent appComponentParam) {
      this.flowInteractorProvider = DoubleCheck.provider(NoneVerificationModule_ProvideVerificationFlowInteractorFactory.create(noneVerificationModuleParam));
      this.routerProvider = new RouterProvider(appComponentParam);
      this.errorHandlerProvider = new ErrorHandlerV2Provider(appComponentParam);
      this.verificationRouterProvider = DoubleCheck.provider(NoneVerificationModule_ProvideVerificationRouterFactory.create(noneVerificationModuleParam, routerProvider, errorHandlerProvider));
      this.eventRecorderProvider = DoubleCheck.provider(NoneVerificationModule_ProvideVerificationEventRecorderFactory.create(noneVerificationModuleParam));
    }

    @Override
    public VerificationPresentComponent.Builder verificationPresentComponentBuilder(
        ) {
      // Passes this component, so the child can reach its scoped providers and its AppComponent;
      // each call returns a new builder.
      return new VerificationPresentComponentBuilder(self);
    }

    /**
     * Needs no setters, because the parent is fixed at construction and build creates a new
     * VerificationPresentModule. Two builds therefore give two independent child components over
     * one parent.
     */
    private static final class VerificationPresentComponentBuilder implements VerificationPresentComponent.Builder {
      private final NoneVerificationComponentImpl noneVerificationComponent;

      private VerificationPresentComponentBuilder(NoneVerificationComponentImpl noneVerificationComponent) {
        this.noneVerificationComponent = noneVerificationComponent;
      }

      @Override
      public VerificationPresentComponent build() {
        return new VerificationPresentComponentImpl(noneVerificationComponent, new VerificationPresentModule());
      }
    }

    /**
     * Adapts AppComponent's router getter to a Provider without caching. Each get() asks
     * AppComponent again and throws NullPointerException if it returns null.
     */
    private static final class RouterProvider implements Provider<AppRouter> {
      private final AppComponent appComponent;

      RouterProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppRouter get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAppRouter());
      }
    }

    /**
     * Same uncached bridge as RouterProvider, for the error handler. A null result from
     * AppComponent throws NullPointerException on each get().
     */
    private static final class ErrorHandlerV2Provider implements Provider<IErrorHandlerV2> {
      private final AppComponent appComponent;

      ErrorHandlerV2Provider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IErrorHandlerV2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getErrorHandlerV2());
      }
    }
  }

  /**
   * Child scope that holds no providers of its own. Each presenter method below creates a new
   * presenter per call, so a screen injected twice gets two presenters, while the parent-scoped
   * objects passed to them stay the same.
   */
  private static final class VerificationPresentComponentImpl implements VerificationPresentComponent {
    private final VerificationPresentComponentImpl self = this;

    private final NoneVerificationComponentImpl noneVerificationComponent;

    private final VerificationPresentModule verificationPresentModule;

    private VerificationPresentComponentImpl(
        NoneVerificationComponentImpl noneVerificationComponent,
        VerificationPresentModule verificationPresentModuleParam) {
      this.noneVerificationComponent = noneVerificationComponent;
      this.verificationPresentModule = verificationPresentModuleParam;
    }

    /**
     * Combines two sources. The flow interactor, verification router and event recorder come from
     * the parent's memoized providers; the rest come straight from AppComponent getters, each
     * checked non-null. Arguments are positional, so their order must match the module's provide
     * method.
     */
    private AuthEbsPresenter authEbsPresenter() {
      return VerificationPresentModule_ProvideAuthEbsPresenterFactory.provideAuthEbsPresenter(verificationPresentModule, Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getVerificationEventInteractor()), noneVerificationComponent.flowInteractorProvider.get(), noneVerificationComponent.verificationRouterProvider.get(), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getAppRouter()), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getErrorHandlerV2()), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getSkziLibStateHolder()), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getDisclaimerInteractor()), noneVerificationComponent.eventRecorderProvider.get());
    }

    private BioRecordEbsPresenter bioRecordEbsPresenter() {
      // The verification router is passed for two parameters, and both receive the same object
      // because the provider is memoized.
      return VerificationPresentModule_ProvideBioRecordEbsPresenterFactory.provideBioRecordEbsPresenter(verificationPresentModule, noneVerificationComponent.flowInteractorProvider.get(), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getRegistrationInteractor()), noneVerificationComponent.verificationRouterProvider.get(), noneVerificationComponent.verificationRouterProvider.get(), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getResourceManager()), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getScreenRecorder()));
    }

    private BioSendEbsPresenter bioSendEbsPresenter() {
      // Like the other presenters, this one takes the parent's flow interactor, so all screens
      // built under one parent work with one flow interactor instance.
      return VerificationPresentModule_ProvideBioSendEbsPresenterFactory.provideBioSendEbsPresenter(verificationPresentModule, noneVerificationComponent.flowInteractorProvider.get(), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getRegistrationInteractor()), noneVerificationComponent.verificationRouterProvider.get(), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getScreenRecorder()));
    }

    private BioStartEbsPresenter bioStartEbsPresenter() {
      // Besides the shared flow interactor and verification router, this one needs the permission
      // manager, app router, app handler and screen recorder from AppComponent.
      return VerificationPresentModule_ProvideBioStartEbsPresenterFactory.provideBioStartEbsPresenter(verificationPresentModule, noneVerificationComponent.flowInteractorProvider.get(), noneVerificationComponent.verificationRouterProvider.get(), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getPermissionManager()), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getAppRouter()), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getAppHandler()), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getScreenRecorder()));
    }

    private EbsTwoFactorAuthPhotoPresenter ebsTwoFactorAuthPhotoPresenter() {
      // Takes only the flow interactor from the parent and every other input from AppComponent,
      // including the image processor and initialization category provider.
      return VerificationPresentModule_ProvideEbsTwoFactorAuthPhotoPresenterFactory.provideEbsTwoFactorAuthPhotoPresenter(verificationPresentModule, noneVerificationComponent.flowInteractorProvider.get(), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getErrorHandlerV2()), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getImageProcessor()), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getAppRouter()), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getAuthEventsRecorder()), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getScreenRecorder()), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getInitializationCategoryProvider()));
    }

    private EsiaAuthEbsPresenter esiaAuthEbsPresenter() {
      // Gets the shared flow interactor and verification router, plus the request and two-factor
      // interactors from AppComponent.
      return VerificationPresentModule_ProvideEsiaAuthEbsPresenterFactory.provideEsiaAuthEbsPresenter(verificationPresentModule, noneVerificationComponent.flowInteractorProvider.get(), noneVerificationComponent.verificationRouterProvider.get(), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getGostRequestInteractor()), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getAuthTwoFactorInteractor()), Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getScreenRecorder()));
    }

    /**
     * Base activity fields are set first, then the presenter. If any AppComponent getter returns
     * null, NullPointerException stops injection partway, and the fields set before it stay set.
     */
    private AuthEbsActivity injectAuthEbsActivity(AuthEbsActivity instance) {
      BaseActivity_MembersInjector.injectAppInteractor(instance, Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getAppInteractor()));
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getNavigatorHolder()));
      BaseActivity_MembersInjector.injectPermissionManager(instance, Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getPermissionManager()));
      BaseActivity_MembersInjector.injectVolumeDownPressedListener(instance, Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getVolumeDownPressedListener()));
      AuthEbsActivity_MembersInjector.injectPresenter(instance, authEbsPresenter());
      return instance;
    }

    private BioRecordEbsFragment injectBioRecordEbsFragment(BioRecordEbsFragment instance) {
      // Each fragment injector sets the base fragment's permission manager before its own
      // presenter, which mirrors the activity's order.
      BaseCoreFragment_MembersInjector.injectPermissionManager(instance, Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getPermissionManager()));
      BioRecordEbsFragment_MembersInjector.injectPresenter(instance, bioRecordEbsPresenter());
      return instance;
    }

    private BioSendEbsFragment injectBioSendEbsFragment(BioSendEbsFragment instance) {
      BaseCoreFragment_MembersInjector.injectPermissionManager(instance, Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getPermissionManager()));
      BioSendEbsFragment_MembersInjector.injectPresenter(instance, bioSendEbsPresenter());
      return instance;
    }

    private BioStartEbsFragment injectBioStartEbsFragment(BioStartEbsFragment instance) {
      BaseCoreFragment_MembersInjector.injectPermissionManager(instance, Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getPermissionManager()));
      BioStartEbsFragment_MembersInjector.injectPresenter(instance, bioStartEbsPresenter());
      return instance;
    }

    private EbsTwoFactorAuthPhotoFragment injectEbsTwoFactorAuthPhotoFragment(
        EbsTwoFactorAuthPhotoFragment instance) {
      BaseCoreFragment_MembersInjector.injectPermissionManager(instance, Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getPermissionManager()));
      EbsTwoFactorAuthPhotoFragment_MembersInjector.injectPresenter(instance, ebsTwoFactorAuthPhotoPresenter());
      return instance;
    }

    private EsiaAuthEbsFragment injectEsiaAuthEbsFragment(EsiaAuthEbsFragment instance) {
      BaseCoreFragment_MembersInjector.injectPermissionManager(instance, Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getPermissionManager()));
      // Only this fragment also receives the web client creator from AppComponent, and it is set
      // before the presenter is built.
      EsiaAuthEbsFragment_MembersInjector.injectGostWebClientCreator(instance, Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getGostWebClientCreator()));
      EsiaAuthEbsFragment_MembersInjector.injectPresenter(instance, esiaAuthEbsPresenter());
      return instance;
    }

    private StartEbsFragment injectStartEbsFragment(StartEbsFragment instance) {
      BaseCoreFragment_MembersInjector.injectPermissionManager(instance, Preconditions.checkNotNullFromComponent(noneVerificationComponent.appComponent.getPermissionManager()));
      // Building the presenter here creates a new instance on every injection, since
      // startEbsPresenter has no caching.
      StartEbsFragment_MembersInjector.injectPresenter(instance, startEbsPresenter());
      return instance;
    }

    private StartEbsPresenter startEbsPresenter() {
      // Needs nothing directly from AppComponent, only the parent's flow interactor and
      // verification router.
      return VerificationPresentModule_ProvideStartEbsPresenterFactory.provideStartEbsPresenter(verificationPresentModule, noneVerificationComponent.flowInteractorProvider.get(), noneVerificationComponent.verificationRouterProvider.get());
    }

    /**
     * Overloads are chosen by the argument's compile-time type. Each one delegates to the matching
     * inject method and drops the return value, which is just the same object passed in.
     */
    @Override
    public void inject(BioRecordEbsFragment verificationPresentFragment) {
      injectBioRecordEbsFragment(verificationPresentFragment);
    }

    @Override
    public void inject(BioStartEbsFragment verificationPresentFragment) {
      injectBioStartEbsFragment(verificationPresentFragment);
    }

    @Override
    public void inject(BioSendEbsFragment verificationPresentFragment) {
      injectBioSendEbsFragment(verificationPresentFragment);
    }

    @Override
    public void inject(EbsTwoFactorAuthPhotoFragment verificationPresentFragment) {
      injectEbsTwoFactorAuthPhotoFragment(verificationPresentFragment);
    }

    @Override
    public void inject(EsiaAuthEbsFragment verificationPresentFragment) {
      injectEsiaAuthEbsFragment(verificationPresentFragment);
    }

    @Override
    public void inject(AuthEbsActivity verificationPresentActivity) {
      injectAuthEbsActivity(verificationPresentActivity);
    }

    @Override
    public void inject(StartEbsFragment verificationPresentFragment) {
      injectStartEbsFragment(verificationPresentFragment);
    }
  }
}
