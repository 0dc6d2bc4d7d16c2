package ru.obretec.mobile.ebs.di.module.app;

import com.github.terrakok.cicerone.Router;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("ru.obretec.mobile.ebs.di.scope.app.AppScope")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideRouterFactory implements Factory<Router> {
  private final AppModule module;

  public AppModule_ProvideRouterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return provideRouter(module);
  }

  public static AppModule_ProvideRouterFactory create(AppModule module) {
    return new AppModule_ProvideRouterFactory(module);
  }

  public static Router provideRouter(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouter());
  }
}
