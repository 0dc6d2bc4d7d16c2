/*
 * Hands out DevSkziSettingsPresenter objects built from the app router, the dev interactor and the
 * resource manager. Whether made through the constructor or create(), the factory only holds the
 * providers until get(). get() resolves them and calls newInstance, giving a new presenter per
 * call.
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
public final class DevSkziSettingsPresenter_Factory implements Factory<DevSkziSettingsPresenter> {
  private Provider<AppRouter> routerProvider;

  private Provider<IDevInteractor> devInteractorProvider;

  private Provider<IResourceManager> resourceManagerProvider;

  public DevSkziSettingsPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> devInteractorProvider,
      Provider<IResourceManager> resourceManagerProvider) {
    this.routerProvider = routerProvider;
    this.devInteractorProvider = devInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Same result as the constructor. Each call creates a separate factory over the given providers.
   */
  public static DevSkziSettingsPresenter_Factory create(Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> devInteractorProvider,
      Provider<IResourceManager> resourceManagerProvider) {
    return new DevSkziSettingsPresenter_Factory(routerProvider, devInteractorProvider, resourceManagerProvider);
  }

  @Override
  public DevSkziSettingsPresenter get() {
    // Providers are read in parameter order, router first. If one throws, the following ones are
    // not called.
    return newInstance(routerProvider.get(), devInteractorProvider.get(), resourceManagerProvider.get());
  }

  public static DevSkziSettingsPresenter newInstance(AppRouter router, IDevInteractor devInteractor,
      IResourceManager resourceManager) {
    return new DevSkziSettingsPresenter(router, devInteractor, resourceManager);
  }
}
