/*
 * Produces DevErrorPresenter instances from four dependencies: the app router, the dev interactor,
 * an IErrorHandlerV2 and an IRegistrationErrorHandler. The providers are kept as given and read
 * only in get(), which passes their results to newInstance. newInstance is the only method here
 * that invokes the presenter constructor.
 */
package ru.obretec.mobile.ebs.presentation.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;
import ru.obretec.mobile.ebs.presentation.error.IRegistrationErrorHandler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevErrorPresenter_Factory implements Factory<DevErrorPresenter> {
  private Provider<AppRouter> routerProvider;

  private Provider<IDevInteractor> devInteractorProvider;

  private Provider<IErrorHandlerV2> errorHandlerV2Provider;

  private Provider<IRegistrationErrorHandler> registrationErrorHandlerProvider;

  /**
   * Nothing is resolved here, so creating the factory has no effect on the dependencies
   * themselves.
   */
  public DevErrorPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IDevInteractor> devInteractorProvider,
      Provider<IErrorHandlerV2> errorHandlerV2Provider,
      Provider<IRegistrationErrorHandler> registrationErrorHandlerProvider) {
    this.routerProvider = routerProvider;
    this.devInteractorProvider = devInteractorProvider;
    this.errorHandlerV2Provider = errorHandlerV2Provider;
    this.registrationErrorHandlerProvider = registrationErrorHandlerProvider;
  }

  @Override
  public DevErrorPresenter get() {
    // The order of resolution is router, interactor, IErrorHandlerV2, then the registration
    // handler. Because arguments are evaluated left to right, a failure in an earlier provider
    // leaves the later ones uncalled.
    return newInstance(routerProvider.get(), devInteractorProvider.get(), errorHandlerV2Provider.get(), registrationErrorHandlerProvider.get());
  }

  public static DevErrorPresenter newInstance(AppRouter router, IDevInteractor devInteractor,
      IErrorHandlerV2 errorHandlerV2, IRegistrationErrorHandler registrationErrorHandler) {
    return new DevErrorPresenter(router, devInteractor, errorHandlerV2, registrationErrorHandler);
  }
}
