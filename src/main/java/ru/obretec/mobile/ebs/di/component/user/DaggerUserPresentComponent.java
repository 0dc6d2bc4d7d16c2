/*
 * Builds UserPresentComponent on top of AppComponent for the signed-in user's screens and widgets.
 * The Builder collects the AppComponent, which is required, and two modules, which are defaulted.
 * The component keeps small Provider objects, made in initialize(), that read AppComponent getters
 * or call UserModule each time they are asked. Getters return presenters or the partners' error
 * handler. Inject methods write presenters, and in one case a permission manager, into public
 * fields of fragments and widgets. APIs and interactors are made per call from the app's Retrofit
 * and schedulers. The service repository is the one value cached, so the service list and service
 * detail screens share it.
 */
package ru.obretec.mobile.ebs.di.component.user;

import ru.obretec.mobile.ebs.model.api.INotificationsApi;
import ru.obretec.mobile.ebs.presentation.notification.NotificationsPresenter;
import ru.obretec.mobile.ebs.ui.notifications.widget.NotificationsWidget;
import ru.obretec.mobile.ebs.di.module.user.UserPresentModule_ProvideVipnetRegistrationPresenterFactory;
import ru.obretec.mobile.ebs.model.api.ICertificateApi;
import ru.obretec.mobile.ebs.model.api.IDevicesApi;
import ru.obretec.mobile.ebs.model.api.IAgreementApi;
import ru.obretec.mobile.ebs.ui.person.PersonalDataAgreementFragment;
import ru.obretec.mobile.ebs.presentation.active_devices.ActiveDevicesPresenter;
import ru.obretec.mobile.ebs.presentation.certificate.CertificatePresenter;
import ru.obretec.mobile.ebs.presentation.registration_by_phone.VipnetRegistrationPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.common.storage.api.IResourceManager;
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor;
import ru.obretec.mobile.ebs.di.component.app.AppComponent;
import ru.obretec.mobile.ebs.di.module.user.UserModule;
import ru.obretec.mobile.ebs.di.module.user.UserPresentModule;
import ru.obretec.mobile.ebs.di.module.user.UserPresentModule_ProvideAllBankServicesPresenterFactory;
import ru.obretec.mobile.ebs.di.module.user.UserPresentModule_ProvidePartnersErrorHandlerFactory;
import ru.obretec.mobile.ebs.model.interactor.bank_service.IBankServicesInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler;
import ru.obretec.mobile.ebs.presentation.mainOffers.MainOffersPresenter;
import ru.obretec.mobile.ebs.presentation.mainStories.MainStoriesPresenter;
import ru.obretec.mobile.ebs.model.repository.service.IServiceRepository;
import ru.obretec.mobile.ebs.presentation.service_list.ServiceListPresenter;
import ru.obretec.mobile.ebs.presentation.services.AllBankServicesPresenter;
import ru.obretec.mobile.ebs.ui.widget.mainOffers.MainOffersWidget;
import ru.obretec.mobile.ebs.ui.widget.mainStories.MainStoriesWidget;
import ru.obretec.mobile.ebs.ui.service.CbsServiceFragment;
import ru.obretec.mobile.ebs.ui.service.ServiceDetailFragment;
import ru.obretec.mobile.ebs.ui.bottom_sheet.AuthBioBottomSheetFragment;
import ru.obretec.mobile.ebs.presentation.bio_status.ProfileBioStatusPresenter;
import ru.obretec.mobile.ebs.presentation.bio_status.no_esia.EsiaStatusWidgetPresenter;
import ru.obretec.mobile.ebs.presentation.profile.ProfilePresenter;
import ru.obretec.mobile.ebs.ui.bio_status.MainBioStatusWidget;
import ru.obretec.mobile.ebs.ui.bio_status.UpgradeBioStatusWidget;
import ru.obretec.mobile.ebs.ui.bottom_sheet.BioStatusBottomSheetFragment;
import ru.obretec.mobile.ebs.ui.bottom_sheet.NoEsiaBioStatusBottomSheetFragment;
import ru.obretec.mobile.ebs.presentation.app_settings.AppSettingsPresenter;

/**
 * The user's component over AppComponent. The builder needs the AppComponent; the modules have
 * defaults. Nothing is scoped yet: each presenter and interactor is built anew.
 */
