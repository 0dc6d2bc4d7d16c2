/*
 * Supplies IVerificationRouter from DemoVerificationModule.provideDemoVerificationRouter, which
 * combines the AppRouter with an IErrorHandlerV2. get() resolves the router before the error
 * handler and passes both to the static provide method. That method fails with a
 * NullPointerException if the module returns null.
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
public final class DemoVerificationModule_ProvideVerificationRouterFactory implements Factory<IVerificationRouter> {
  private final DemoVerificationModule module;

  /**
   * AppRouter is requested as a concrete class, so the component has to supply that exact type
   * rather than an interface.
   */
  private final Provider<AppRouter> routerProvider;

  private final Provider<IErrorHandlerV2> errorHandlerProvider;

  public DemoVerificationModule_ProvideVerificationRouterFactory(DemoVerificationModule module,
      Provider<AppRouter> routerProvider, Provider<IErrorHandlerV2> errorHandlerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public IVerificationRouter get() {
    return provideVerificationRouter(module, routerProvider.get(), errorHandlerProvider.get());
  }

  public static DemoVerificationModule_ProvideVerificationRouterFactory create(
      DemoVerificationModule module, Provider<AppRouter> routerProvider,
      Provider<IErrorHandlerV2> errorHandlerProvider) {
    return new DemoVerificationModule_ProvideVerificationRouterFactory(module, routerProvider, errorHandlerProvider);
  }

  /**
   * Usable without a factory instance when both collaborators are already at hand; nothing is
   * stored between calls.
   */
  public static IVerificationRouter provideVerificationRouter(DemoVerificationModule module,
      AppRouter router, IErrorHandlerV2 errorHandler) {
    return Preconditions.checkNotNullFromProvides(module.provideDemoVerificationRouter(router, errorHandler));
  }
}
