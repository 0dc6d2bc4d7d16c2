/*
 * Builds DevSettingsPresenter instances from four dependencies: the app router, the dev
 * interactor, the app interactor and an IDevRuntimeCommandInteractor. The providers are stored by
 * the constructor or create() and read only in get(), which hands the four results to newInstance.
 * Nothing is cached here, so each request returns a new presenter; whether the dependencies
 * themselves are shared depends on how their providers are bound.
 */
package ru.obretec.mobile.ebs.presentation.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.api.app.interactor.IAppInteractor;
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor;
import ru.obretec.mobile.ebs.model.interactor.dev.IDevRuntimeCommandInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevSettingsPresenter_Factory implements Factory<DevSettingsPresenter> {
  private Provider<AppRouter> routerProvider;

  private Provider<IDevInteractor> devInteractorProvider;

  private Provider<IAppInteractor> appInteractorProvider;

  /**
   * The runtime command interactor comes through a different provider from the dev interactor, so
   * the two are resolved independently.
   */
  private Provider<IDevRuntimeCommandInteractor> devRuntimeCommandInteractorProvider;

  public DevSettingsPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> devInteractorProvider, Provider<IAppInteractor> appInteractorProvider,
      Provider<IDevRuntimeCommandInteractor> devRuntimeCommandInteractorProvider) {
    this.routerProvider = routerProvider;
    this.devInteractorProvider = devInteractorProvider;
    this.appInteractorProvider = appInteractorProvider;
    this.devRuntimeCommandInteractorProvider = devRuntimeCommandInteractorProvider;
  }

  public static DevSettingsPresenter_Factory create(Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> devInteractorProvider, Provider<IAppInteractor> appInteractorProvider,
      Provider<IDevRuntimeCommandInteractor> devRuntimeCommandInteractorProvider) {
    return new DevSettingsPresenter_Factory(routerProvider, devInteractorProvider, appInteractorProvider, devRuntimeCommandInteractorProvider);
  }

  @Override
  public DevSettingsPresenter get() {
    // The resolution order is router, dev interactor, app interactor, runtime command interactor.
    // An exception from any of them propagates, and no presenter is returned.
    return newInstance(routerProvider.get(), devInteractorProvider.get(), appInteractorProvider.get(), devRuntimeCommandInteractorProvider.get());
  }

  public static DevSettingsPresenter newInstance(AppRouter router, IDevInteractor devInteractor,
      IAppInteractor appInteractor, IDevRuntimeCommandInteractor devRuntimeCommandInteractor) {
    return new DevSettingsPresenter(router, devInteractor, appInteractor, devRuntimeCommandInteractor);
  }
}
