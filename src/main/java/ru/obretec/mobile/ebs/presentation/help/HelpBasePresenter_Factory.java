/*
 * Builds HelpBasePresenter objects for Dagger: the constructor keeps three providers, and each
 * get() call pulls a router, a help interactor and an error handler from them and hands them
 * through newInstance to the presenter constructor.
 */
package ru.obretec.mobile.ebs.presentation.help;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.interactor.help.IHelpInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HelpBasePresenter_Factory implements Factory<HelpBasePresenter> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<IHelpInteractor> interactorProvider;

  private final Provider<IErrorHandlerV2> errorHandlerProvider;

  public HelpBasePresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IHelpInteractor> interactorProvider,
      Provider<IErrorHandlerV2> errorHandlerProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Nothing is cached here, so every call asks the three providers again, left to right, and
   * returns a new presenter.
   */
  @Override
  public HelpBasePresenter get() {
    return newInstance(routerProvider.get(), interactorProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Being static, this lets code that already holds the dependencies build the presenter without
   * providers; argument order follows the presenter constructor.
   */
  public static HelpBasePresenter newInstance(AppRouter router, IHelpInteractor interactor,
      IErrorHandlerV2 errorHandler) {
    return new HelpBasePresenter(router, interactor, errorHandler);
  }
}
