/*
 * Builds the dev menu's DevComponent on top of AppComponent. A caller takes builder(), sets the
 * AppComponent and optionally a DevModule, then calls build(), which yields a DevComponentImpl
 * holding both. Its constructor runs initialize() once, wrapping DevInteractorProvider in
 * DoubleCheck. After that, each presenter getter calls its DevModule method or presenter factory
 * anew on every call. It feeds that call AppComponent getters checked for null and, for most
 * screens, the cached dev interactor. Two calls to one getter therefore mean two module or factory
 * invocations.
 */
package ru.obretec.mobile.ebs.di.component.dev;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.obretec.ebs.core.ui.base.BaseActivity_MembersInjector;
import ru.obretec.mobile.ebs.di.component.app.AppComponent;
import ru.obretec.mobile.ebs.di.module.dev.DevModule;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideConsentApiFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevConsentPresenterFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevConsentRepositoryFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevErrorPresenterFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevFileManagerFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevFileManagerSettingsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevLifetimePresenterFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevNetworkLogDetailsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevNetworkLogPresenterFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevPresenterFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevRuntimeCommandInteractorFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevRuntimeCommandRepositoryFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevScanPassportSettingsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevSelfRegPresenterFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevSettingsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevSkziSettingsPresenterFactory;
import ru.obretec.mobile.ebs.di.module.dev.DevModule_ProvideDevUserSettingsPresenterFactory;
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor;
import ru.obretec.mobile.ebs.model.repository.dev.IDevConsentRepository;
import ru.obretec.mobile.ebs.presentation.dev.DevAntivirusSettingsPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevAntivirusSettingsPresenter_Factory;
import ru.obretec.mobile.ebs.presentation.dev.DevAppFilesSettingsPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevAuthSettingsPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevAuthSettingsPresenter_Factory;
import ru.obretec.mobile.ebs.presentation.dev.DevConsentPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevErrorPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevFileManagerSettingsPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevLifetimePresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevMetadataInfoPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevMetadataInfoPresenter_Factory;
import ru.obretec.mobile.ebs.presentation.dev.DevNetworkLogDetailsPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevNetworkLogPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevScanPassportSettingsPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevSelfRegPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevSettingsPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevSkziSettingsPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevUserInfoSettingsPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevMpSettingsPresenter;
import ru.obretec.mobile.ebs.presentation.dev.DevMpSettingsPresenter_Factory;
import ru.obretec.mobile.ebs.ui.dev.DevActivity;

/**
 * The dev menu's component over AppComponent. The builder needs the AppComponent; DevModule has
 * a default. The dev interactor is built once per component, so its "changed" flag is shared.
 */
@DaggerGenerated
public final class DaggerDevComponent {
  /**
   * Each call returns a fresh, empty builder, so settings on one builder never carry into another.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private DevModule devModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder devModule(DevModule devModule) {
      // Rejects null at once with a NullPointerException, so a null module fails here instead of
      // being replaced by the default in build().
      this.devModule = Preconditions.checkNotNull(devModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Also rejects null immediately; leaving it unset is caught only later, in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DevComponent build() {
      // A missing module is replaced by a default DevModule stored in the builder. Calling build()
      // twice on one builder therefore gives two components that share this DevModule, each with
      // its own cached interactor.
      if (devModule == null) {
        this.devModule = new DevModule();
      }
      // Throws IllegalStateException naming AppComponent when appComponent() was never called; the
      // module default has already been filled in by then.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DevComponentImpl(devModule, appComponent);
    }
  }

  private static final class DevComponentImpl implements DevComponent {
    private final DevModule devModule;

    private final AppComponent appComponent;

    /**
     * Assigned once in initialize() and never changed; every presenter that needs the dev
     * interactor reads it through this field.
     */
    private Provider<IDevInteractor> devInteractorProvider;

    private DevComponentImpl(DevModule devModuleParam, AppComponent appComponentParam) {
      this.devModule = devModuleParam;
      this.appComponent = appComponentParam;
      // initialize() runs after both fields are set, and every getter that reads
      // devInteractorProvider relies on it having run.
      initialize(devModuleParam, appComponentParam);
    }

    private void initialize(final DevModule devModuleParam, final AppComponent appComponentParam) {
      // DoubleCheck runs DevInteractorProvider.get() on the first request only and hands back that
      // instance afterwards, locking so that concurrent first calls still build one. For example,
      // devPresenter() followed by devSettingsPresenter() both receive the interactor built during
      // the first call.
      this.devInteractorProvider = DoubleCheck.provider(new DevInteractorProvider(devModuleParam, appComponentParam));
    }

