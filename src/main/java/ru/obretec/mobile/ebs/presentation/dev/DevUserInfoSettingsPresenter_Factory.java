/*
 * Produces DevUserInfoSettingsPresenter instances from the app router, the dev interactor and the
 * resource manager. Each is taken from its provider inside get(), so every call yields a presenter
 * of its own.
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
public final class DevUserInfoSettingsPresenter_Factory implements Factory<DevUserInfoSettingsPresenter> {
  private Provider<AppRouter> routerProvider;

  private Provider<IDevInteractor> devInteractorProvider;

  private Provider<IResourceManager> resourceManagerProvider;

  /**
   * Keeps the providers as given. A null one fails only once get() reads it.
   */
  public DevUserInfoSettingsPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> devInteractorProvider,
      Provider<IResourceManager> resourceManagerProvider) {
    this.routerProvider = routerProvider;
    this.devInteractorProvider = devInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public DevUserInfoSettingsPresenter get() {
    // The three providers are queried once per call, in argument order, before newInstance builds
    // the presenter.
    return newInstance(routerProvider.get(), devInteractorProvider.get(), resourceManagerProvider.get());
  }

  public static DevUserInfoSettingsPresenter newInstance(AppRouter router,
      IDevInteractor devInteractor, IResourceManager resourceManager) {
    return new DevUserInfoSettingsPresenter(router, devInteractor, resourceManager);
  }
}
