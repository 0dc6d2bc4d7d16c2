/*
 * Builds DevScanPassportSettingsPresenter objects from the app router, the dev interactor and the
 * resource manager. The constructor and create() only keep the three providers. get() resolves
 * them and delegates to newInstance, so dependency lookup happens per request and each call yields
 * its own presenter.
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
public final class DevScanPassportSettingsPresenter_Factory implements Factory<DevScanPassportSettingsPresenter> {
  private Provider<AppRouter> routerProvider;

  private Provider<IDevInteractor> devInteractorProvider;

  private Provider<IResourceManager> resourceManagerProvider;

  public DevScanPassportSettingsPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> devInteractorProvider,
      Provider<IResourceManager> resourceManagerProvider) {
    this.routerProvider = routerProvider;
    this.devInteractorProvider = devInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public DevScanPassportSettingsPresenter get() {
    // Evaluation is left to right, so the router is obtained first and the resource manager last.
    // A provider that throws stops the call with no presenter made.
    return newInstance(routerProvider.get(), devInteractorProvider.get(), resourceManagerProvider.get());
  }

  /**
   * Returns a new factory each time it is called and does the same work as the constructor.
   */
  public static DevScanPassportSettingsPresenter_Factory create(
      Provider<AppRouter> routerProvider, Provider<IDevInteractor> devInteractorProvider,
      Provider<IResourceManager> resourceManagerProvider) {
    return new DevScanPassportSettingsPresenter_Factory(routerProvider, devInteractorProvider, resourceManagerProvider);
  }

  public static DevScanPassportSettingsPresenter newInstance(AppRouter router,
      IDevInteractor devInteractor, IResourceManager resourceManager) {
    return new DevScanPassportSettingsPresenter(router, devInteractor, resourceManager);
  }
}
