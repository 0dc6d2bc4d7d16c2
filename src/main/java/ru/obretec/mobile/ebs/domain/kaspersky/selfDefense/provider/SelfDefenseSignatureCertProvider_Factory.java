/*
 * Creates SelfDefenseSignatureCertProvider instances that receive the protection and context
 * Provider objects themselves rather than values resolved from them.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SelfDefenseSignatureCertProvider_Factory implements Factory<SelfDefenseSignatureCertProvider> {
  /**
   * Raw Provider types: the compiler does not check what these supply, so a type mismatch shows up
   * only where the cert provider reads them.
   */
  private final Provider protectionProvider;

  private final Provider contextProvider;

  public SelfDefenseSignatureCertProvider_Factory(Provider protectionProvider,
      Provider contextProvider) {
    this.protectionProvider = protectionProvider;
    this.contextProvider = contextProvider;
  }

  public static SelfDefenseSignatureCertProvider_Factory create(
      Provider protectionProvider, Provider contextProvider) {
    return new SelfDefenseSignatureCertProvider_Factory(protectionProvider, contextProvider);
  }

  public static SelfDefenseSignatureCertProvider newInstance(
      Provider protectionProvider, Provider contextProvider) {
    return new SelfDefenseSignatureCertProvider(protectionProvider, contextProvider);
  }

  @Override
  public SelfDefenseSignatureCertProvider get() {
    // Unlike the other factories here, get() calls get() on neither provider; resolution is left
    // to SelfDefenseSignatureCertProvider.
    return newInstance(protectionProvider, contextProvider);
  }
}
