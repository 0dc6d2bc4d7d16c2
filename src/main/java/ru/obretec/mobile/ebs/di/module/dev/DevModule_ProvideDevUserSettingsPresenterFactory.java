/*
 * Builds a DevUserInfoSettingsPresenter for Dagger from the app router, the dev interactor and an
 * IResourceManager, resolved from their Providers inside get() in that order. The values reach
 * DevModule.provideDevUserInfoSettingsPresenter through the static proxy, which calls the module
 * and throws NullPointerException if it returns null. The factory keeps no presenter, so each
 * get() asks the module again.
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
import ru.obretec.mobile.ebs.presentation.dev.DevUserInfoSettingsPresenter;

/**
 * get() returns DevUserInfoSettingsPresenter, and the static entry point is
 * proxyProvideDevUserInfoSettingsPresenter, despite the shorter class name.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevUserSettingsPresenterFactory implements Factory<DevUserInfoSettingsPresenter> {
  private DevModule module;

  private Provider<AppRouter> routerProvider;

  private Provider<IDevInteractor> interactorProvider;

  private Provider<IResourceManager> managerProvider;

  public DevModule_ProvideDevUserSettingsPresenterFactory(DevModule module,
      Provider<AppRouter> routerProvider, Provider<IDevInteractor> interactorProvider,
      Provider<IResourceManager> managerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.managerProvider = managerProvider;
  }

  public static DevModule_ProvideDevUserSettingsPresenterFactory create(DevModule module,
      Provider<AppRouter> routerProvider, Provider<IDevInteractor> interactorProvider,
      Provider<IResourceManager> managerProvider) {
    return new DevModule_ProvideDevUserSettingsPresenterFactory(module, routerProvider, interactorProvider, managerProvider);
  }

  @Override
  public DevUserInfoSettingsPresenter get() {
    // All three Providers are asked again on each call.
    return proxyProvideDevUserInfoSettingsPresenter(module, routerProvider.get(), interactorProvider.get(), managerProvider.get());
  }

  public static DevUserInfoSettingsPresenter proxyProvideDevUserInfoSettingsPresenter(
      DevModule instance, AppRouter router, IDevInteractor interactor,
      IResourceManager resourceManager) {
    // The argument order (router, interactor, resource manager) matches the module method's
    // parameters.
    return Preconditions.checkNotNullFromProvides(instance.provideDevUserInfoSettingsPresenter(router, interactor, resourceManager));
  }
}
