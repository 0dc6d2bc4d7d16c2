/*
 * Supplies AntivirusRepository objects to Dagger: the three stored providers are read inside get,
 * and their values go through newInstance into the constructor in the order storage, processor,
 * SDK.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.storage.api.IKeyStorage;
import ru.obretec.mobile.ebs.domain.antivirus.dev.IAntivirusDevProcessor;
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AntivirusRepository_Factory implements Factory<AntivirusRepository> {
  private final Provider<IKeyStorage> storageProvider;

  private final Provider<IAntivirusDevProcessor> processorProvider;

  private final Provider<AntivirusSDK> sdkProvider;

  public AntivirusRepository_Factory(Provider<IKeyStorage> storageProvider,
      Provider<IAntivirusDevProcessor> processorProvider, Provider<AntivirusSDK> sdkProvider) {
    this.storageProvider = storageProvider;
    this.processorProvider = processorProvider;
    this.sdkProvider = sdkProvider;
  }

  /**
   * Each call asks every provider again and ends in a new AntivirusRepository, so two calls never
   * share a repository object, though they may share dependencies if a provider returns the same
   * one.
   */
  @Override
  public AntivirusRepository get() {
    return newInstance(storageProvider.get(), processorProvider.get(), sdkProvider.get());
  }

  public static AntivirusRepository_Factory create(Provider<IKeyStorage> storageProvider,
      Provider<IAntivirusDevProcessor> processorProvider, Provider<AntivirusSDK> sdkProvider) {
    return new AntivirusRepository_Factory(storageProvider, processorProvider, sdkProvider);
  }

  /**
   * Lets code that already holds the three dependencies build a repository without any providers.
   */
  public static AntivirusRepository newInstance(IKeyStorage storage,
      IAntivirusDevProcessor processor, AntivirusSDK sdk) {
    return new AntivirusRepository(storage, processor, sdk);
  }
}
