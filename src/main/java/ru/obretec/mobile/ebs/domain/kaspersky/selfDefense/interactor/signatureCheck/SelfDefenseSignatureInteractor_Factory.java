/*
 * Builds SelfDefenseSignatureInteractor instances from four dependencies: the self-defense
 * protection, the signature certificate provider, the schedulers provider and the antivirus
 * repository. The factory stores one Provider per dependency, and get() resolves all four and
 * passes them to the constructor through newInstance. No instance is kept, so each get() yields a
 * new interactor.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.interactor.signatureCheck;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository;
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.SelfDefenseProtection;
import ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.provider.ISelfDefenseSignatureCertProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SelfDefenseSignatureInteractor_Factory implements Factory<SelfDefenseSignatureInteractor> {
  /**
   * The four providers are held as given; none of them is called until get() runs.
   */
  private final Provider<SelfDefenseProtection> protectionProvider;

  private final Provider<ISelfDefenseSignatureCertProvider> certProvider;

  private final Provider<ISchedulersProvider> schedulersProvider;

  private final Provider<IAntivirusRepository> repositoryProvider;

  public SelfDefenseSignatureInteractor_Factory(
      Provider<SelfDefenseProtection> protectionProvider,
      Provider<ISelfDefenseSignatureCertProvider> certProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusRepository> repositoryProvider) {
    this.protectionProvider = protectionProvider;
    this.certProvider = certProvider;
    this.schedulersProvider = schedulersProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SelfDefenseSignatureInteractor_Factory create(
      Provider<SelfDefenseProtection> protectionProvider,
      Provider<ISelfDefenseSignatureCertProvider> certProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusRepository> repositoryProvider) {
    return new SelfDefenseSignatureInteractor_Factory(protectionProvider, certProvider, schedulersProvider, repositoryProvider);
  }

  public static SelfDefenseSignatureInteractor newInstance(
      SelfDefenseProtection protection, ISelfDefenseSignatureCertProvider certProvider,
      ISchedulersProvider schedulersProvider, IAntivirusRepository repository) {
    // Argument order must match the interactor constructor; the certProvider parameter shares its
    // name with the field but here carries a resolved ISelfDefenseSignatureCertProvider value.
    return new SelfDefenseSignatureInteractor(protection, certProvider, schedulersProvider, repository);
  }

  @Override
  public SelfDefenseSignatureInteractor get() {
    // Providers are resolved left to right, protection first and repository last, so any side
    // effects of creating them happen in that order.
    return newInstance(protectionProvider.get(), certProvider.get(), schedulersProvider.get(), repositoryProvider.get());
  }
}
