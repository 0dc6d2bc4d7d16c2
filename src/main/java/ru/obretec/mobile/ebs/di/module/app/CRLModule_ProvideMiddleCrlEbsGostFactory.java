/*
 * Provides the middle EBS GOST CRL through CRLModule.provideMiddleCrlEbsGost, fed with an
 * IBuildConfigProvider taken from the injected provider at each request.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.api.dev.IBuildConfigProvider;
import ru.obretec.ebs.security.crl.entity.CRL;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CRLModule_ProvideMiddleCrlEbsGostFactory implements Factory<CRL> {
  private final CRLModule module;

  /**
   * Resolved lazily: the provider is not queried in the constructor or in create, only when get()
   * runs.
   */
  private final Provider<IBuildConfigProvider> provider;

  public CRLModule_ProvideMiddleCrlEbsGostFactory(CRLModule module,
      Provider<IBuildConfigProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CRLModule_ProvideMiddleCrlEbsGostFactory create(CRLModule module,
      Provider<IBuildConfigProvider> provider) {
    return new CRLModule_ProvideMiddleCrlEbsGostFactory(module, provider);
  }

  public static CRL provideMiddleCrlEbsGost(CRLModule instance,
      IBuildConfigProvider buildConfigProvider) {
    // Preconditions.checkNotNullFromComponent turns a null module result into an exception.
    return Preconditions.checkNotNullFromComponent(instance.provideMiddleCrlEbsGost(buildConfigProvider));
  }

  @Override
  public CRL get() {
    // Each call repeats the module call, so any reuse of the CRL has to be arranged outside this
    // factory.
    return provideMiddleCrlEbsGost(module, provider.get());
  }
}
