/*
 * Creates a HelpBasePresenter through UserPresentModule from an AppRouter, an IHelpInteractor and
 * a user error handler. get() resolves the three Providers and passes their values to the static
 * provideHelpBasePresenter, which calls the module and throws instead of returning null. The
 * factory holds no presenter, so each get() leads to a new module call.
 */
package ru.obretec.mobile.ebs.di.module.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.interactor.help.IHelpInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler;
import ru.obretec.mobile.ebs.presentation.help.HelpBasePresenter;

/**
 * Фабрика, предоставляющая базовый презентер справки
 *
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserPresentModule_ProvideHelpBasePresenterFactory implements Factory<HelpBasePresenter> {
  private UserPresentModule module;

  private Provider<AppRouter> routerProvider;

  private Provider<IHelpInteractor> interactorProvider;

  private Provider<IUserErrorHandler> errorHandlerProvider;

  public UserPresentModule_ProvideHelpBasePresenterFactory(UserPresentModule module,
      Provider<AppRouter> routerProvider, Provider<IHelpInteractor> interactorProvider,
      Provider<IUserErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static UserPresentModule_ProvideHelpBasePresenterFactory create(UserPresentModule module,
      Provider<AppRouter> routerProvider, Provider<IHelpInteractor> interactorProvider,
      Provider<IUserErrorHandler> errorHandlerProvider) {
    return new UserPresentModule_ProvideHelpBasePresenterFactory(module, routerProvider, interactorProvider, errorHandlerProvider);
  }

  @Override
  public HelpBasePresenter get() {
    // Dependencies are resolved in router, interactor, error handler order on every call, and any
    // exception from a Provider propagates unchanged before the module is invoked.
    return provideHelpBasePresenter(module, routerProvider.get(), interactorProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Static path for callers that already hold the three dependencies; the null check is the only
   * step it adds to the module call.
   */
  public static HelpBasePresenter provideHelpBasePresenter(UserPresentModule instance,
      AppRouter router, IHelpInteractor interactor, IUserErrorHandler errorHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideHelpBasePresenter(router, interactor, errorHandler));
  }
}
