/*
 * Supplies AntivirusInteractor instances to Dagger from five dependencies: the antivirus SDK, a
 * schedulers provider, the antivirus repository, an app interactor and an app-state repository.
 * The constructor stores the providers and only get() resolves them, passing the values to
 * newInstance and from there to the interactor's constructor. No instance is cached here, so each
 * get() returns a new AntivirusInteractor built from whatever the providers return at that moment.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.core.api.app.IAppStateRepository;
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor;
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK;
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AntivirusInteractor_Factory implements Factory<AntivirusInteractor> {
  private final Provider<AntivirusSDK> sdkProvider;

  private final Provider<ISchedulersProvider> schedulersProvider;

  private final Provider<IAntivirusRepository> repositoryProvider;

  /**
   * Supplies an IAppInteractor, not the antivirus interactor this factory builds, even though the
   * field name alone does not say which.
   */
  private final Provider<IAppInteractor> interactorProvider;

  private final Provider<IAppStateRepository> appStateRepositoryProvider;

  public AntivirusInteractor_Factory(Provider<AntivirusSDK> sdkProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusRepository> repositoryProvider,
      Provider<IAppInteractor> interactorProvider,
      Provider<IAppStateRepository> appStateRepositoryProvider) {
    this.sdkProvider = sdkProvider;
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
  }

  @Override
  public AntivirusInteractor get() {
    // Resolves the five providers left to right in constructor order, and a failure in any of them
    // leaves no interactor created.
    return newInstance(sdkProvider.get(), schedulersProvider.get(), repositoryProvider.get(), interactorProvider.get(), appStateRepositoryProvider.get());
  }

  public static AntivirusInteractor_Factory create(Provider<AntivirusSDK> sdkProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusRepository> repositoryProvider,
      Provider<IAppInteractor> interactorProvider,
      Provider<IAppStateRepository> appStateRepositoryProvider) {
    return new AntivirusInteractor_Factory(sdkProvider, schedulersProvider, repositoryProvider, interactorProvider, appStateRepositoryProvider);
  }

  public static AntivirusInteractor newInstance(AntivirusSDK sdk,
      ISchedulersProvider schedulersProvider, IAntivirusRepository repository,
      IAppInteractor interactor, IAppStateRepository appStateRepository) {
    return new AntivirusInteractor(sdk, schedulersProvider, repository, interactor, appStateRepository);
  }
}
