/*
 * Supplies an IUserResponseCacher by pulling an ICacheStorageWithOwner from its provider and
 * passing it to StorageModule.provideUserResponseCacherFromStorage. The get method and the static
 * provideUserResponseCacher helper follow one path, so code that already holds a storage can call
 * the helper without building a factory.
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StorageModule_ProvideUserSensitiveResponseCacherFactory implements Factory<IUserResponseCacher> {
  private final StorageModule module;

  /**
   * Read lazily: a storage is requested only when get runs, and on every call, because this class
   * keeps no result.
   */
  private final Provider<ICacheStorageWithOwner> storageProvider;

  public StorageModule_ProvideUserSensitiveResponseCacherFactory(StorageModule module,
      Provider<ICacheStorageWithOwner> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public IUserResponseCacher get() {
    return provideUserResponseCacher(module, storageProvider.get());
  }

  public static StorageModule_ProvideUserSensitiveResponseCacherFactory create(
      StorageModule module, Provider<ICacheStorageWithOwner> storageProvider) {
    return new StorageModule_ProvideUserSensitiveResponseCacherFactory(module, storageProvider);
  }

  public static IUserResponseCacher provideUserResponseCacher(StorageModule instance,
      ICacheStorageWithOwner storage) {
    // If the module method returns null, this throws a NullPointerException instead of injecting a
    // missing cacher.
    return Preconditions.checkNotNullFromProvides(instance.provideUserResponseCacherFromStorage(storage));
  }
}
