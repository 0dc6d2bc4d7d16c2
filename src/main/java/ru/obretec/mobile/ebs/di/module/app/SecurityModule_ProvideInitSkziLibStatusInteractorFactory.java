/*
 * Dagger factory that supplies an IInitSkziLibStatusInteractor from
 * SecurityModule.provideInitSkziLibStatusInteractor; get forwards to the static proxy, which calls
 * the module with no other inputs.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.ebs.core.api.security.interactor.IInitSkziLibStatusInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecurityModule_ProvideInitSkziLibStatusInteractorFactory implements Factory<IInitSkziLibStatusInteractor> {
  private final SecurityModule module;

  public SecurityModule_ProvideInitSkziLibStatusInteractorFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public IInitSkziLibStatusInteractor get() {
    // Each get calls the module again; this factory stores nothing but the module, so any sharing
    // of one interactor rests on the module method.
    return proxyProvideInitSkziLibStatusInteractor(module);
  }

  public static SecurityModule_ProvideInitSkziLibStatusInteractorFactory create(
      SecurityModule module) {
    return new SecurityModule_ProvideInitSkziLibStatusInteractorFactory(module);
  }

  public static IInitSkziLibStatusInteractor proxyProvideInitSkziLibStatusInteractor(
      SecurityModule instance) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideInitSkziLibStatusInteractor());
  }
}
