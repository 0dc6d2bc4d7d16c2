/*
 * Supplies RootDetectorInteractor instances to Dagger. The constructor stores three providers, and
 * each get() pulls a root detector, a schedulers provider and an antivirus repository from them.
 * It then passes them through newInstance to the interactor's constructor. The static create and
 * newInstance let other wiring code build the factory or the interactor without calling
 * constructors directly.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.rootDetector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.DeviceReputationRootDetector;
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RootDetectorInteractor_Factory implements Factory<RootDetectorInteractor> {
  private final Provider<DeviceReputationRootDetector> detectorProvider;

  private final Provider<ISchedulersProvider> schedulersProvider;

  private final Provider<IAntivirusRepository> repositoryProvider;

  public RootDetectorInteractor_Factory(Provider<DeviceReputationRootDetector> detectorProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusRepository> repositoryProvider) {
    this.detectorProvider = detectorProvider;
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RootDetectorInteractor get() {
    // Queries the providers in constructor-parameter order, detector first, and each call yields a
    // separate interactor because newInstance always uses new.
    return newInstance(detectorProvider.get(), schedulersProvider.get(), repositoryProvider.get());
  }

  public static RootDetectorInteractor_Factory create(
      Provider<DeviceReputationRootDetector> detectorProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusRepository> repositoryProvider) {
    return new RootDetectorInteractor_Factory(detectorProvider, schedulersProvider, repositoryProvider);
  }

  /**
   * Serves callers that already hold the three resolved dependencies and need no providers.
   */
  public static RootDetectorInteractor newInstance(DeviceReputationRootDetector detector,
      ISchedulersProvider schedulersProvider, IAntivirusRepository repository) {
    return new RootDetectorInteractor(detector, schedulersProvider, repository);
  }
}
