/*
 * Supplies an ICacheStrategy by calling StorageModule.provideCacheStrategy with no arguments and
 * null-checking the result.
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
public final class StorageModule_ProvideCacheStrategyFactory implements Factory<ICacheStrategy> {
  // Only the constructor sets this field. This class has no static create(), so callers build the
  // factory with new.
  private StorageModule module;

  public StorageModule_ProvideCacheStrategyFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public ICacheStrategy get() {
    return provideCacheStrategy(module);
  }

  public static ICacheStrategy provideCacheStrategy(StorageModule instance) {
    // A null strategy from the module throws rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheStrategy());
  }
}
