/*
 * Supplies an IHelpRepository by passing get() to the static provideHelpRepository, which asks the
 * stored UserModule for the repository with no other inputs and throws a NullPointerException if
 * the module returns null; nothing is cached here, so each get() asks the module again.
 */
package ru.obretec.mobile.ebs.di.module.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.mobile.ebs.model.repository.help.IHelpRepository;

/**
 * Фабрика реализации репозитория
 *
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserModule_ProvideHelpRepositoryFactory implements Factory<IHelpRepository> {
  private final UserModule module;

  public UserModule_ProvideHelpRepositoryFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public IHelpRepository get() {
    return provideHelpRepository(module);
  }

  public static UserModule_ProvideHelpRepositoryFactory create(UserModule module) {
    return new UserModule_ProvideHelpRepositoryFactory(module);
  }

  public static IHelpRepository provideHelpRepository(UserModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHelpRepository());
  }
}
