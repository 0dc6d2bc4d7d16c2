/*
 * Creates a DevPresenter for Dagger from the app router and the dev interactor. get() pulls both
 * from their Providers, router first, and passes them to DevModule.provideDevPresenter through the
 * static proxy, which also rejects a null return.
 */
package ru.obretec.mobile.ebs.di.module.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.dev.DevPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevPresenterFactory implements Factory<DevPresenter> {
  private DevModule module;

  /**
   * The router and interactor providers are assigned only by the constructor.
   */
  private Provider<AppRouter> routerProvider;

  private Provider<IDevInteractor> interactorProvider;

  public DevModule_ProvideDevPresenterFactory(DevModule module, Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> interactorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  public static DevModule_ProvideDevPresenterFactory create(DevModule module,
      Provider<AppRouter> routerProvider, Provider<IDevInteractor> interactorProvider) {
    return new DevModule_ProvideDevPresenterFactory(module, routerProvider, interactorProvider);
  }

  @Override
  public DevPresenter get() {
    // Each call builds through the module again; no presenter is stored here.
    return proxyProvideDevPresenter(module, routerProvider.get(), interactorProvider.get());
  }

  public static DevPresenter proxyProvideDevPresenter(DevModule instance, AppRouter router,
      IDevInteractor devInteractor) {
    // A null from provideDevPresenter becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDevPresenter(router, devInteractor));
  }
}