@DaggerGenerated
public final class DaggerUserPresentComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both module setters and appComponent() reject null at once; leaving a module unset is allowed,
   * leaving AppComponent unset is not.
   */
  public static final class Builder {
    private UserModule userModule;

    private UserPresentModule userPresentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder userPresentModule(UserPresentModule userPresentModule) {
      this.userPresentModule = Preconditions.checkNotNull(userPresentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Missing modules are replaced by defaults that stay in the builder, so a second build() from
     * it reuses those module instances. AppComponent is checked afterwards, and its absence throws
     * IllegalStateException.
     */
    public UserPresentComponent build() {
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (userPresentModule == null) {
        this.userPresentModule = new UserPresentModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UserPresentComponentImpl(userModule, userPresentModule, appComponent);
    }
  }

  private static final class UserPresentComponentImpl implements UserPresentComponent {
    private final UserModule userModule;

    private final UserPresentModule userPresentModule;

    private final AppComponent appComponent;

    /**
     * These provider fields are filled once by initialize() and never reassigned. The router,
     * registration and resource manager providers simply re-read AppComponent on each get() and
     * hold no instances.
     */
    private Provider<AppRouter> routerProvider;

    private Provider<IRegistrationInteractor> registrationInteractorProvider;

    private Provider<IResourceManager> resourceManagerProvider;

    private Provider<IBankServicesInteractor> bankServicesInteractorProvider;

    private Provider<IUserErrorHandler> userErrorHandlerProvider;

    private Provider<AllBankServicesPresenter> allBankServicesPresenterProvider;

    private Provider<IErrorHandlerV2> partnersErrorHandlerProvider;

    private Provider<IServiceRepository> serviceRepositoryProvider;

    private UserPresentComponentImpl(UserModule userModuleParam,
        UserPresentModule userPresentModuleParam, AppComponent appComponentParam) {
      this.userModule = userModuleParam;
      this.userPresentModule = userPresentModuleParam;
      this.appComponent = appComponentParam;
      initialize();
    }

    /**
     * Order matters here. The factories created below take the provider fields as they are at that
     * moment, so the simple providers must be assigned before them.
     */
    private void initialize() {
      this.routerProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.getAppRouter());
      this.registrationInteractorProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.getRegistrationInteractor());
      this.resourceManagerProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.getResourceManager());
      // A method reference, so every get() builds a new bank services interactor from Retrofit and
      // schedulers.
      this.bankServicesInteractorProvider = this::bankServicesInteractor;
      // Reads routerProvider when get() runs, not when the lambda is made, and builds a new user
      // error handler each time.
      this.userErrorHandlerProvider = () -> Preconditions.checkNotNullFromProvides(userModule.provideUserErrorHandler(routerProvider.get()));
      // services, offers, stories, partners
      this.allBankServicesPresenterProvider = UserPresentModule_ProvideAllBankServicesPresenterFactory.create(userPresentModule, routerProvider, registrationInteractorProvider, bankServicesInteractorProvider, userErrorHandlerProvider);
      // The same provider-based pattern for the partners' error handler, built from the resource
      // manager and the router.
      this.partnersErrorHandlerProvider = UserPresentModule_ProvidePartnersErrorHandlerFactory.create(userPresentModule, resourceManagerProvider, routerProvider);
      // One repository per component: the mock's request counter runs across the list's reloads.
      this.serviceRepositoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(userModule.provideServiceRepository(Preconditions.checkNotNullFromComponent(appComponent.getRetrofit()), Preconditions.checkNotNullFromComponent(appComponent.getBuildConfigProvider()))));
    }

    /**
     * Backs bankServicesInteractorProvider; Retrofit and schedulers are null-checked before
     * UserModule is called.
     */
    private IBankServicesInteractor bankServicesInteractor() {
      Retrofit retrofit = Preconditions.checkNotNullFromComponent(appComponent.getRetrofit());
      ISchedulersProvider schedulers = Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider());
      return Preconditions.checkNotNullFromProvides(userModule.provideBankServicesInteractor(retrofit, schedulers));
    }

    // profile, certificate, devices, notifications, registration, agreements
    @Override
    public VipnetRegistrationPresenter vipnetRegistrationPresenter() {
      // The router arrives through routerProvider, which null-checks AppComponent's router itself.
      return UserPresentModule_ProvideVipnetRegistrationPresenterFactory.proxyProvideVipnetRegistrationPresenter(userPresentModule, routerProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getAppInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getErrorHandlerV2()));
    }

    @Override
    public CertificatePresenter certificatePresenter() {
      // A new certificate API is made from Retrofit on each call; the screen recorder is passed as
      // AppComponent returns it.
      ICertificateApi api = Preconditions.checkNotNullFromProvides(userModule.provideCertificateApi(Preconditions.checkNotNullFromComponent(appComponent.getRetrofit())));
      return Preconditions.checkNotNullFromProvides(userPresentModule.provideCertificatePresenter(routerProvider.get(), api, Preconditions.checkNotNullFromComponent(appComponent.getErrorHandlerV2()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()), appComponent.getScreenRecorder()));
    }

    @Override
    public ActiveDevicesPresenter activeDevicesPresenter() {
      // Builds a devices API from Retrofit per call. Unlike the certificate screen, this presenter
      // takes the app interactor instead of the router.
      IDevicesApi api = Preconditions.checkNotNullFromProvides(userModule.provideDevicesApi(Preconditions.checkNotNullFromComponent(appComponent.getRetrofit())));
      return Preconditions.checkNotNullFromProvides(userPresentModule.provideActiveDevicesPresenter(api, Preconditions.checkNotNullFromComponent(appComponent.getAppInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getErrorHandlerV2()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()), appComponent.getScreenRecorder()));
    }

    @Override
    public void inject(PersonalDataAgreementFragment fragment) {
      // The agreement API and its presenter are made per injection and written into the fragment's
      // public presenter field.
      IAgreementApi api = Preconditions.checkNotNullFromProvides(userModule.provideAgreementApi(Preconditions.checkNotNullFromComponent(appComponent.getRetrofit())));
      fragment.presenter = Preconditions.checkNotNullFromProvides(userPresentModule.providePersonalDataAgreementPresenter(api, Preconditions.checkNotNullFromComponent(appComponent.getErrorHandlerV2()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider())));
    }

    // notifications
    @Override
    public NotificationsPresenter notificationsPresenter() {
      // Takes no inputs, so UserPresentModule alone decides the presenter.
      return Preconditions.checkNotNullFromProvides(userPresentModule.provideNotificationsPresenter());
    }

    @Override
    public void inject(NotificationsWidget widget) {
      // Two fields are filled. The presenter is built from a fresh notifications API, the app
      // interactor and schedulers, and the permission manager comes from AppComponent.
      INotificationsApi api = Preconditions.checkNotNullFromProvides(userModule.provideNotificationsApi(Preconditions.checkNotNullFromComponent(appComponent.getRetrofit())));
      widget.presenter = Preconditions.checkNotNullFromProvides(userPresentModule.provideNotificationsWidgetPresenter(api, Preconditions.checkNotNullFromComponent(appComponent.getAppInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider())));
      widget.permissionManager = Preconditions.checkNotNullFromComponent(appComponent.getPermissionManager());
    }

    @Override
    public AllBankServicesPresenter allBankServicesPresenter() {
      // Delegates to the factory provider set up in initialize(), so each call yields whatever the
      // factory builds at that moment.
      return allBankServicesPresenterProvider.get();
    }

    @Override
    public IErrorHandlerV2 partnersErrorHandler() {
      // The same delegation, for the partners' error handler.
      return partnersErrorHandlerProvider.get();
    }
  
    @Override
    public ServiceListPresenter serviceListPresenter() {
      // Schedulers are read directly, the rest through the providers, with the repository coming
      // from the cached provider.
      ISchedulersProvider schedulers = Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider());
      return Preconditions.checkNotNullFromProvides(userPresentModule.provideServiceListPresenter(routerProvider.get(), serviceRepositoryProvider.get(), registrationInteractorProvider.get(), userErrorHandlerProvider.get(), schedulers, appComponent.getScreenRecorder()));
    }

    @Override
    public void inject(MainOffersWidget widget) {
      // The offers and stories widgets get presenters from the private builders below, each with
      // its own new interactor.
      widget.presenter = mainOffersPresenter();
    }

    @Override
    public void inject(MainStoriesWidget widget) {
      widget.presenter = mainStoriesPresenter();
    }

    // bio status sheets, widgets and the profile
    @Override
    public void inject(BioStatusBottomSheetFragment fragment) {
      // The router and resource manager come through providers, the recorder straight from
      // AppComponent.
      fragment.presenter = Preconditions.checkNotNullFromProvides(userPresentModule.provideBioStatusBottomSheetPresenter(routerProvider.get(), resourceManagerProvider.get(), appComponent.getScreenRecorder()));
    }

    @Override
    public void inject(AuthBioBottomSheetFragment fragment) {
      fragment.presenter = Preconditions.checkNotNullFromProvides(userPresentModule.provideAuthBioBottomSheetPresenter(routerProvider.get()));
    }

    @Override
    public void inject(NoEsiaBioStatusBottomSheetFragment fragment) {
      fragment.presenter = Preconditions.checkNotNullFromProvides(userPresentModule.provideNoEsiaBioStatusBottomSheetPresenter(appComponent.getScreenRecorder()));
    }

    @Override
    public ProfilePresenter createProfilePresenter() {
      // Six inputs, in order: router, app interactor, registration interactor, error handler,
      // schedulers and screen recorder.
      return Preconditions.checkNotNullFromProvides(userPresentModule.provideProfilePresenter(routerProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getAppInteractor()), registrationInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getErrorHandlerV2()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()), appComponent.getScreenRecorder()));
    }

    @Override
    public ProfileBioStatusPresenter providePresenter() {
      // The profile's bio status presenter and the two bio widgets below use the same three
      // inputs: registration interactor, resource manager and schedulers. Each goes through a
      // different module method.
      return Preconditions.checkNotNullFromProvides(userPresentModule.provideProfileBioStatusPresenter(registrationInteractorProvider.get(), resourceManagerProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider())));
    }

    @Override
    public EsiaStatusWidgetPresenter esiaStatusWidgetPresenter() {
      // Argument order differs from the bio presenters: registration interactor, then router, then
      // schedulers.
      return Preconditions.checkNotNullFromProvides(userPresentModule.provideEsiaStatusWidgetPresenter(registrationInteractorProvider.get(), routerProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider())));
    }

    @Override
    public void inject(MainBioStatusWidget widget) {
      widget.presenter = Preconditions.checkNotNullFromProvides(userPresentModule.provideMainBioStatusPresenter(registrationInteractorProvider.get(), resourceManagerProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider())));
    }

    @Override
    public void inject(UpgradeBioStatusWidget widget) {
      widget.presenter = Preconditions.checkNotNullFromProvides(userPresentModule.provideUpgradeBioStatusPresenter(registrationInteractorProvider.get(), resourceManagerProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider())));
    }

    private MainOffersPresenter mainOffersPresenter() {
      // Makes a new offers interactor from Retrofit and schedulers on each call and passes it
      // along with the router.
      Retrofit retrofit = Preconditions.checkNotNullFromComponent(appComponent.getRetrofit());
      ISchedulersProvider schedulers = Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider());
      return Preconditions.checkNotNullFromProvides(userPresentModule.provideMainOffersPresenter(routerProvider.get(), userModule.provideMainOffersInteractor(retrofit, schedulers)));
    }

    private MainStoriesPresenter mainStoriesPresenter() {
      Retrofit retrofit = Preconditions.checkNotNullFromComponent(appComponent.getRetrofit());
      ISchedulersProvider schedulers = Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider());
      // Stories need no router, only a stories interactor made the same way.
      return Preconditions.checkNotNullFromProvides(userPresentModule.provideMainStoriesPresenter(userModule.provideMainStoriesInteractor(retrofit, schedulers)));
    }

    // service detail and bank (CBS) service pages
    @Override
    public void inject(ServiceDetailFragment fragment) {
      ISchedulersProvider schedulers = Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider());
      // Takes the same inputs as the service list presenter, including the shared cached
      // repository.
      fragment.presenter = Preconditions.checkNotNullFromProvides(userPresentModule.provideServiceDetailPresenter(routerProvider.get(), serviceRepositoryProvider.get(), registrationInteractorProvider.get(), userErrorHandlerProvider.get(), schedulers, appComponent.getScreenRecorder()));
    }

    @Override
    public void inject(CbsServiceFragment fragment) {
      // No repository here: the bank service page uses the router, the registration interactor,
      // the resource manager and the recorder.
      fragment.presenter = Preconditions.checkNotNullFromProvides(userPresentModule.provideCbsServicePresenter(routerProvider.get(), registrationInteractorProvider.get(), resourceManagerProvider.get(), appComponent.getScreenRecorder()));
    }

    // app settings
    @Override
    public AppSettingsPresenter appSettingsPresenter() {
      // Made with a constructor call rather than a module method, so UserPresentModule has no part
      // in it; the router and app interactor are still null-checked on the way in.
      return new AppSettingsPresenter(routerProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getAppInteractor()), appComponent.getScreenRecorder());
    }
  }
}
