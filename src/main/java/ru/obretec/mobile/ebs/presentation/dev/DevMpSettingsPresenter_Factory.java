/*
 * Constructs DevMpSettingsPresenter objects from four dependencies: the app router, the dev
 * interactor, the resource manager and an IBuildConfigProvider. The constructor and the static
 * create() both only record the providers. get() reads each of them once per call and hands the
 * results to newInstance, which is where the presenter is actually created.
 */
package ru.obretec.mobile.ebs.presentation.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.storage.api.IResourceManager;
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider;
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevMpSettingsPresenter_Factory implements Factory<DevMpSettingsPresenter> {
  private Provider<AppRouter> routerProvider;

  private Provider<IDevInteractor> devInteractorProvider;

  private Provider<IResourceManager> resourceManagerProvider;

  /**
   * Holds a Provider of IBuildConfigProvider, not an IBuildConfigProvider itself; get() unwraps it
   * on each call.
   */
  private Provider<IBuildConfigProvider> buildConfigProvider;

  public DevMpSettingsPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> devInteractorProvider,
      Provider<IResourceManager> resourceManagerProvider,
      Provider<IBuildConfigProvider> buildConfigProvider) {
    this.routerProvider = routerProvider;
    this.devInteractorProvider = devInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  public static DevMpSettingsPresenter_Factory create(Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> devInteractorProvider,
      Provider<IResourceManager> resourceManagerProvider,
      Provider<IBuildConfigProvider> buildConfigProvider) {
    return new DevMpSettingsPresenter_Factory(routerProvider, devInteractorProvider, resourceManagerProvider, buildConfigProvider);
  }

  @Override
  public DevMpSettingsPresenter get() {
    // Providers are asked in the order router, interactor, resource manager, build config. The
    // first one to throw ends the call before any presenter exists.
    return newInstance(routerProvider.get(), devInteractorProvider.get(), resourceManagerProvider.get(), buildConfigProvider.get());
  }

  public static DevMpSettingsPresenter newInstance(AppRouter router, IDevInteractor devInteractor,
      IResourceManager resourceManager, IBuildConfigProvider buildConfigProvider) {
    return new DevMpSettingsPresenter(router, devInteractor, resourceManager, buildConfigProvider);
  }
}
