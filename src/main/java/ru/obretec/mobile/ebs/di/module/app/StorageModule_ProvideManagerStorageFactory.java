/*
 * Supplies IManagerStorage, the type the three key storage factories consume, by calling
 * StorageModule.provideManagerStorage with no arguments. get() and the static method share that
 * single call, and a null result throws.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.mobile.ebs.domain.storage.IManagerStorage;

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
public final class StorageModule_ProvideManagerStorageFactory implements Factory<IManagerStorage> {
  private final StorageModule module;

  public StorageModule_ProvideManagerStorageFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public IManagerStorage get() {
    // Each get() reaches the module again, so whether the key storages share one manager depends
    // on the module or on scoping outside this class.
    return provideManagerStorage(module);
  }

  public static StorageModule_ProvideManagerStorageFactory create(StorageModule module) {
    return new StorageModule_ProvideManagerStorageFactory(module);
  }

  public static IManagerStorage provideManagerStorage(StorageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideManagerStorage());
  }
}
