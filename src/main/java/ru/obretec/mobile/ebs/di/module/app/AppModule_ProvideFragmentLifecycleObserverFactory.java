/*
 * Supplies an IFragmentLifecycleObserver by calling AppModule.provideFragmentLifecycleObserver,
 * which takes no arguments, so the factory needs no providers. get() and the static method both
 * end in that module call, and the result is checked for null before it is returned.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.mobile.ebs.appLifecycle.IFragmentLifecycleObserver;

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
public final class AppModule_ProvideFragmentLifecycleObserverFactory implements Factory<IFragmentLifecycleObserver> {
  private final AppModule module;

  public AppModule_ProvideFragmentLifecycleObserverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IFragmentLifecycleObserver get() {
    return provideFragmentLifecycleObserver(module);
  }

  public static AppModule_ProvideFragmentLifecycleObserverFactory create(AppModule module) {
    return new AppModule_ProvideFragmentLifecycleObserverFactory(module);
  }

  public static IFragmentLifecycleObserver provideFragmentLifecycleObserver(AppModule instance) {
    // A null from the module throws here instead of reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentLifecycleObserver());
  }
}
