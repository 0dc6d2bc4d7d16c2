/*
 * Builds a DevSettingsPresenter for Dagger from four dependencies: the app router, the dev
 * interactor, the IAppInteractor and the runtime command interactor. get() resolves each from its
 * Provider in that order and passes them to DevModule.provideDevSettingsPresenter through the
 * static proxy. The proxy is where the module is called, and a null result becomes a
 * NullPointerException. Nothing is cached, so every get() builds through the module again.
 */
package ru.obretec.mobile.ebs.di.module.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.api.app.interactor.IAppInteractor;
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor;
import ru.obretec.mobile.ebs.model.interactor.dev.IDevRuntimeCommandInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.dev.DevSettingsPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevSettingsPresenterFactory implements Factory<DevSettingsPresenter> {
  private DevModule module;

  private Provider<AppRouter> routerProvider;

  private Provider<IDevInteractor> interactorProvider;

  /**
   * Besides the dev interactor, two other interactor types arrive here: the app interactor and the
   * runtime command interactor, each with its own Provider.
   */
  private Provider<IAppInteractor> appInteractorProvider;

  private Provider<IDevRuntimeCommandInteractor> runtimeCommandInteractorProvider;

  public DevModule_ProvideDevSettingsPresenterFactory(DevModule module,
      Provider<AppRouter> routerProvider, Provider<IDevInteractor> interactorProvider,
      Provider<IAppInteractor> appInteractorProvider,
      Provider<IDevRuntimeCommandInteractor> runtimeCommandInteractorProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.appInteractorProvider = appInteractorProvider;
    this.runtimeCommandInteractorProvider = runtimeCommandInteractorProvider;
  }

  public static DevModule_ProvideDevSettingsPresenterFactory create(DevModule module,
      Provider<AppRouter> routerProvider, Provider<IDevInteractor> interactorProvider,
      Provider<IAppInteractor> appInteractorProvider,
      Provider<IDevRuntimeCommandInteractor> runtimeCommandInteractorProvider) {
    return new DevModule_ProvideDevSettingsPresenterFactory(module, routerProvider, interactorProvider, appInteractorProvider, runtimeCommandInteractorProvider);
  }

  @Override
  public DevSettingsPresenter get() {
    // If any Provider throws, the ones after it are not asked and no presenter is built.
    return proxyProvideDevSettingsPresenter(module, routerProvider.get(), interactorProvider.get(), appInteractorProvider.get(), runtimeCommandInteractorProvider.get());
  }

  public static DevSettingsPresenter proxyProvideDevSettingsPresenter(DevModule instance,
      AppRouter router, IDevInteractor interactor, IAppInteractor appInteractor,
      IDevRuntimeCommandInteractor devRuntimeCommandInteractor) {
    // The argument order (router, dev interactor, app interactor, runtime command interactor)
    // follows provideDevSettingsPresenter's parameters.
    return Preconditions.checkNotNullFromProvides(instance.provideDevSettingsPresenter(router, interactor, appInteractor, devRuntimeCommandInteractor));
  }
}
