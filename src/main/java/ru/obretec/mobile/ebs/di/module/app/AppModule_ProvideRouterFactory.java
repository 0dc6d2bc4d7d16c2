/*
 * Supplies AppRouter from AppModule.provideRouter, which takes no arguments. This is the type that
 * the error-handler and volume-listener factories pull through their router providers. Although
 * AppScope is recorded, get() asks the module again on each call.
 */
package ru.obretec.mobile.ebs.di.module.app;

import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("ru.obretec.mobile.ebs.di.scope.app.AppScope")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideRouterFactory implements Factory<AppRouter> {
  private final AppModule module;

  public AppModule_ProvideRouterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppRouter get() {
    return provideRouter(module);
  }

  public static AppModule_ProvideRouterFactory create(AppModule module) {
    return new AppModule_ProvideRouterFactory(module);
  }

  public static AppRouter provideRouter(AppModule instance) {
    // A null router is rejected here with a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRouter());
  }
}
