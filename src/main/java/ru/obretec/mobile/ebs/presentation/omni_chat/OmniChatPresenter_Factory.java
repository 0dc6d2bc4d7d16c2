/*
 * Supplies OmniChatPresenter instances to Dagger: three providers are stored once at construction,
 * and get() resolves a router, a chat interactor and a user error handler, then passes them
 * through newInstance into the presenter constructor.
 */
package ru.obretec.mobile.ebs.presentation.omni_chat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.interactor.omni_chat.IOmniChatInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IUserErrorHandler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OmniChatPresenter_Factory implements Factory<OmniChatPresenter> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<IOmniChatInteractor> interactorProvider;

  private final Provider<IUserErrorHandler> handlerProvider;

  public OmniChatPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IOmniChatInteractor> interactorProvider,
      Provider<IUserErrorHandler> handlerProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Each call resolves all three providers anew, router first, and builds a fresh presenter; no
   * instance is kept between calls.
   */
  @Override
  public OmniChatPresenter get() {
    return newInstance(routerProvider.get(), interactorProvider.get(), handlerProvider.get());
  }

  /**
   * Static entry point that builds the presenter from ready dependencies without any providers, in
   * the constructor's own argument order.
   */
  public static OmniChatPresenter newInstance(AppRouter router, IOmniChatInteractor interactor,
      IUserErrorHandler handler) {
    return new OmniChatPresenter(router, interactor, handler);
  }
}