    private IDevConsentRepository devConsentRepository() {
      // Builds a new chain on each call. First a consent API is made from the app's Retrofit
      // through DevModule. Then the repository is made from that API, the app state repository and
      // the schedulers. Only devConsentPresenter() uses it, so each consent presenter gets its own
      // API and repository.
      return DevModule_ProvideDevConsentRepositoryFactory.proxyProvideDevConsentRepository(devModule, DevModule_ProvideConsentApiFactory.proxyProvideConsentApi(devModule, Preconditions.checkNotNullFromComponent(appComponent.getRetrofit())), Preconditions.checkNotNullFromComponent(appComponent.getAppStateRepository()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
    }

    @Override
    public DevPresenter devPresenter() {
      // The root dev screen gets the app router and the cached interactor; a null router throws
      // before DevModule is called.
      return DevModule_ProvideDevPresenterFactory.proxyProvideDevPresenter(devModule, Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()), devInteractorProvider.get());
    }

    @Override
    public DevSettingsPresenter devSettingsPresenter() {
      // Besides the router, the dev interactor and the app interactor, this screen gets a runtime
      // command interactor built on the spot. DevModule makes a runtime command repository from no
      // inputs, then an interactor over it with the app's schedulers. Both are asked of DevModule
      // anew on each call.
      return DevModule_ProvideDevSettingsPresenterFactory.proxyProvideDevSettingsPresenter(devModule, Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()), devInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getAppInteractor()), DevModule_ProvideDevRuntimeCommandInteractorFactory.proxyProvideDevRuntimeCommandInteractor(devModule, DevModule_ProvideDevRuntimeCommandRepositoryFactory.proxyProvideDevRuntimeCommandRepository(devModule), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider())));
    }

    @Override
    public DevAntivirusSettingsPresenter devAntivirusSettingsPresenter() {
      // No DevModule method is involved: the presenter comes from its factory's newInstance, which
      // hands the three arguments to its constructor. The auth, metadata and MP screens are built
      // the same way.
      return DevAntivirusSettingsPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()), devInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getResourceManager()));
    }

    @Override
    public DevAppFilesSettingsPresenter devAppFilesSettingsPresenter() {
      // The one presenter made by DevModule from no inputs at all; checkNotNullFromProvides throws
      // NullPointerException if the module returns null.
      return Preconditions.checkNotNullFromProvides(devModule.provideDevAppFilesSettingsPresenter());
    }

    @Override
    public DevAuthSettingsPresenter devAuthSettingsPresenter() {
      return DevAuthSettingsPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()), devInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getResourceManager()));
    }

    @Override
    public DevConsentPresenter devConsentPresenter() {
      // Fed by the consent repository chain above, not by the cached dev interactor.
      return DevModule_ProvideDevConsentPresenterFactory.proxyProvideDevConsentPresenter(devModule, devConsentRepository());
    }

    @Override
    public DevErrorPresenter devErrorPresenter() {
      // Receives the router, the general error handler, the dev interactor and the registration
      // error handler; each AppComponent value is null-checked first.
      return DevModule_ProvideDevErrorPresenterFactory.proxyProvideDevErrorPresenter(devModule, Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()), Preconditions.checkNotNullFromComponent(appComponent.getErrorHandlerV2()), devInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getRegistrationErrorHandler()));
    }

    @Override
    public DevFileManagerSettingsPresenter devFileManagerSettingsPresenter() {
      // The file manager and lifetime screens take only the cached dev interactor.
      return DevModule_ProvideDevFileManagerSettingsPresenterFactory.proxyProvideDevFileManagerSettingsPresenter(devModule, devInteractorProvider.get());
    }

    @Override
    public DevLifetimePresenter devLifetimePresenter() {
      return DevModule_ProvideDevLifetimePresenterFactory.proxyProvideDevLifetimePresenter(devModule, devInteractorProvider.get());
    }

    @Override
    public DevMetadataInfoPresenter devMetadataInfoPresenter() {
      // Argument order is dev interactor, params interactor, resource manager; this screen takes
      // no router.
      return DevMetadataInfoPresenter_Factory.newInstance(devInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getParamsInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getResourceManager()));
    }

    @Override
    public DevNetworkLogPresenter devNetworkLogPresenter() {
      // The log list and its details screen both draw on AppComponent's getNetworkRequests() and
      // use no dev interactor.
      return DevModule_ProvideDevNetworkLogPresenterFactory.proxyProvideDevNetworkLogPresenter(devModule, Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()), Preconditions.checkNotNullFromComponent(appComponent.getNetworkRequests()));
    }

    @Override
    public DevNetworkLogDetailsPresenter devNetworkLogDetailsPresenter() {
      return DevModule_ProvideDevNetworkLogDetailsPresenterFactory.proxyProvideDevNetworkLogDetailsPresenter(devModule, Preconditions.checkNotNullFromComponent(appComponent.getNetworkRequests()));
    }

    @Override
    public DevScanPassportSettingsPresenter devScanPassportSettingsPresenter() {
      return DevModule_ProvideDevScanPassportSettingsPresenterFactory.proxyProvideDevScanPassportSettingsPresenter(devModule, Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()), devInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getResourceManager()));
    }

    @Override
    public DevSelfRegPresenter devSelfRegPresenter() {
      return DevModule_ProvideDevSelfRegPresenterFactory.proxyProvideDevSelfRegPresenter(devModule, devInteractorProvider.get());
    }

    @Override
    public DevSkziSettingsPresenter devSkziSettingsPresenter() {
      return DevModule_ProvideDevSkziSettingsPresenterFactory.proxyProvideDevSkziSettingsPresenter(devModule, Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()), devInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getResourceManager()));
    }

    @Override
    public DevUserInfoSettingsPresenter devUserInfoSettingsPresenter() {
      return DevModule_ProvideDevUserSettingsPresenterFactory.proxyProvideDevUserInfoSettingsPresenter(devModule, Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()), devInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getResourceManager()));
    }

    // Background work and the dev menu: the MP settings screen.
    @Override
    public DevMpSettingsPresenter devMpSettingsPresenter() {
      // The only dev presenter that also receives the build config provider.
      return DevMpSettingsPresenter_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()), devInteractorProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getResourceManager()), Preconditions.checkNotNullFromComponent(appComponent.getBuildConfigProvider()));
    }

    @Override
    public void inject(DevActivity activity) {
      // Only the four BaseActivity members are set, each taken from AppComponent and null-checked;
      // nothing dev-specific is injected into the activity.
      BaseActivity_MembersInjector.injectAppInteractor(activity, Preconditions.checkNotNullFromComponent(appComponent.getAppInteractor()));
      BaseActivity_MembersInjector.injectNavigatorHolder(activity, Preconditions.checkNotNullFromComponent(appComponent.getNavigatorHolder()));
      BaseActivity_MembersInjector.injectPermissionManager(activity, Preconditions.checkNotNullFromComponent(appComponent.getPermissionManager()));
      BaseActivity_MembersInjector.injectVolumeDownPressedListener(activity, Preconditions.checkNotNullFromComponent(appComponent.getVolumeDownPressedListener()));
    }

    /**
     * Keeps the module and AppComponent so the interactor is built lazily, on the first get()
     * through DoubleCheck, not when the component is made.
     */
    private static final class DevInteractorProvider implements Provider<IDevInteractor> {
      private final DevModule devModule;

      private final AppComponent appComponent;

      DevInteractorProvider(DevModule devModule, AppComponent appComponent) {
        this.devModule = devModule;
        this.appComponent = appComponent;
      }

      @Override
      public IDevInteractor get() {
        // The context is read first because DevModule needs it to make the dev file manager, which
        // is created here and passed to the interactor.
        Context context = Preconditions.checkNotNullFromComponent(appComponent.getContext());
        // Ten inputs go to provideDevInteractor in this order. Any getter that returns null throws
        // NullPointerException before the module is called, and a null result from the module
        // throws as well. Under DoubleCheck this body runs once per component, so the file manager
        // made here is the only one that interactor sees.
        return Preconditions.checkNotNullFromProvides(devModule.provideDevInteractor(
            Preconditions.checkNotNullFromComponent(appComponent.getPartnersRepository()),
            Preconditions.checkNotNullFromComponent(appComponent.getStoriesRepository()),
            Preconditions.checkNotNullFromComponent(appComponent.getAppInteractor()),
            Preconditions.checkNotNullFromComponent(appComponent.getAppKeyStorage()),
            Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()),
            DevModule_ProvideDevFileManagerFactory.proxyProvideDevFileManager(devModule, context),
            Preconditions.checkNotNullFromComponent(appComponent.getDevProcessor()),
            Preconditions.checkNotNullFromComponent(appComponent.getRegistrationInteractor()),
            Preconditions.checkNotNullFromComponent(appComponent.getAppStateRepository()),
            Preconditions.checkNotNullFromComponent(appComponent.getAntivirusDevProcessor())));
      }
    }
  }
}
