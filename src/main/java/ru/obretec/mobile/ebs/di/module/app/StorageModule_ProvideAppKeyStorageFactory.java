/*
 * Yields an IKeyStorage from StorageModule.providePrefsKeyStorage, given a Context and an
 * IManagerStorage. get() resolves both providers in argument order and forwards them, with the
 * module, to the static provideAppKeyStorage, which null-checks the result. Its constructor and
 * create() have the same signature as the crypt key storage factory, so the compiler cannot tell
 * the two apart; they differ only in which module method they call.
 */
package ru.obretec.mobile.ebs.di.module.app;

import android.content.Context;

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
public final class StorageModule_ProvideAppKeyStorageFactory implements Factory<IKeyStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IManagerStorage> managerStorageProvider;

  public StorageModule_ProvideAppKeyStorageFactory(StorageModule module,
      Provider<Context> contextProvider, Provider<IManagerStorage> managerStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.managerStorageProvider = managerStorageProvider;
  }

  @Override
  public IKeyStorage get() {
    return provideAppKeyStorage(module, contextProvider.get(), managerStorageProvider.get());
  }

  public static StorageModule_ProvideAppKeyStorageFactory create(StorageModule module,
      Provider<Context> contextProvider, Provider<IManagerStorage> managerStorageProvider) {
    return new StorageModule_ProvideAppKeyStorageFactory(module, contextProvider, managerStorageProvider);
  }

  public static IKeyStorage provideAppKeyStorage(StorageModule instance, Context context,
      IManagerStorage manager) {
    // A null storage from the module throws NullPointerException here rather than surfacing later
    // at a use site.
    return Preconditions.checkNotNullFromProvides(instance.providePrefsKeyStorage(context, manager));
  }
}
