/*
 * Creates AuthBottomSheetPresenter by calling its constructor directly, with no module involved,
 * from four dependencies: registration interactor, error handler, app router and params
 * interactor. The constructor or create() stores the providers. get() resolves them and passes the
 * values to newInstance, which performs the construction.
 */
package ru.obretec.mobile.ebs.presentation.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor;
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthBottomSheetPresenter_Factory implements Factory<AuthBottomSheetPresenter> {
  /**
   * The providers are kept as raw, non-final fields even though typed providers arrive through the
   * constructor, so get() casts each value.
   */
  private Provider registrationInteractorProvider;
  private Provider errorHandlerProvider;
  private Provider routerProvider;
  private Provider paramsInteractorProvider;

  public AuthBottomSheetPresenter_Factory(
      Provider<IRegistrationInteractor> registrationInteractorProvider,
      Provider<IErrorHandlerV2> errorHandlerProvider,
      Provider<AppRouter> routerProvider,
      Provider<IParamsInteractor> paramsInteractorProvider) {
    this.registrationInteractorProvider = registrationInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.routerProvider = routerProvider;
    this.paramsInteractorProvider = paramsInteractorProvider;
  }

  public static AuthBottomSheetPresenter_Factory create(
      Provider<IRegistrationInteractor> registrationInteractorProvider,
      Provider<IErrorHandlerV2> errorHandlerProvider,
      Provider<AppRouter> routerProvider,
      Provider<IParamsInteractor> paramsInteractorProvider) {
    return new AuthBottomSheetPresenter_Factory(
        registrationInteractorProvider, errorHandlerProvider, routerProvider, paramsInteractorProvider);
  }

  /**
   * Each call resolves the providers again, in argument order, and goes through newInstance, which
   * always runs new. As a result, every call yields a distinct presenter.
   */
  @Override
  public AuthBottomSheetPresenter get() {
    return newInstance(
        (IRegistrationInteractor) registrationInteractorProvider.get(),
        (IErrorHandlerV2) errorHandlerProvider.get(),
        (AppRouter) routerProvider.get(),
        (IParamsInteractor) paramsInteractorProvider.get());
  }

  /**
   * No null check is needed because a constructor never returns null. The parameter order has to
   * follow AuthPresenter's sibling AuthBottomSheetPresenter constructor: registration interactor,
   * error handler, router, params interactor.
   */
  public static AuthBottomSheetPresenter newInstance(
      IRegistrationInteractor registrationInteractor,
      IErrorHandlerV2 errorHandler,
      AppRouter router,
      IParamsInteractor paramsInteractor) {
    return new AuthBottomSheetPresenter(
        registrationInteractor, errorHandler, router, paramsInteractor);
  }
}
