/*
 * Produces an AllBankServicesPresenter from UserPresentModule using four dependencies: the
 * AppRouter, a registration interactor, a bank services interactor and a user error handler. get()
 * resolves each from its Provider in that order and delegates to the static
 * provideAllBankServicesPresenter, which calls the module and rejects a null presenter. The
 * factory stores only references, so every get() yields whatever the module returns for that call
 * rather than a cached presenter.
 */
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
  private final UserPresentModule module;

  private final Provider<AppRouter> routerProvider;

  private final Provider<IRegistrationInteractor> registrationInteractorProvider;

  private final Provider<IBankServicesInteractor> bankServicesInteractorProvider;

  private final Provider<IUserErrorHandler> errorHandlerProvider;

  /**
   * Only assigns fields; no Provider is called until get().
   */
  public UserPresentModule_ProvideAllBankServicesPresenterFactory(UserPresentModule module,
      Provider<AppRouter> routerProvider,
      Provider<IRegistrationInteractor> registrationInteractorProvider,
      Provider<IBankServicesInteractor> bankServicesInteractorProvider,
      Provider<IUserErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.registrationInteractorProvider = registrationInteractorProvider;
    this.bankServicesInteractorProvider = bankServicesInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public AllBankServicesPresenter get() {
    // Each call pulls all four dependencies before the module runs, so an exception from any
    // Provider stops creation and the module method is never reached.
    return provideAllBankServicesPresenter(module, routerProvider.get(), registrationInteractorProvider.get(), bankServicesInteractorProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it performs no checks of its own, so a null Provider
   * surfaces only when get() is called.
   */
  public static UserPresentModule_ProvideAllBankServicesPresenterFactory create(
      UserPresentModule module, Provider<AppRouter> routerProvider,
      Provider<IRegistrationInteractor> registrationInteractorProvider,
      Provider<IBankServicesInteractor> bankServicesInteractorProvider,
      Provider<IUserErrorHandler> errorHandlerProvider) {
    return new UserPresentModule_ProvideAllBankServicesPresenterFactory(module, routerProvider,
        registrationInteractorProvider, bankServicesInteractorProvider, errorHandlerProvider);
  }

  /**
   * Static form for callers that already hold all four dependencies; the module's result goes
   * through Preconditions.checkNotNullFromProvides first.
   */
  public static AllBankServicesPresenter provideAllBankServicesPresenter(UserPresentModule instance,
      AppRouter router, IRegistrationInteractor registrationInteractor,
      IBankServicesInteractor bankServicesInteractor, IUserErrorHandler errorHandler) {
    // A null from the module raises a NullPointerException naming a non-@Nullable @Provides
    // method, instead of returning null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAllBankServicesPresenter(router, registrationInteractor, bankServicesInteractor, errorHandler));
  }
}
