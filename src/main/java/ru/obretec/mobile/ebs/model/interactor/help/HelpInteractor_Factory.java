/*
 * Creates HelpInteractor objects from a help repository, the registration interactor and a
 * schedulers provider. Each dependency is fetched from its Provider only when get() is called, and
 * every call yields a new HelpInteractor.
 */
package ru.obretec.mobile.ebs.model.interactor.help;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor;
import ru.obretec.mobile.ebs.model.repository.help.IHelpRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HelpInteractor_Factory implements Factory<HelpInteractor> {
  private Provider<IHelpRepository> helpRepositoryProvider;

  private Provider<IRegistrationInteractor> registrationInteractorProvider;

  private Provider<ISchedulersProvider> schedulersProvider;

  public HelpInteractor_Factory(Provider<IHelpRepository> helpRepositoryProvider,
      Provider<IRegistrationInteractor> registrationInteractorProvider,
      Provider<ISchedulersProvider> schedulersProvider) {
    this.helpRepositoryProvider = helpRepositoryProvider;
    this.registrationInteractorProvider = registrationInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Static entry that wraps the three providers in a new factory. It has the same effect as the
   * constructor and likewise resolves nothing yet.
   */
  public static HelpInteractor_Factory create(Provider<IHelpRepository> helpRepositoryProvider,
      Provider<IRegistrationInteractor> registrationInteractorProvider,
      Provider<ISchedulersProvider> schedulersProvider) {
    return new HelpInteractor_Factory(helpRepositoryProvider, registrationInteractorProvider, schedulersProvider);
  }

  @Override
  public HelpInteractor get() {
    // Each provider is queried once per call, in the order repository, registration, schedulers.
    // An exception from one stops the rest, and no interactor is built.
    return newInstance(helpRepositoryProvider.get(), registrationInteractorProvider.get(), schedulersProvider.get());
  }

  public static HelpInteractor newInstance(IHelpRepository helpRepository,
      IRegistrationInteractor registrationInteractor, ISchedulersProvider schedulersProvider) {
    return new HelpInteractor(helpRepository, registrationInteractor, schedulersProvider);
  }
}
