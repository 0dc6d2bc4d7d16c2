/*
 * Creates an IHelpInteractor on request: get() resolves the help repository, the registration
 * interactor and the schedulers provider from their Providers, then passes them with the stored
 * UserModule to the static provideHelpInteractor. That method calls the module and throws if the
 * module returns null. The factory keeps no instance of its own, so each get() builds through the
 * module again, and create() and the constructor only store references.
 */
package ru.obretec.mobile.ebs.di.module.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor;
import ru.obretec.mobile.ebs.model.interactor.help.IHelpInteractor;
import ru.obretec.mobile.ebs.model.repository.help.IHelpRepository;

/**
 * Фабрика реализации интерактора
 *
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserModule_ProvideHelpInteractorFactory implements Factory<IHelpInteractor> {
  /**
   * Module instance whose provideHelpInteractor does the actual construction; it is fixed at
   * construction time and shared by every get() call.
   */
  private final UserModule module;

  private final Provider<IHelpRepository> helpRepositoryProvider;

  private final Provider<IRegistrationInteractor> registrationInteractorProvider;

  private final Provider<ISchedulersProvider> schedulersProviderProvider;

  public UserModule_ProvideHelpInteractorFactory(UserModule module,
      Provider<IHelpRepository> helpRepositoryProvider,
      Provider<IRegistrationInteractor> registrationInteractorProvider,
      Provider<ISchedulersProvider> schedulersProviderProvider) {
    this.module = module;
    this.helpRepositoryProvider = helpRepositoryProvider;
    this.registrationInteractorProvider = registrationInteractorProvider;
    this.schedulersProviderProvider = schedulersProviderProvider;
  }

  /**
   * Dependencies are fetched fresh from the three Providers on each call, in the order repository,
   * registration interactor, schedulers provider, so whatever scoping those Providers apply
   * decides whether instances are reused.
   */
  @Override
  public IHelpInteractor get() {
    return provideHelpInteractor(module, helpRepositoryProvider.get(), registrationInteractorProvider.get(), schedulersProviderProvider.get());
  }

  public static UserModule_ProvideHelpInteractorFactory create(UserModule module,
      Provider<IHelpRepository> helpRepositoryProvider,
      Provider<IRegistrationInteractor> registrationInteractorProvider,
      Provider<ISchedulersProvider> schedulersProviderProvider) {
    return new UserModule_ProvideHelpInteractorFactory(module, helpRepositoryProvider, registrationInteractorProvider, schedulersProviderProvider);
  }

  public static IHelpInteractor provideHelpInteractor(UserModule instance,
      IHelpRepository helpRepository, IRegistrationInteractor registrationInteractor,
      ISchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideHelpInteractor(helpRepository, registrationInteractor, schedulersProvider));
  }
}
