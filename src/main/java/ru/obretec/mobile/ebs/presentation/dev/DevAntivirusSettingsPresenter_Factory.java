/*
 * Supplies DevAntivirusSettingsPresenter objects to Dagger from three providers: a router, the dev
 * interactor and a resource manager, which get reads in that order and passes through newInstance
 * to the presenter's constructor.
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
public final class DevAntivirusSettingsPresenter_Factory implements Factory<DevAntivirusSettingsPresenter> {
  private Provider<AppRouter> routerProvider;

  private Provider<IDevInteractor> interactorProvider;

  private Provider<IResourceManager> managerProvider;

  /**
   * Only keeps the providers; none is read until get runs.
   */
  public DevAntivirusSettingsPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> interactorProvider, Provider<IResourceManager> managerProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.managerProvider = managerProvider;
  }

  public static DevAntivirusSettingsPresenter_Factory create(Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> interactorProvider, Provider<IResourceManager> managerProvider) {
    return new DevAntivirusSettingsPresenter_Factory(routerProvider, interactorProvider, managerProvider);
  }

  /**
   * Returns a newly built presenter on every call, asking each provider again, so state kept
   * inside one presenter is not seen by another from this factory.
   */
  @Override
  public DevAntivirusSettingsPresenter get() {
    return newInstance(routerProvider.get(), interactorProvider.get(), managerProvider.get());
  }

  /**
   * Constructor shortcut for callers already holding the three dependencies.
   */
  public static DevAntivirusSettingsPresenter newInstance(AppRouter router,
      IDevInteractor interactor, IResourceManager manager) {
    return new DevAntivirusSettingsPresenter(router, interactor, manager);
  }
}
