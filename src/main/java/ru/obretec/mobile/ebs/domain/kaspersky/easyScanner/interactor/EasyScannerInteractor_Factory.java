/*
 * Supplies EasyScannerInteractor instances to Dagger by combining the scanner antivirus, a
 * schedulers provider and the antivirus repository. The constructor captures the providers, and
 * only get() reads them, forwarding their values to newInstance. The static create and newInstance
 * are shortcuts for building the factory or the interactor directly.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.easyScanner.interactor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.mobile.ebs.domain.kaspersky.easyScanner.EasyScannerAntivirus;
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EasyScannerInteractor_Factory implements Factory<EasyScannerInteractor> {
  private final Provider<EasyScannerAntivirus> antivirusProvider;

  private final Provider<ISchedulersProvider> schedulersProvider;

  private final Provider<IAntivirusRepository> repositoryProvider;

  public EasyScannerInteractor_Factory(Provider<EasyScannerAntivirus> antivirusProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusRepository> repositoryProvider) {
    this.antivirusProvider = antivirusProvider;
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EasyScannerInteractor get() {
    // Builds a new interactor on every call; whether the three dependencies are shared between
    // calls depends only on how their providers are bound.
    return newInstance(antivirusProvider.get(), schedulersProvider.get(), repositoryProvider.get());
  }

  public static EasyScannerInteractor_Factory create(
      Provider<EasyScannerAntivirus> antivirusProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusRepository> repositoryProvider) {
    return new EasyScannerInteractor_Factory(antivirusProvider, schedulersProvider, repositoryProvider);
  }

  /**
   * Takes antivirus, schedulers and repository in that order, the same as the constructor it
   * calls.
   */
  public static EasyScannerInteractor newInstance(EasyScannerAntivirus antivirus,
      ISchedulersProvider schedulersProvider, IAntivirusRepository repository) {
    return new EasyScannerInteractor(antivirus, schedulersProvider, repository);
  }
}
