/*
 * Gives the injector an IErrorHandlerV2 by passing the app router to
 * AppModule.provideErrorHandlerV2. When called through get(), the router comes from routerProvider
 * at that moment. The static provideErrorHandlerV2 does the same work for a caller that already
 * holds an AppRouter and does not need the providers.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;

/**
 * Factory for IErrorHandlerV2, unscoped: every get() asks the module for a new handler.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideErrorHandlerV2Factory implements Factory<IErrorHandlerV2> {
  private final AppModule module;

  private final Provider<AppRouter> routerProvider;

  public AppModule_ProvideErrorHandlerV2Factory(AppModule module, Provider<AppRouter> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public IErrorHandlerV2 get() {
    // The router is fetched anew on every call, so each handler is built on whatever that binding
    // yields right then.
    return provideErrorHandlerV2(module, routerProvider.get());
  }

  public static AppModule_ProvideErrorHandlerV2Factory create(AppModule module,
      Provider<AppRouter> routerProvider) {
    return new AppModule_ProvideErrorHandlerV2Factory(module, routerProvider);
  }

  public static IErrorHandlerV2 provideErrorHandlerV2(AppModule instance, AppRouter router) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // here, so no injected class ever receives a null handler.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorHandlerV2(router));
  }
}
