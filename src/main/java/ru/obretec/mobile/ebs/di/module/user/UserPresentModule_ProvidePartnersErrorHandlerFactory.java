/*
 * Supplies an IErrorHandlerV2 that UserPresentModule.providePartnersErrorHandler builds from a
 * resource manager and the app router. The constructor or create() stores the module and the two
 * typed providers. get() resolves both providers and passes the values to the static proxy, which
 * calls the module and rejects null.
 */
package ru.obretec.mobile.ebs.di.module.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.storage.api.IResourceManager;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserPresentModule_ProvidePartnersErrorHandlerFactory implements Factory<IErrorHandlerV2> {
  /**
   * Final fields are set once in the constructor. The providers keep their generic types, so get()
   * needs no casts.
   */
  private final UserPresentModule module;

  private final Provider<IResourceManager> resourceManagerProvider;

  private final Provider<AppRouter> routerProvider;

  public UserPresentModule_ProvidePartnersErrorHandlerFactory(UserPresentModule module,
      Provider<IResourceManager> resourceManagerProvider, Provider<AppRouter> routerProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Static entry point equivalent to the constructor; it only forwards the same three arguments.
   */
  public static UserPresentModule_ProvidePartnersErrorHandlerFactory create(UserPresentModule module,
      Provider<IResourceManager> resourceManagerProvider, Provider<AppRouter> routerProvider) {
    return new UserPresentModule_ProvidePartnersErrorHandlerFactory(module, resourceManagerProvider, routerProvider);
  }

  @Override
  public IErrorHandlerV2 get() {
    // Both providers are queried on every call, the resource manager first.
    return proxyProvidePartnersErrorHandler(module, resourceManagerProvider.get(), routerProvider.get());
  }

  public static IErrorHandlerV2 proxyProvidePartnersErrorHandler(UserPresentModule module,
      IResourceManager resourceManager, AppRouter router) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePartnersErrorHandler(resourceManager, router));
  }
}
