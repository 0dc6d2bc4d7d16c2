/*
 * Produces the ESIA root GOST CRL on demand by resolving IBuildConfigProvider and delegating to
 * CRLModule.provideCrlEsiaRootGost, rejecting a null result.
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
public final class CRLModule_ProvideCrlEsiaRootGostFactory implements Factory<CRL> {
  /**
   * Module instance shared by every get() call; the factory only holds references and keeps no CRL
   * of its own.
   */
  private final CRLModule module;

  private final Provider<IBuildConfigProvider> provider;

  public CRLModule_ProvideCrlEsiaRootGostFactory(CRLModule module,
      Provider<IBuildConfigProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CRLModule_ProvideCrlEsiaRootGostFactory create(CRLModule module,
      Provider<IBuildConfigProvider> provider) {
    return new CRLModule_ProvideCrlEsiaRootGostFactory(module, provider);
  }

  public static CRL provideCrlEsiaRootGost(CRLModule instance,
      IBuildConfigProvider buildConfigProvider) {
    // Static entry point so a component can invoke the module with a config it has already
    // resolved; the null check makes a missing CRL fail at creation time.
    return Preconditions.checkNotNullFromComponent(instance.provideCrlEsiaRootGost(buildConfigProvider));
  }

  @Override
  public CRL get() {
    return provideCrlEsiaRootGost(module, provider.get());
  }
}
