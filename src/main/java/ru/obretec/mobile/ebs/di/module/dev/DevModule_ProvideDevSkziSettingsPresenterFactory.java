/*
 * Produces a DevSkziSettingsPresenter for Dagger from the app router, the dev interactor and an
 * IResourceManager, each taken from its own Provider when get() runs. The three values go, in that
 * order, to DevModule.provideDevSkziSettingsPresenter through the static proxy. The proxy performs
 * the module call and rejects a null result. No presenter is kept between calls.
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
import ru.obretec.mobile.ebs.presentation.dev.DevSkziSettingsPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevSkziSettingsPresenterFactory implements Factory<DevSkziSettingsPresenter> {
  private DevModule module;

  private Provider<AppRouter> routerProvider;

  private Provider<IDevInteractor> interactorProvider;

  /**
   * Passed on as the resourceManager argument of the module method.
   */
  private Provider<IResourceManager> managerProvider;

  public DevModule_ProvideDevSkziSettingsPresenterFactory(DevModule module,
      Provider<AppRouter> routerProvider, Provider<IDevInteractor> interactorProvider,
      Provider<IResourceManager> managerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.managerProvider = managerProvider;
  }

  public static DevModule_ProvideDevSkziSettingsPresenterFactory create(DevModule module,
      Provider<AppRouter> routerProvider, Provider<IDevInteractor> interactorProvider,
      Provider<IResourceManager> managerProvider) {
    return new DevModule_ProvideDevSkziSettingsPresenterFactory(module, routerProvider, interactorProvider, managerProvider);
  }

  @Override
  public DevSkziSettingsPresenter get() {
    // Each call resolves all three Providers again before asking the module for a presenter. If
    // one throws, the later Providers are not reached.
    return proxyProvideDevSkziSettingsPresenter(module, routerProvider.get(), interactorProvider.get(), managerProvider.get());
  }

  public static DevSkziSettingsPresenter proxyProvideDevSkziSettingsPresenter(DevModule instance,
      AppRouter router, IDevInteractor interactor, IResourceManager resourceManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDevSkziSettingsPresenter(router, interactor, resourceManager));
  }
}
