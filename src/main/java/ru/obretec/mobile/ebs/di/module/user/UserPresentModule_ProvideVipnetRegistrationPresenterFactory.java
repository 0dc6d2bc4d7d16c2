/*
 * Builds the VipnetRegistrationPresenter through UserPresentModule from the app router, the app
 * interactor and an error handler. The constructor or create() stores the module and three
 * providers. get() resolves the providers, casts the values and passes them to the static proxy.
 * The proxy delegates to provideVipnetRegistrationPresenter and refuses a null result.
 */
package ru.obretec.mobile.ebs.di.module.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.api.app.interactor.IAppInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;
import ru.obretec.mobile.ebs.presentation.registration_by_phone.VipnetRegistrationPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserPresentModule_ProvideVipnetRegistrationPresenterFactory implements Factory<VipnetRegistrationPresenter> {
  private final UserPresentModule module;

  /**
   * The constructor receives typed providers, but these fields are raw Provider, so the generic
   * type is lost and get() has to cast each value back.
   */
  private final Provider routerProvider;

  private final Provider appInteractorProvider;

  private final Provider errorHandlerProvider;

  public UserPresentModule_ProvideVipnetRegistrationPresenterFactory(UserPresentModule module,
      Provider<AppRouter> routerProvider, Provider<IAppInteractor> appInteractorProvider,
      Provider<IErrorHandlerV2> errorHandlerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.appInteractorProvider = appInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Providers are queried in argument order: router, then app interactor, then error handler. A
   * provider yielding another type throws ClassCastException at the matching cast.
   */
  @Override
  public VipnetRegistrationPresenter get() {
    return proxyProvideVipnetRegistrationPresenter(module, (AppRouter) routerProvider.get(), 
        (IAppInteractor) appInteractorProvider.get(), (IErrorHandlerV2) errorHandlerProvider.get());
  }

  /**
   * Same as calling the constructor; the parameters are forwarded in the same order.
   */
  public static UserPresentModule_ProvideVipnetRegistrationPresenterFactory create(
      UserPresentModule module, Provider<AppRouter> routerProvider,
      Provider<IAppInteractor> appInteractorProvider, Provider<IErrorHandlerV2> errorHandlerProvider) {
    return new UserPresentModule_ProvideVipnetRegistrationPresenterFactory(module, routerProvider, appInteractorProvider, errorHandlerProvider);
  }

  public static VipnetRegistrationPresenter proxyProvideVipnetRegistrationPresenter(
      UserPresentModule module, AppRouter router, IAppInteractor appInteractor, IErrorHandlerV2 errorHandler) {
    // A null from the module method ends in NullPointerException through checkNotNullFromProvides
    // rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.provideVipnetRegistrationPresenter(router, appInteractor, errorHandler));
  }
}
