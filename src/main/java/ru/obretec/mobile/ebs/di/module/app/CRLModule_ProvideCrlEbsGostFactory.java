/*
 * Binds the EBS GOST CRL: get() resolves the build config provider, hands it to
 * CRLModule.provideCrlEbsGost and returns the checked result, while the static create and
 * provideCrlEbsGost methods let callers build the factory or call the module directly.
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
public final class CRLModule_ProvideCrlEbsGostFactory implements Factory<CRL> {
  private final CRLModule module;

  private final Provider<IBuildConfigProvider> provider;

  public CRLModule_ProvideCrlEbsGostFactory(CRLModule module,
      Provider<IBuildConfigProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CRLModule_ProvideCrlEbsGostFactory create(CRLModule module,
      Provider<IBuildConfigProvider> provider) {
    return new CRLModule_ProvideCrlEbsGostFactory(module, provider);
  }

  public static CRL provideCrlEbsGost(CRLModule instance,
      IBuildConfigProvider buildConfigProvider) {
    // A null return from provideCrlEbsGost fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromComponent(instance.provideCrlEbsGost(buildConfigProvider));
  }

  @Override
  public CRL get() {
    // The build config is fetched on every call, not stored in the factory.
    return provideCrlEbsGost(module, provider.get());
  }
}
