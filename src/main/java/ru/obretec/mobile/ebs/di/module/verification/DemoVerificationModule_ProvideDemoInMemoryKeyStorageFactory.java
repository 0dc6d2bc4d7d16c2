/*
 * Supplies an IKeyStorage by asking DemoVerificationModule.provideInMemoryKeyStorage for one,
 * built over the IManagerStorage that storageProvider yields. get() resolves that dependency and
 * hands it to the static provide method, which turns a null result into a NullPointerException.
 * The factory keeps no instance, so each get() calls the module again.
 */
package ru.obretec.mobile.ebs.di.module.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.storage.api.IKeyStorage;
import ru.obretec.mobile.ebs.domain.storage.IManagerStorage;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DemoVerificationModule_ProvideDemoInMemoryKeyStorageFactory implements Factory<IKeyStorage> {
  private final DemoVerificationModule module;

  private final Provider<IManagerStorage> storageProvider;

  public DemoVerificationModule_ProvideDemoInMemoryKeyStorageFactory(DemoVerificationModule module,
      Provider<IManagerStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public IKeyStorage get() {
    // The manager storage is fetched anew on every call, so the scope of its provider decides
    // whether the same storage is reused.
    return provideDemoInMemoryKeyStorage(module, storageProvider.get());
  }

  public static DemoVerificationModule_ProvideDemoInMemoryKeyStorageFactory create(
      DemoVerificationModule module, Provider<IManagerStorage> storageProvider) {
    return new DemoVerificationModule_ProvideDemoInMemoryKeyStorageFactory(module, storageProvider);
  }

  public static IKeyStorage provideDemoInMemoryKeyStorage(DemoVerificationModule module,
      IManagerStorage storage) {
    return Preconditions.checkNotNullFromProvides(module.provideInMemoryKeyStorage(storage));
  }
}
