/*
 * Creates an OmniChatPresenter through UserPresentModule from an AppRouter, an IOmniChatInteractor
 * and a user error handler. get() resolves those three Providers, then the static
 * provideOmniChatPresenter calls the module and passes the result through
 * Preconditions.checkNotNullFromProvides, which throws if it is null. The factory holds only
 * references, so each get() reaches the module again.
 */
package ru.obretec.mobile.ebs.di.module.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.interactor.omni_chat.IOmniChatInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler;
import ru.obretec.mobile.ebs.presentation.omni_chat.OmniChatPresenter;

/**
 * Фабрика, предоставляющая презентер Omni-чата
 *
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserPresentModule_ProvideOmniChatPresenterFactory implements Factory<OmniChatPresenter> {
  private UserPresentModule module;

  private Provider<AppRouter> routerProvider;

  /**
   * Source of the omni-chat interactor handed to the presenter; it is called once per get(), so
   * any reuse of the interactor comes from this Provider's own binding, not from the factory.
   */
  private Provider<IOmniChatInteractor> interactorProvider;

  private Provider<IUserErrorHandler> errorHandlerProvider;

  public UserPresentModule_ProvideOmniChatPresenterFactory(UserPresentModule module,
      Provider<AppRouter> routerProvider, Provider<IOmniChatInteractor> interactorProvider,
      Provider<IUserErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static UserPresentModule_ProvideOmniChatPresenterFactory create(UserPresentModule module,
      Provider<AppRouter> routerProvider, Provider<IOmniChatInteractor> interactorProvider,
      Provider<IUserErrorHandler> errorHandlerProvider) {
    return new UserPresentModule_ProvideOmniChatPresenterFactory(module, routerProvider, interactorProvider, errorHandlerProvider);
  }

  @Override
  public OmniChatPresenter get() {
    return provideOmniChatPresenter(module, routerProvider.get(), interactorProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Callable without a factory when the dependencies are already resolved; the module's presenter
   * is returned as it is once it passes the null check.
   */
  public static OmniChatPresenter provideOmniChatPresenter(UserPresentModule instance,
      AppRouter router, IOmniChatInteractor omniChatInteractor, IUserErrorHandler errorHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideOmniChatPresenter(router, omniChatInteractor, errorHandler));
  }
}
