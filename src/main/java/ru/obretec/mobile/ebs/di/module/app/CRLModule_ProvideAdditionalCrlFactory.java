/*
 * Supplies the additional CRL to the dependency graph: each get() call pulls an
 * IBuildConfigProvider from the injected provider, passes it to CRLModule.provideAdditionalCrl and
 * returns the result after a null check.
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
public final class CRLModule_ProvideAdditionalCrlFactory implements Factory<CRL> {
  private final CRLModule module;

  private final Provider<IBuildConfigProvider> provider;

  public CRLModule_ProvideAdditionalCrlFactory(CRLModule module,
      Provider<IBuildConfigProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CRLModule_ProvideAdditionalCrlFactory create(CRLModule module,
      Provider<IBuildConfigProvider> provider) {
    return new CRLModule_ProvideAdditionalCrlFactory(module, provider);
  }

  public static CRL provideAdditionalCrl(CRLModule instance,
      IBuildConfigProvider buildConfigProvider) {
    // checkNotNullFromComponent throws if the module method returns null, so a null CRL never
    // reaches an injection site.
    return Preconditions.checkNotNullFromComponent(instance.provideAdditionalCrl(buildConfigProvider));
  }

  @Override
  public CRL get() {
    // Nothing is cached here; every call asks the module for the CRL again.
    return provideAdditionalCrl(module, provider.get());
  }
}
