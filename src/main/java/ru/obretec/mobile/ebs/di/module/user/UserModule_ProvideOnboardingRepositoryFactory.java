/*
 * Supplies the IOnboardingRepository built by UserModule, through a Dagger Factory whose only
 * input is the module itself.
 */
package ru.obretec.mobile.ebs.di.module.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.mobile.ebs.model.repository.onboarding.IOnboardingRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserModule_ProvideOnboardingRepositoryFactory implements Factory<IOnboardingRepository> {
  private final UserModule module;

  /**
   * No null check here; a null module makes get and the proxy fail on their first call.
   */
  public UserModule_ProvideOnboardingRepositoryFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public IOnboardingRepository get() {
    // Each call invokes provideOnboardingRepository again and throws a NullPointerException if it
    // returns null.
    return Preconditions.checkNotNullFromProvides(module.provideOnboardingRepository());
  }

  public static UserModule_ProvideOnboardingRepositoryFactory create(UserModule module) {
    return new UserModule_ProvideOnboardingRepositoryFactory(module);
  }

  /** Proxies {@link UserModule#provideOnboardingRepository()}. */
  public static IOnboardingRepository proxyProvideOnboardingRepository(UserModule instance) {
    // Applies the same null check as get, for callers that already hold a module instance instead
    // of this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardingRepository());
  }
}
