/*
 * Supplies OnAccessMonitorInteractor objects to Dagger: four providers are stored, and get reads
 * the SDK, schedulers, antivirus interactor and repository in that order and passes them through
 * newInstance to the constructor.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.onAccessMonitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK;
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor;
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnAccessMonitorInteractor_Factory implements Factory<OnAccessMonitorInteractor> {
  /**
   * The SDK itself, not a repository or interactor wrapping it, is the first dependency of this
   * interactor.
   */
  private final Provider<AntivirusSDK> sdkProvider;

  private final Provider<ISchedulersProvider> schedulersProvider;

  private final Provider<IAntivirusInteractor> interactorProvider;

  private final Provider<IAntivirusRepository> repositoryProvider;

  public OnAccessMonitorInteractor_Factory(Provider<AntivirusSDK> sdkProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusInteractor> interactorProvider,
      Provider<IAntivirusRepository> repositoryProvider) {
    this.sdkProvider = sdkProvider;
    this.schedulersProvider = schedulersProvider;
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Resolves all four providers on each call and returns a newly constructed interactor, so
   * callers that want one shared instance must keep the result themselves.
   */
  @Override
  public OnAccessMonitorInteractor get() {
    return newInstance(sdkProvider.get(), schedulersProvider.get(), interactorProvider.get(), repositoryProvider.get());
  }

  public static OnAccessMonitorInteractor_Factory create(Provider<AntivirusSDK> sdkProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusInteractor> interactorProvider,
      Provider<IAntivirusRepository> repositoryProvider) {
    return new OnAccessMonitorInteractor_Factory(sdkProvider, schedulersProvider, interactorProvider, repositoryProvider);
  }

  /**
   * Used by get, and usable alone when the four dependencies are already at hand; it adds no
   * checks of its own.
   */
  public static OnAccessMonitorInteractor newInstance(AntivirusSDK sdk,
      ISchedulersProvider schedulersProvider, IAntivirusInteractor interactor,
      IAntivirusRepository repository) {
    return new OnAccessMonitorInteractor(sdk, schedulersProvider, interactor, repository);
  }
}
