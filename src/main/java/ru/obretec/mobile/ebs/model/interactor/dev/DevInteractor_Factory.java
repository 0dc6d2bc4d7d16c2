/*
 * Assembles a DevInteractor from ten dependencies, each reached through its own Provider that is
 * held until an instance is requested. The constructor only stores the providers and resolves
 * nothing. get() asks every provider once, in constructor order, and passes the results to
 * newInstance. newInstance is the only place in this class that calls the DevInteractor
 * constructor, so code that already holds the ten dependencies can build one directly without
 * providers.
 */
package ru.obretec.mobile.ebs.model.interactor.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.common.storage.api.IKeyStorage;
import ru.obretec.ebs.core.api.app.IAppStateRepository;
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor;
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor;
import ru.obretec.mobile.ebs.domain.antivirus.dev.IAntivirusDevProcessor;
import ru.obretec.mobile.ebs.domain.dev.DevProcessor;
import ru.obretec.mobile.ebs.model.repository.partners.IPartnersRepository;
import ru.obretec.mobile.ebs.model.repository.stories.IStoriesRepository;

/**
 * Builds a DevInteractor from ten providers. It keeps no instance of its own, so every get()
 * returns a separate DevInteractor.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevInteractor_Factory implements Factory<DevInteractor> {
  /**
   * The provider fields are only read, never replaced, after construction. Each get() reads all
   * ten again, so a provider that yields fresh objects gives each DevInteractor its own
   * repositories, storage and processors.
   */
  private Provider<IPartnersRepository> partnersRepositoryProvider;

  private Provider<IStoriesRepository> storiesRepositoryProvider;

  private Provider<IAppInteractor> appInteractorProvider;

  private Provider<IKeyStorage> keyStorageProvider;

  private Provider<ISchedulersProvider> schedulersProvider;

  private Provider<IDevFileManager> devFileManagerProvider;

  private Provider<DevProcessor> devProcessorProvider;

  private Provider<IRegistrationInteractor> registrationInteractorProvider;

  private Provider<IAppStateRepository> appStateRepositoryProvider;
  private Provider<IAntivirusDevProcessor> antivirusDevProcessorProvider;

  /**
   * Stores the providers without calling them, so no dependency is created while the factory is
   * built. A null provider is only noticed, as a NullPointerException, when get() runs.
   */
  public DevInteractor_Factory(Provider<IPartnersRepository> partnersRepositoryProvider,
      Provider<IStoriesRepository> storiesRepositoryProvider,
      Provider<IAppInteractor> appInteractorProvider, Provider<IKeyStorage> keyStorageProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IDevFileManager> devFileManagerProvider,
      Provider<DevProcessor> devProcessorProvider,
      Provider<IRegistrationInteractor> registrationInteractorProvider,
      Provider<IAppStateRepository> appStateRepositoryProvider,
      Provider<IAntivirusDevProcessor> antivirusDevProcessorProvider) {
    this.partnersRepositoryProvider = partnersRepositoryProvider;
    this.storiesRepositoryProvider = storiesRepositoryProvider;
    this.appInteractorProvider = appInteractorProvider;
    this.keyStorageProvider = keyStorageProvider;
    this.schedulersProvider = schedulersProvider;
    this.devFileManagerProvider = devFileManagerProvider;
    this.devProcessorProvider = devProcessorProvider;
    this.registrationInteractorProvider = registrationInteractorProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.antivirusDevProcessorProvider = antivirusDevProcessorProvider;
  }

  @Override
  public DevInteractor get() {
    // Java evaluates arguments left to right, so the providers are queried in this order:
    // partners, stories, app, key storage, schedulers, file manager, processor, registration, app
    // state, antivirus. If one throws, the later ones are not asked and no DevInteractor is made.
    return newInstance(partnersRepositoryProvider.get(), storiesRepositoryProvider.get(), appInteractorProvider.get(), keyStorageProvider.get(), schedulersProvider.get(), devFileManagerProvider.get(), devProcessorProvider.get(), registrationInteractorProvider.get(), appStateRepositoryProvider.get(), antivirusDevProcessorProvider.get());
  }

  /**
   * Takes already resolved dependencies in the order get() supplies them and passes them straight
   * to the DevInteractor constructor. Any change to that constructor's parameters has to be
   * mirrored here and in get().
   */
  public static DevInteractor newInstance(IPartnersRepository partnersRepository,
      IStoriesRepository storiesRepository, IAppInteractor appInteractor, IKeyStorage keyStorage,
      ISchedulersProvider schedulersProvider, IDevFileManager devFileManager,
      DevProcessor devProcessor, IRegistrationInteractor registrationInteractor,
      IAppStateRepository appStateRepository, IAntivirusDevProcessor antivirusDevProcessor) {
    return new DevInteractor(partnersRepository, storiesRepository, appInteractor, keyStorage, schedulersProvider, devFileManager, devProcessor, registrationInteractor, appStateRepository, antivirusDevProcessor);
  }
}
