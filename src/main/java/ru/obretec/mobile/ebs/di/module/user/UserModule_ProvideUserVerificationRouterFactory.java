/*
 * Supplies an IUserVerificationRouter built by UserModule from an AppRouter: get() resolves the
 * AppRouter from its Provider and passes it through the static provideUserVerificationRouter,
 * which returns the module's result after rejecting null.
 */
package ru.obretec.mobile.ebs.di.module.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.domain.verification.navigation.verification.IUserVerificationRouter;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;

/**
 * Фабрика реализации роутера верификации
 *
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserModule_ProvideUserVerificationRouterFactory implements Factory<IUserVerificationRouter> {
  private UserModule module;

  private Provider<AppRouter> routerProvider;

  public UserModule_ProvideUserVerificationRouterFactory(UserModule module,
      Provider<AppRouter> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public IUserVerificationRouter get() {
    return provideUserVerificationRouter(module, routerProvider.get());
  }

  public static UserModule_ProvideUserVerificationRouterFactory create(UserModule module,
      Provider<AppRouter> routerProvider) {
    return new UserModule_ProvideUserVerificationRouterFactory(module, routerProvider);
  }

  /**
   * Usable without a factory instance when the AppRouter is already at hand; a null return from
   * the module raises a NullPointerException here rather than reaching the caller.
   */
  public static IUserVerificationRouter provideUserVerificationRouter(UserModule instance,
      AppRouter router) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserVerificationRouter(router));
  }
}
