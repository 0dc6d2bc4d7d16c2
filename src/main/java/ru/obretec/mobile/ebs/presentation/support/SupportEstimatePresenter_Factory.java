/*
 * Produces SupportEstimatePresenter instances for Dagger: the constructor stores providers for the
 * router, an IAboutInteractor and a user error handler, and get() resolves them and passes them
 * through newInstance to the presenter constructor.
 */
package ru.obretec.mobile.ebs.presentation.support;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.interactor.about.IAboutInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SupportEstimatePresenter_Factory implements Factory<SupportEstimatePresenter> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<IAboutInteractor> interactorProvider;

  private final Provider<IUserErrorHandler> handlerProvider;

  public SupportEstimatePresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IAboutInteractor> interactorProvider,
      Provider<IUserErrorHandler> handlerProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Resolves all three providers on each call and returns a new presenter; no result is cached.
   */
  @Override
  public SupportEstimatePresenter get() {
    return newInstance(routerProvider.get(), interactorProvider.get(), handlerProvider.get());
  }

  /**
   * Static builder taking the dependencies directly, in the presenter constructor's order, so no
   * providers are needed.
   */
  public static SupportEstimatePresenter newInstance(AppRouter router,
      IAboutInteractor interactor, IUserErrorHandler handler) {
    return new SupportEstimatePresenter(router, interactor, handler);
  }
}
