/*
 * Creates a SupportEstimatePresenter through UserPresentModule from an AppRouter, an
 * IAboutInteractor and a user error handler. get() resolves the three Providers and delegates to
 * the static provideSupportEstimatePresenter, which calls the module and throws a
 * NullPointerException if it returns null. Nothing is cached, so each get() asks the module for a
 * presenter again.
 */
package ru.obretec.mobile.ebs.di.module.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.interactor.about.IAboutInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler;
import ru.obretec.mobile.ebs.presentation.support.SupportEstimatePresenter;

/**
 * Фабрика, предоставляющая презентер оценки поддержки
 *
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserPresentModule_ProvideSupportEstimatePresenterFactory implements Factory<SupportEstimatePresenter> {
  private UserPresentModule module;

  private Provider<AppRouter> routerProvider;

  /**
   * Supplies the about interactor, which the module receives under the parameter name
   * aboutInteractor; it is resolved anew on every get().
   */
  private Provider<IAboutInteractor> interactorProvider;

  private Provider<IUserErrorHandler> errorHandlerProvider;

  public UserPresentModule_ProvideSupportEstimatePresenterFactory(UserPresentModule module,
      Provider<AppRouter> routerProvider, Provider<IAboutInteractor> interactorProvider,
      Provider<IUserErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static UserPresentModule_ProvideSupportEstimatePresenterFactory create(
      UserPresentModule module, Provider<AppRouter> routerProvider,
      Provider<IAboutInteractor> interactorProvider,
      Provider<IUserErrorHandler> errorHandlerProvider) {
    return new UserPresentModule_ProvideSupportEstimatePresenterFactory(module, routerProvider, interactorProvider, errorHandlerProvider);
  }

  @Override
  public SupportEstimatePresenter get() {
    // All three Providers run before the module method, so a failing dependency stops creation
    // without the module being called.
    return provideSupportEstimatePresenter(module, routerProvider.get(), interactorProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Static form for callers that already hold the dependencies; its only addition to the module
   * call is the null check.
   */
  public static SupportEstimatePresenter provideSupportEstimatePresenter(UserPresentModule instance,
      AppRouter router, IAboutInteractor aboutInteractor, IUserErrorHandler errorHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideSupportEstimatePresenter(router, aboutInteractor, errorHandler));
  }
}
