/*
 * Yields an IKeyStorage by passing a Context and an IManagerStorage to
 * StorageModule.provideSecureKeyStorage. get() resolves the Context provider, then the manager
 * provider, and hands both, with the module, to the static provideAppCryptKeyStorage, which
 * null-checks the result. The static method's name differs from the module method it calls, so
 * tracing behaviour means following the module call rather than the factory name.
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
public final class StorageModule_ProvideAppCryptKeyStorageFactory implements Factory<IKeyStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  // The manager storage goes to the module alongside the Context. The same IManagerStorage type
  // also feeds the in-memory and preferences key storage factories.
  private final Provider<IManagerStorage> managerStorageProvider;

  public StorageModule_ProvideAppCryptKeyStorageFactory(StorageModule module,
      Provider<Context> contextProvider, Provider<IManagerStorage> managerStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.managerStorageProvider = managerStorageProvider;
  }

  @Override
  public IKeyStorage get() {
    return provideAppCryptKeyStorage(module, contextProvider.get(), managerStorageProvider.get());
  }

  public static StorageModule_ProvideAppCryptKeyStorageFactory create(StorageModule module,
      Provider<Context> contextProvider, Provider<IManagerStorage> managerStorageProvider) {
    return new StorageModule_ProvideAppCryptKeyStorageFactory(module, contextProvider, managerStorageProvider);
  }

  public static IKeyStorage provideAppCryptKeyStorage(StorageModule instance, Context context,
      IManagerStorage manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecureKeyStorage(context, manager));
  }
}
