/*
 * Exposes the IAppLifecycle that AppLifecycleModule builds as a Factory, so the graph can ask for
 * it through get or through the static provideAppLifecycle helper; both end in the same module
 * call.
 */
package ru.obretec.mobile.ebs.di.module.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.ebs.core.api.app.appLifecycle.IAppLifecycle;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppLifecycleModule_ProvideAppLifecycleFactory implements Factory<IAppLifecycle> {
  private final AppLifecycleModule module;

  public AppLifecycleModule_ProvideAppLifecycleFactory(AppLifecycleModule module) {
    this.module = module;
  }

  @Override
  public IAppLifecycle get() {
    return provideAppLifecycle(module);
  }

  public static AppLifecycleModule_ProvideAppLifecycleFactory create(AppLifecycleModule module) {
    return new AppLifecycleModule_ProvideAppLifecycleFactory(module);
  }

  public static IAppLifecycle provideAppLifecycle(AppLifecycleModule instance) {
    // The module method runs again on each invocation, and a null result fails with
    // NullPointerException before it reaches any consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLifecycle());
  }
}
