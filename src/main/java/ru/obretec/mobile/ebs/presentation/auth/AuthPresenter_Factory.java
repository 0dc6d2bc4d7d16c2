/*
 * Creates AuthPresenter directly through its constructor from six dependencies: router, network
 * manager, app interactor, registration interactor, external agreement interactor and error
 * handler. The constructor and create() accept untyped providers and store them. get() resolves
 * each one, casts it to the parameter type and passes the values to newInstance, which calls new
 * AuthPresenter.
 */
package ru.obretec.mobile.ebs.presentation.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.network.INetworkManager;
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor;
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor;
import ru.obretec.mobile.ebs.domain.extAgreement.interactor.IExternalAgreementInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthPresenter_Factory implements Factory<AuthPresenter> {
  /**
   * Every provider field, like the constructor parameters, is a raw Provider. Nothing ties a
   * provider to its dependency type until the casts in get().
   */
  private Provider routerProvider;
  private Provider networkManagerProvider;
  private Provider appInteractorProvider;
  private Provider registrationInteractorProvider;
  private Provider externalAgreementInteractorProvider;
  private Provider errorHandlerProvider;

  /**
   * A provider handed in at the wrong position still compiles; the mismatch only shows up as
   * ClassCastException the first time get() runs.
   */
  public AuthPresenter_Factory(
      Provider routerProvider,
      Provider networkManagerProvider,
      Provider appInteractorProvider,
      Provider registrationInteractorProvider,
      Provider externalAgreementInteractorProvider,
      Provider errorHandlerProvider) {
    this.routerProvider = routerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.appInteractorProvider = appInteractorProvider;
    this.registrationInteractorProvider = registrationInteractorProvider;
    this.externalAgreementInteractorProvider = externalAgreementInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Static alternative to the constructor that forwards all six providers unchanged and in the
   * same order.
   */
  public static AuthPresenter_Factory create(
      Provider routerProvider,
      Provider networkManagerProvider,
      Provider appInteractorProvider,
      Provider registrationInteractorProvider,
      Provider externalAgreementInteractorProvider,
      Provider errorHandlerProvider) {
    return new AuthPresenter_Factory(
        routerProvider,
        networkManagerProvider,
        appInteractorProvider,
        registrationInteractorProvider,
        externalAgreementInteractorProvider,
        errorHandlerProvider);
  }

  /**
   * The six providers are queried left to right in the order of the casts. Each call goes through
   * newInstance, which uses new, so each call returns a fresh AuthPresenter.
   */
  @Override
  public AuthPresenter get() {
    return newInstance(
        (AppRouter) routerProvider.get(),
        (INetworkManager) networkManagerProvider.get(),
        (IAppInteractor) appInteractorProvider.get(),
        (IRegistrationInteractor) registrationInteractorProvider.get(),
        (IExternalAgreementInteractor) externalAgreementInteractorProvider.get(),
        (IErrorHandlerV2) errorHandlerProvider.get());
  }

  /**
   * Parameter order mirrors AuthPresenter's constructor. No null check is applied, since a
   * constructor result cannot be null.
   */
  public static AuthPresenter newInstance(
      AppRouter router,
      INetworkManager networkManager,
      IAppInteractor appInteractor,
      IRegistrationInteractor registrationInteractor,
      IExternalAgreementInteractor externalAgreementInteractor,
      IErrorHandlerV2 errorHandler) {
    return new AuthPresenter(
        router,
        networkManager,
        appInteractor,
        registrationInteractor,
        externalAgreementInteractor,
        errorHandler);
  }
}
