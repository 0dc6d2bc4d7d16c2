/*
 * Creates a DevErrorPresenter for Dagger out of four dependencies: the app router, an
 * IErrorHandlerV2, the dev interactor and a registration error handler. get() resolves each
 * Provider in that order and forwards the values to DevModule.provideDevErrorPresenter via the
 * static proxy. The proxy is where the module is actually invoked, and it converts a null
 * presenter into a NullPointerException. Nothing is stored between calls.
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
import ru.obretec.mobile.ebs.presentation.dev.DevErrorPresenter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;
import ru.obretec.mobile.ebs.presentation.error.IRegistrationErrorHandler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevErrorPresenterFactory implements Factory<DevErrorPresenter> {
  private DevModule module;

  /**
   * There is one provider per presenter argument. create and the constructor take them in the same
   * order that provideDevErrorPresenter expects.
   */
  private Provider<AppRouter> routerProvider;

  private Provider<IErrorHandlerV2> errorHandlerProvider;

  private Provider<IDevInteractor> interactorProvider;

  private Provider<IRegistrationErrorHandler> registrationErrorHandlerProvider;

  public DevModule_ProvideDevErrorPresenterFactory(DevModule module,
      Provider<AppRouter> routerProvider, Provider<IErrorHandlerV2> errorHandlerProvider,
      Provider<IDevInteractor> interactorProvider,
      Provider<IRegistrationErrorHandler> registrationErrorHandlerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.interactorProvider = interactorProvider;
    this.registrationErrorHandlerProvider = registrationErrorHandlerProvider;
  }

  public static DevModule_ProvideDevErrorPresenterFactory create(DevModule module,
      Provider<AppRouter> routerProvider, Provider<IErrorHandlerV2> errorHandlerProvider,
      Provider<IDevInteractor> interactorProvider,
      Provider<IRegistrationErrorHandler> registrationErrorHandlerProvider) {
    return new DevModule_ProvideDevErrorPresenterFactory(module, routerProvider, errorHandlerProvider, interactorProvider, registrationErrorHandlerProvider);
  }

  @Override
  public DevErrorPresenter get() {
    // If one Provider throws, the Providers after it are not reached and no presenter is made.
    return proxyProvideDevErrorPresenter(module, routerProvider.get(), errorHandlerProvider.get(), interactorProvider.get(), registrationErrorHandlerProvider.get());
  }

  public static DevErrorPresenter proxyProvideDevErrorPresenter(DevModule instance,
      AppRouter router, IErrorHandlerV2 errorHandler, IDevInteractor devInteractor,
      IRegistrationErrorHandler registrationErrorHandler) {
    // Keeps the argument order router, general error handler, interactor, then registration error
    // handler, matching the module method's parameters.
    return Preconditions.checkNotNullFromProvides(instance.provideDevErrorPresenter(router, errorHandler, devInteractor, registrationErrorHandler));
  }
}
