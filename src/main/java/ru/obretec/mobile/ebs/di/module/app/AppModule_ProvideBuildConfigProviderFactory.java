/*
 * Produces the IBuildConfigProvider by calling the module's method on each get() and fails on a
 * null result; it needs only the module and no providers.
 */
package ru.obretec.mobile.ebs.di.module.app;

import ru.obretec.ebs.core.api.dev.IBuildConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("ru.obretec.mobile.ebs.di.scope.app.AppScope")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideBuildConfigProviderFactory implements Factory<IBuildConfigProvider> {
  private final AppModule module;

  public AppModule_ProvideBuildConfigProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IBuildConfigProvider get() {
    return provideBuildConfigProvider(module);
  }

  public static AppModule_ProvideBuildConfigProviderFactory create(AppModule module) {
    return new AppModule_ProvideBuildConfigProviderFactory(module);
  }

  /**
   * Each call makes a new BuildConfigProvider, so a single shared instance needs a caching wrapper
   * around this factory.
   */
  public static IBuildConfigProvider provideBuildConfigProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuildConfigProvider());
  }
}
