/*
 * Builds VipnetRegistrationPresenter objects for Dagger from three stored providers. create and
 * the constructor only keep the providers. Each get call pulls one value from each provider and
 * hands them to newInstance, which is the single place the presenter's constructor is called.
 */
package ru.obretec.mobile.ebs.presentation.registration_by_phone;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.api.app.interactor.IAppInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VipnetRegistrationPresenter_Factory implements Factory<VipnetRegistrationPresenter> {
  private Provider<AppRouter> routerProvider;

  private Provider<IAppInteractor> interactorProvider;

  private Provider<IErrorHandlerV2> errorHandlerProvider;

  public VipnetRegistrationPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IAppInteractor> interactorProvider, Provider<IErrorHandlerV2> errorHandlerProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static VipnetRegistrationPresenter_Factory create(Provider<AppRouter> routerProvider,
      Provider<IAppInteractor> interactorProvider, Provider<IErrorHandlerV2> errorHandlerProvider) {
    return new VipnetRegistrationPresenter_Factory(routerProvider, interactorProvider, errorHandlerProvider);
  }

  @Override
  public VipnetRegistrationPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried router first, then
    // interactor, then error handler. Every call returns a new presenter, even if a provider hands
    // back a shared object.
    return newInstance(routerProvider.get(), interactorProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Static and provider-free, so code that already holds the three dependencies can build the
   * presenter without going through get.
   */
  public static VipnetRegistrationPresenter newInstance(AppRouter router,
      IAppInteractor interactor, IErrorHandlerV2 errorHandler) {
    return new VipnetRegistrationPresenter(router, interactor, errorHandler);
  }
}
