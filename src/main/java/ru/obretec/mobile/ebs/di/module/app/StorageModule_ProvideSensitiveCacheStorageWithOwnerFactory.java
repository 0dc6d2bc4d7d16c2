/*
 * Builds an ICacheStorageWithOwner by passing an IKeyStorage and a Gson to
 * StorageModule.provideResponseCacheStorage. get() resolves the storage, then Gson, and forwards
 * both, with the module, to the static provideSensitiveCacheStorageWithOwner, which null-checks
 * the result. The static method's name does not match the module method it calls, so tracing
 * behaviour means following provideResponseCacheStorage.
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
public final class StorageModule_ProvideSensitiveCacheStorageWithOwnerFactory implements Factory<ICacheStorageWithOwner> {
  private final StorageModule module;

  // Any IKeyStorage provider fits here at compile time, including the in-memory, crypt and
  // preferences ones, so the caller's choice decides which key storage the module receives.
  private final Provider<IKeyStorage> storageProvider;

  private final Provider<Gson> gsonProvider;

  public StorageModule_ProvideSensitiveCacheStorageWithOwnerFactory(StorageModule module,
      Provider<IKeyStorage> storageProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ICacheStorageWithOwner get() {
    return provideSensitiveCacheStorageWithOwner(module, storageProvider.get(), gsonProvider.get());
  }

  public static StorageModule_ProvideSensitiveCacheStorageWithOwnerFactory create(
      StorageModule module, Provider<IKeyStorage> storageProvider, Provider<Gson> gsonProvider) {
    return new StorageModule_ProvideSensitiveCacheStorageWithOwnerFactory(module, storageProvider, gsonProvider);
  }

  public static ICacheStorageWithOwner provideSensitiveCacheStorageWithOwner(StorageModule instance,
      IKeyStorage storage, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideResponseCacheStorage(storage, gson));
  }
}
