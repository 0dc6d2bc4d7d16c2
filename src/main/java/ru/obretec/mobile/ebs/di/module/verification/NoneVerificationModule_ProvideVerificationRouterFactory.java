/*
 * Supplies IVerificationRouter from NoneVerificationModule.provideNoneVerificationRouter, taking
 * the same AppRouter and IErrorHandlerV2 inputs as the demo router factory. get() resolves both
 * providers, router first, and passes them to the static provide method, which calls the module
 * and throws a NullPointerException on a null result. No instance is kept between calls.
 */
package ru.obretec.mobile.ebs.di.module.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.domain.verification.navigation.verification.IVerificationRouter;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NoneVerificationModule_ProvideVerificationRouterFactory implements Factory<IVerificationRouter> {
  private final NoneVerificationModule module;

  private final Provider<AppRouter> routerProvider;

  private final Provider<IErrorHandlerV2> errorHandlerProvider;

  /**
   * Only stores the module and providers; a null provider is accepted here and fails only when
   * get() calls it.
   */
  public NoneVerificationModule_ProvideVerificationRouterFactory(NoneVerificationModule module,
      Provider<AppRouter> routerProvider, Provider<IErrorHandlerV2> errorHandlerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public IVerificationRouter get() {
    return provideVerificationRouter(module, routerProvider.get(), errorHandlerProvider.get());
  }

  public static NoneVerificationModule_ProvideVerificationRouterFactory create(
      NoneVerificationModule module, Provider<AppRouter> routerProvider,
      Provider<IErrorHandlerV2> errorHandlerProvider) {
    return new NoneVerificationModule_ProvideVerificationRouterFactory(module, routerProvider, errorHandlerProvider);
  }

  /**
   * Static so the module can be called directly with instances already held, without going through
   * the providers.
   */
  public static IVerificationRouter provideVerificationRouter(NoneVerificationModule module,
      AppRouter router, IErrorHandlerV2 errorHandler) {
    return Preconditions.checkNotNullFromProvides(module.provideNoneVerificationRouter(router, errorHandler));
  }
}
