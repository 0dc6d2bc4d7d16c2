/*
 * Builds a FingerprintDeviceInteractor for Dagger from a Gson that a javax.inject Provider
 * supplies.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.fingerprintDeviceMonitor;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FingerprintDeviceInteractor_Factory implements Factory<FingerprintDeviceInteractor> {
  private final Provider<Gson> gsonProvider;

  public FingerprintDeviceInteractor_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FingerprintDeviceInteractor get() {
    // Asks the provider for a Gson on every call and wraps it in a new interactor, so this factory
    // never reuses an instance itself.
    return newInstance(gsonProvider.get());
  }

  public static FingerprintDeviceInteractor_Factory create(Provider<Gson> gsonProvider) {
    return new FingerprintDeviceInteractor_Factory(gsonProvider);
  }

  public static FingerprintDeviceInteractor newInstance(Gson gson) {
    return new FingerprintDeviceInteractor(gson);
  }
}
