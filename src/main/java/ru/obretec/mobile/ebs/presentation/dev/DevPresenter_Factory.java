/*
 * Produces DevPresenter instances, one per get(). Each pairs the app router with the dev
 * interactor obtained from their providers during that call.
 */
package ru.obretec.mobile.ebs.presentation.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevPresenter_Factory implements Factory<DevPresenter> {
  private Provider<AppRouter> routerProvider;

  private Provider<IDevInteractor> devInteractorProvider;

  public DevPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> devInteractorProvider) {
    this.routerProvider = routerProvider;
    this.devInteractorProvider = devInteractorProvider;
  }

  @Override
  public DevPresenter get() {
    // Both providers are read afresh on every call, router first. Presenters share a router or
    // interactor only if those providers return shared objects.
    return newInstance(routerProvider.get(), devInteractorProvider.get());
  }

  public static DevPresenter_Factory create(Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> devInteractorProvider) {
    return new DevPresenter_Factory(routerProvider, devInteractorProvider);
  }

  /**
   * Direct construction path used by get(). Callers that already have resolved dependencies may
   * use it on its own.
   */
  public static DevPresenter newInstance(AppRouter router, IDevInteractor devInteractor) {
    return new DevPresenter(router, devInteractor);
  }
}
