/*
 * Creates LoadingPresenter directly through its constructor from a registration interactor, the
 * app router, an error handler and an Android Context. The constructor stores the four raw
 * providers. get() resolves and casts each one, then passes the values to newInstance, which
 * returns a new presenter.
 */
package ru.obretec.mobile.ebs.presentation.loading;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoadingPresenter_Factory implements Factory<LoadingPresenter> {
  private Provider registrationInteractorProvider;
  private Provider routerProvider;
  private Provider errorHandlerProvider;
  /**
   * Supplies the Android Context that is cast and passed last to the presenter.
   */
  private Provider contextProvider;

  public LoadingPresenter_Factory(
      Provider registrationInteractorProvider,
      Provider routerProvider,
      Provider errorHandlerProvider,
      Provider contextProvider) {
    this.registrationInteractorProvider = registrationInteractorProvider;
    this.routerProvider = routerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Providers are queried in argument order, and a value of the wrong type fails at its cast with
   * ClassCastException.
   */
  @Override
  public LoadingPresenter get() {
    return newInstance(
        (IRegistrationInteractor) registrationInteractorProvider.get(),
        (AppRouter) routerProvider.get(),
        (IErrorHandlerV2) errorHandlerProvider.get(),
        (Context) contextProvider.get());
  }

  /**
   * Plain constructor call with the arguments in the presenter's parameter order. Each invocation
   * returns a new LoadingPresenter.
   */
  public static LoadingPresenter newInstance(
      IRegistrationInteractor registrationInteractor,
      AppRouter router,
      IErrorHandlerV2 errorHandler,
      Context context) {
    return new LoadingPresenter(registrationInteractor, router, errorHandler, context);
  }
}
