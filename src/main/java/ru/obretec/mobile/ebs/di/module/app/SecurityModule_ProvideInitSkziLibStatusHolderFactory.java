/*
 * Supplies an ISkziLibStateHolder by calling SecurityModule.provideInitSkziLibStatusHolder, which
 * takes no arguments. get() and the static method share that single path, and the holder is
 * null-checked before it is returned.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.ebs.core.api.security.interactor.ISkziLibStateHolder;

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
public final class SecurityModule_ProvideInitSkziLibStatusHolderFactory implements Factory<ISkziLibStateHolder> {
  private final SecurityModule module;

  public SecurityModule_ProvideInitSkziLibStatusHolderFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public ISkziLibStateHolder get() {
    return provideInitSkziLibStatusHolder(module);
  }

  public static SecurityModule_ProvideInitSkziLibStatusHolderFactory create(SecurityModule module) {
    return new SecurityModule_ProvideInitSkziLibStatusHolderFactory(module);
  }

  public static ISkziLibStateHolder provideInitSkziLibStatusHolder(SecurityModule instance) {
    // The module method name says StatusHolder while the type is ISkziLibStateHolder. This call is
    // what produces the holder, and a null result throws.
    return Preconditions.checkNotNullFromProvides(instance.provideInitSkziLibStatusHolder());
  }
}
