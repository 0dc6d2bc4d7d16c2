/*
 * Builds an ICacheStorageWithOwner by passing an IKeyStorage and a Gson to
 * StorageModule.provideCacheStorage. get() resolves the storage provider before the Gson provider
 * and hands both, with the module, to the static provideCacheStorageWithOwner, which null-checks
 * the result. Which IKeyStorage arrives here is fixed by the provider that the constructor or
 * create() receives, not by this class.
 */
package ru.obretec.mobile.ebs.di.module.app;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.network.cache.ICacheStorageWithOwner;
import ru.obretec.ebs.common.storage.api.IKeyStorage;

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
public final class StorageModule_ProvideCacheStorageWithOwnerFactory implements Factory<ICacheStorageWithOwner> {
  private final StorageModule module;

  private final Provider<IKeyStorage> storageProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideCacheStorageWithOwnerFactory(StorageModule module,
      Provider<IKeyStorage> storageProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ICacheStorageWithOwner get() {
    return provideCacheStorageWithOwner(module, storageProvider.get(), gsonProvider.get());
  }

  public static StorageModule_ProvideCacheStorageWithOwnerFactory create(StorageModule module,
      Provider<IKeyStorage> storageProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideCacheStorageWithOwnerFactory(module, storageProvider, gsonProvider);
  }

  public static ICacheStorageWithOwner provideCacheStorageWithOwner(StorageModule instance,
      IKeyStorage storage, Gson gson) {
    // The sensitive variant calls provideResponseCacheStorage with the same argument types, so the
    // module method is the only difference between the two factories.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheStorage(storage, gson));
  }
}
