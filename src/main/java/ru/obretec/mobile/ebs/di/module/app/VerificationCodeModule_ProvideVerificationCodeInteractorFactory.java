/*
 * Supplies an IVerificationCodeInteractor to Dagger's object graph. It resolves five dependencies
 * from their providers and hands them, with the VerificationCodeModule instance, to that module's
 * provideInteractor method. The static create method builds the factory from the module and the
 * providers. get() resolves each provider and delegates to the static
 * provideVerificationCodeInteractor, which rejects a null result. The factory keeps no instance of
 * its own, so every get() call runs provideInteractor again.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.core.api.app.repository.IAppRepository;
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor;
import ru.obretec.ebs.core.api.registration.repository.IRegistrationRepository;
import ru.obretec.mobile.ebs.domain.security.interactor.IVerificationCodeInteractor;
import ru.obretec.mobile.ebs.domain.security.repository.IVerificationCodeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerificationCodeModule_ProvideVerificationCodeInteractorFactory implements Factory<IVerificationCodeInteractor> {
  // Module whose provideInteractor does the actual construction; the same module is used for every
  // get() call.
  private final VerificationCodeModule module;

  private final Provider<IVerificationCodeRepository> verificationCodeRepositoryProvider;

  private final Provider<IRegistrationRepository> registrationRepositoryProvider;

  private final Provider<IAppRepository> appRepositoryProvider;

  private final Provider<ISchedulersProvider> schedulersProvider;

  private final Provider<IRegistrationInteractor> registrationInteractorProvider;

  // Only stores the provider references without calling them, so no dependency is resolved until
  // get() runs; callers build instances through create.
  private VerificationCodeModule_ProvideVerificationCodeInteractorFactory(VerificationCodeModule module,
      Provider<IVerificationCodeRepository> verificationCodeRepositoryProvider,
      Provider<IRegistrationRepository> registrationRepositoryProvider,
      Provider<IAppRepository> appRepositoryProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IRegistrationInteractor> registrationInteractorProvider) {
    this.module = module;
    this.verificationCodeRepositoryProvider = verificationCodeRepositoryProvider;
    this.registrationRepositoryProvider = registrationRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.registrationInteractorProvider = registrationInteractorProvider;
  }

  @Override
  public IVerificationCodeInteractor get() {
    // Each provider is asked for its object on every call, in argument order from the verification
    // code repository to the registration interactor; whether the same objects come back depends
    // on how those providers are scoped.
    return provideVerificationCodeInteractor(module, verificationCodeRepositoryProvider.get(), registrationRepositoryProvider.get(), appRepositoryProvider.get(), schedulersProvider.get(), registrationInteractorProvider.get());
  }

  public static VerificationCodeModule_ProvideVerificationCodeInteractorFactory create(
      VerificationCodeModule module,
      Provider<IVerificationCodeRepository> verificationCodeRepositoryProvider,
      Provider<IRegistrationRepository> registrationRepositoryProvider,
      Provider<IAppRepository> appRepositoryProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IRegistrationInteractor> registrationInteractorProvider) {
    return new VerificationCodeModule_ProvideVerificationCodeInteractorFactory(module, verificationCodeRepositoryProvider, registrationRepositoryProvider, appRepositoryProvider, schedulersProvider, registrationInteractorProvider);
  }

  // Static so a caller holding already-resolved dependencies can build the interactor without
  // going through providers.
  public static IVerificationCodeInteractor provideVerificationCodeInteractor(
      VerificationCodeModule instance, IVerificationCodeRepository verificationCodeRepository,
      IRegistrationRepository registrationRepository, IAppRepository appRepository,
      ISchedulersProvider schedulersProvider, IRegistrationInteractor registrationInteractor) {
    // checkNotNullFromProvides throws a NullPointerException if provideInteractor returns null, so
    // this method never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(verificationCodeRepository, registrationRepository, appRepository, schedulersProvider, registrationInteractor));
  }
}
