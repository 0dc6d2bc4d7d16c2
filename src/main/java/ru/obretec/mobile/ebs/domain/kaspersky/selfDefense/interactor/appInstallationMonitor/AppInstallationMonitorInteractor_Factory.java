/*
 * Supplies AppInstallationMonitorInteractor objects to Dagger. Four providers are captured by the
 * constructor or by create, and get reads them in a fixed order (monitor, schedulers, antivirus
 * interactor, repository) and passes the values through newInstance to the interactor's
 * constructor.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.appInstallationMonitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor;
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository;
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.SelfDefenseAppInstallationMonitor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppInstallationMonitorInteractor_Factory implements Factory<AppInstallationMonitorInteractor> {
  private final Provider<SelfDefenseAppInstallationMonitor> monitorProvider;

  private final Provider<ISchedulersProvider> schedulersProvider;

  private final Provider<IAntivirusInteractor> interactorProvider;

  private final Provider<IAntivirusRepository> repositoryProvider;

  public AppInstallationMonitorInteractor_Factory(
      Provider<SelfDefenseAppInstallationMonitor> monitorProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusInteractor> interactorProvider,
      Provider<IAntivirusRepository> repositoryProvider) {
    this.monitorProvider = monitorProvider;
    this.schedulersProvider = schedulersProvider;
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Builds a new interactor on every call; the providers are read only here, not in the
   * constructor, so their dependencies are resolved each time an interactor is requested rather
   * than when the factory is made.
   */
  @Override
  public AppInstallationMonitorInteractor get() {
    return newInstance(monitorProvider.get(), schedulersProvider.get(), interactorProvider.get(), repositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it does no checks on the providers, so a null provider
   * only fails, with a NullPointerException, when get later calls it.
   */
  public static AppInstallationMonitorInteractor_Factory create(
      Provider<SelfDefenseAppInstallationMonitor> monitorProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusInteractor> interactorProvider,
      Provider<IAntivirusRepository> repositoryProvider) {
    return new AppInstallationMonitorInteractor_Factory(monitorProvider, schedulersProvider, interactorProvider, repositoryProvider);
  }

  /**
   * Direct route to the constructor with already-resolved values, skipping every provider.
   */
  public static AppInstallationMonitorInteractor newInstance(
      SelfDefenseAppInstallationMonitor monitor, ISchedulersProvider schedulersProvider,
      IAntivirusInteractor interactor, IAntivirusRepository repository) {
    return new AppInstallationMonitorInteractor(monitor, schedulersProvider, interactor, repository);
  }
}
