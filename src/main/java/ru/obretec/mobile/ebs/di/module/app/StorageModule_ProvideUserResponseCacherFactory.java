/*
 * Produces an IUserResponseCacher from an ICacheStorageWithOwner through
 * StorageModule.provideUserResponseCacher. get() resolves the owner provider and passes the
 * result, with the module, to the static provideUserResponseCacher, which null-checks what the
 * module returns. Resolving a cacher therefore first resolves a cache storage. If that storage
 * comes from one of the cache storage factories, it in turn needs a key storage and a Gson.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.network.cache.ICacheStorageWithOwner;
import ru.obretec.ebs.core.api.data.cache.IUserResponseCacher;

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
public final class StorageModule_ProvideUserResponseCacherFactory implements Factory<IUserResponseCacher> {
  private final StorageModule module;

  private final Provider<ICacheStorageWithOwner> ownerProvider;

  public StorageModule_ProvideUserResponseCacherFactory(StorageModule module,
      Provider<ICacheStorageWithOwner> ownerProvider) {
    this.module = module;
    this.ownerProvider = ownerProvider;
  }

  @Override
  public IUserResponseCacher get() {
    // If the owner provider throws, the module is never called.
    return provideUserResponseCacher(module, ownerProvider.get());
  }

  public static StorageModule_ProvideUserResponseCacherFactory create(StorageModule module,
      Provider<ICacheStorageWithOwner> ownerProvider) {
    return new StorageModule_ProvideUserResponseCacherFactory(module, ownerProvider);
  }

  public static IUserResponseCacher provideUserResponseCacher(StorageModule instance,
      ICacheStorageWithOwner owner) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserResponseCacher(owner));
  }
}
