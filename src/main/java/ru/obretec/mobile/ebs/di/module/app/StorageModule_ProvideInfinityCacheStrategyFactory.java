/*
 * Supplies an ICacheStrategy from StorageModule.provideInfinityCacheStrategy, which takes no
 * arguments. get() delegates to the static provideInfinityCacheStrategy, which null-checks the
 * module's result, and create() wraps the constructor.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.ebs.common.storage.api.ICacheStrategy;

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
public final class StorageModule_ProvideInfinityCacheStrategyFactory implements Factory<ICacheStrategy> {
  private StorageModule module;

  public StorageModule_ProvideInfinityCacheStrategyFactory(StorageModule module) {
    this.module = module;
  }

  public static StorageModule_ProvideInfinityCacheStrategyFactory create(StorageModule module) {
    return new StorageModule_ProvideInfinityCacheStrategyFactory(module);
  }

  @Override
  public ICacheStrategy get() {
    return provideInfinityCacheStrategy(module);
  }

  public static ICacheStrategy provideInfinityCacheStrategy(StorageModule instance) {
    // This factory shares the ICacheStrategy type with the plain cache strategy factory, so the
    // module method called here is the only thing that gives this strategy instead of that one.
    return Preconditions.checkNotNullFromProvides(instance.provideInfinityCacheStrategy());
  }
}
