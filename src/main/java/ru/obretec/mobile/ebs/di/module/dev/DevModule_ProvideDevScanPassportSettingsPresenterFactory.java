/*
 * Builds a DevScanPassportSettingsPresenter for Dagger from three dependencies: the app router,
 * the dev interactor and an IResourceManager. get() resolves them from their Providers in that
 * order. It hands them to DevModule.provideDevScanPassportSettingsPresenter through the static
 * proxy, which invokes the module and rejects a null result. No presenter is kept between calls.
 */
package ru.obretec.mobile.ebs.di.module.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.storage.api.IResourceManager;
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.dev.DevScanPassportSettingsPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevScanPassportSettingsPresenterFactory implements Factory<DevScanPassportSettingsPresenter> {
  private DevModule module;

  private Provider<AppRouter> routerProvider;

  private Provider<IDevInteractor> interactorProvider;

  /**
   * Named managerProvider here, but its value is passed on as the resourceManager argument of the
   * module method.
   */
  private Provider<IResourceManager> managerProvider;

  public DevModule_ProvideDevScanPassportSettingsPresenterFactory(DevModule module,
      Provider<AppRouter> routerProvider, Provider<IDevInteractor> interactorProvider,
      Provider<IResourceManager> managerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.managerProvider = managerProvider;
  }

  public static DevModule_ProvideDevScanPassportSettingsPresenterFactory create(DevModule module,
      Provider<AppRouter> routerProvider, Provider<IDevInteractor> interactorProvider,
      Provider<IResourceManager> managerProvider) {
    return new DevModule_ProvideDevScanPassportSettingsPresenterFactory(module, routerProvider, interactorProvider, managerProvider);
  }

  @Override
  public DevScanPassportSettingsPresenter get() {
    // The order router, interactor, manager is fixed by the proxy's parameter list. Each Provider
    // is asked again on every call.
    return proxyProvideDevScanPassportSettingsPresenter(module, routerProvider.get(), interactorProvider.get(), managerProvider.get());
  }

  public static DevScanPassportSettingsPresenter proxyProvideDevScanPassportSettingsPresenter(
      DevModule instance, AppRouter router, IDevInteractor interactor,
      IResourceManager resourceManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDevScanPassportSettingsPresenter(router, interactor, resourceManager));
  }
}
