package ru.obretec.mobile.ebs.di.module.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor;
import ru.obretec.mobile.ebs.model.interactor.bank_service.IBankServicesInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler;
import ru.obretec.mobile.ebs.presentation.services.AllBankServicesPresenter;

/**
 * Фабрика, предоставляющая презентер каталога услуг банка
 *
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserPresentModule_ProvideAllBankServicesPresenterFactory implements Factory<AllBankServicesPresenter> {
  private UserPresentModule module;

  private Provider<AppRouter> routerProvider;

  private Provider<IRegistrationInteractor> registrationInteractorProvider;

  private Provider<IBankServicesInteractor> bankServicesInteractorProvider;

  private Provider<IUserErrorHandler> errorHandlerProvider;

  @Override
  public AllBankServicesPresenter get() {
    // Resolves the router, registration interactor, bank services interactor and error handler on
    // every call, in the order the module method takes them, then returns what the module builds.
    return provideAllBankServicesPresenter(module, routerProvider.get(), registrationInteractorProvider.get(), bankServicesInteractorProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Static form for callers that already hold all four dependencies; the module's result goes
   * through Preconditions.f first.
   */
  public static AllBankServicesPresenter provideAllBankServicesPresenter(UserPresentModule instance,
      AppRouter router, IRegistrationInteractor registrationInteractor,
      IBankServicesInteractor bankServicesInteractor, IUserErrorHandler errorHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideAllBankServicesPresenter(router, registrationInteractor, bankServicesInteractor, errorHandler));
  }
}
