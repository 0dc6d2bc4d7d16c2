/*
 * Creates AllBankServicesPresenter instances for Dagger from four providers kept at construction:
 * a router, a registration interactor, a bank services interactor and an error handler. get()
 * resolves all four and forwards them through newInstance to the presenter constructor, so the
 * presenter receives both the registration and the bank services interactors together.
 */
package ru.obretec.mobile.ebs.presentation.services;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor;
import ru.obretec.mobile.ebs.model.interactor.bank_service.IBankServicesInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AllBankServicesPresenter_Factory implements Factory<AllBankServicesPresenter> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<IRegistrationInteractor> registrationInteractorProvider;

  private final Provider<IBankServicesInteractor> bankServicesInteractorProvider;

  private final Provider<IErrorHandlerV2> errorHandlerProvider;

  public AllBankServicesPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IRegistrationInteractor> registrationInteractorProvider,
      Provider<IBankServicesInteractor> bankServicesInteractorProvider,
      Provider<IErrorHandlerV2> errorHandlerProvider) {
    this.routerProvider = routerProvider;
    this.registrationInteractorProvider = registrationInteractorProvider;
    this.bankServicesInteractorProvider = bankServicesInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Every call resolves the four providers again, in the order router, registration interactor,
   * bank services interactor, error handler, and constructs a new presenter; nothing is stored
   * between calls.
   */
  @Override
  public AllBankServicesPresenter get() {
    return newInstance(routerProvider.get(), registrationInteractorProvider.get(),
        bankServicesInteractorProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Static so callers that already hold the four dependencies can build the presenter directly;
   * the two interactors have different types, so the compiler rejects them if they are swapped.
   */
  public static AllBankServicesPresenter newInstance(AppRouter router,
      IRegistrationInteractor registrationInteractor,
      IBankServicesInteractor bankServicesInteractor, IErrorHandlerV2 errorHandler) {
    return new AllBankServicesPresenter(router, registrationInteractor, bankServicesInteractor, errorHandler);
  }
}
