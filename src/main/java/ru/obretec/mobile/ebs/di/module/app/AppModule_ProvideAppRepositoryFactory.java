/*
 * Builds an IAppRepository by passing two key storages and a Gson to
 * AppModule.provideAppRepository. get() resolves the three providers, then the static
 * provideAppRepository forwards them to the module and throws on a null result. Both storage
 * providers have the IKeyStorage type, so only their position in the constructor and in create()
 * tells the primary store from the fallback.
 */
package ru.obretec.mobile.ebs.di.module.app;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.storage.api.IKeyStorage;
import ru.obretec.ebs.core.api.app.repository.IAppRepository;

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
public final class AppModule_ProvideAppRepositoryFactory implements Factory<IAppRepository> {
  private final AppModule module;

  private final Provider<IKeyStorage> keyStorageProvider;

  // This is the second IKeyStorage argument everywhere. Swapping it with keyStorageProvider in a
  // caller still compiles but reverses the two roles in the module call.
  private final Provider<IKeyStorage> fallbackKeyStorageProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideAppRepositoryFactory(AppModule module,
      Provider<IKeyStorage> keyStorageProvider, Provider<IKeyStorage> fallbackKeyStorageProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.keyStorageProvider = keyStorageProvider;
    this.fallbackKeyStorageProvider = fallbackKeyStorageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IAppRepository get() {
    // Java evaluates the arguments left to right, so the primary storage, then the fallback, then
    // Gson are obtained before the module runs.
    return provideAppRepository(module, keyStorageProvider.get(), fallbackKeyStorageProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideAppRepositoryFactory create(AppModule module,
      Provider<IKeyStorage> keyStorageProvider, Provider<IKeyStorage> fallbackKeyStorageProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvideAppRepositoryFactory(module, keyStorageProvider, fallbackKeyStorageProvider, gsonProvider);
  }

  public static IAppRepository provideAppRepository(AppModule instance, IKeyStorage keyStorage,
      IKeyStorage fallbackKeyStorage, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppRepository(keyStorage, fallbackKeyStorage, gson));
  }
}
