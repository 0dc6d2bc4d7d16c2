/*
 * Supplies an ICache from StorageModule.provideCache, which takes no arguments, so the factory
 * holds only the module. get() delegates to the static provideCache, which throws if the module
 * returns null.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.ebs.common.storage.api.ICache;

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
public final class StorageModule_ProvideCacheFactory implements Factory<ICache> {
  private final StorageModule module;

  public StorageModule_ProvideCacheFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public ICache get() {
    return provideCache(module);
  }

  public static StorageModule_ProvideCacheFactory create(StorageModule module) {
    return new StorageModule_ProvideCacheFactory(module);
  }

  public static ICache provideCache(StorageModule instance) {
    // Each call asks the module again; this class keeps no ICache of its own.
    return Preconditions.checkNotNullFromProvides(instance.provideCache());
  }
}
