/*
 * Supplies DevAuthSettingsPresenter instances built from the app router, the dev interactor and
 * the resource manager. These are pulled from their providers on every get(), not at construction.
 */
package ru.obretec.mobile.ebs.presentation.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.storage.api.IResourceManager;
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevAuthSettingsPresenter_Factory implements Factory<DevAuthSettingsPresenter> {
  private Provider<AppRouter> routerProvider;

  private Provider<IDevInteractor> devInteractorProvider;

  private Provider<IResourceManager> resourceManagerProvider;

  /**
   * Only stores the providers. A null one surfaces as a NullPointerException when get() first
   * reads it.
   */
  public DevAuthSettingsPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> devInteractorProvider,
      Provider<IResourceManager> resourceManagerProvider) {
    this.routerProvider = routerProvider;
    this.devInteractorProvider = devInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public DevAuthSettingsPresenter get() {
    // Resolves the router, the interactor and the resource manager in that order and hands them to
    // newInstance. A new presenter comes back on every call, even when the providers return shared
    // objects.
    return newInstance(routerProvider.get(), devInteractorProvider.get(), resourceManagerProvider.get());
  }

  public static DevAuthSettingsPresenter newInstance(AppRouter router, IDevInteractor devInteractor,
      IResourceManager resourceManager) {
    return new DevAuthSettingsPresenter(router, devInteractor, resourceManager);
  }
}
