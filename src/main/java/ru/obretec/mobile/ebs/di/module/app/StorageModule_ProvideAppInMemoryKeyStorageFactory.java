/*
 * Yields an IKeyStorage built by StorageModule.provideMemoryKeyStorage from an IManagerStorage
 * alone, with no Context. get() resolves the manager provider and calls the static
 * provideAppInMemoryKeyStorage, which returns the module's storage after a null check. Three
 * factories here return IKeyStorage, and the module call inside each is what tells them apart.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.storage.api.IKeyStorage;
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
public final class StorageModule_ProvideAppInMemoryKeyStorageFactory implements Factory<IKeyStorage> {
  private final StorageModule module;

  private final Provider<IManagerStorage> managerStorageProvider;

  public StorageModule_ProvideAppInMemoryKeyStorageFactory(StorageModule module,
      Provider<IManagerStorage> managerStorageProvider) {
    this.module = module;
    this.managerStorageProvider = managerStorageProvider;
  }

  @Override
  public IKeyStorage get() {
    // Each get() looks up the manager and calls the module again; this class caches nothing.
    return provideAppInMemoryKeyStorage(module, managerStorageProvider.get());
  }

  public static StorageModule_ProvideAppInMemoryKeyStorageFactory create(StorageModule module,
      Provider<IManagerStorage> managerStorageProvider) {
    return new StorageModule_ProvideAppInMemoryKeyStorageFactory(module, managerStorageProvider);
  }

  public static IKeyStorage provideAppInMemoryKeyStorage(StorageModule instance,
      IManagerStorage manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideMemoryKeyStorage(manager));
  }
}
