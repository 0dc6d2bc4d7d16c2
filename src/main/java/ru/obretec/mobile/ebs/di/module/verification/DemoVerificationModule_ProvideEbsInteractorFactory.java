/*
 * Supplies IEbsInteractor from DemoVerificationModule.provideDemoEbsInteractor, fed by a
 * repository, an app interactor, a params interactor and a schedulers provider. The constructor or
 * create only stores the module and four providers, and nothing is resolved until get(). get()
 * then pulls one instance from each provider and passes them to the static provide method. That
 * method calls the module and turns a null return into a NullPointerException through
 * checkNotNullFromProvides.
 */
package ru.obretec.mobile.ebs.di.module.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor;
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor;
import ru.obretec.ebs.verification.ebs.api.interactor.IEbsInteractor;
import ru.obretec.ebs.verification.ebs.api.repository.IEbsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DemoVerificationModule_ProvideEbsInteractorFactory implements Factory<IEbsInteractor> {
  private final DemoVerificationModule module;

  private final Provider<IEbsRepository> repositoryProvider;

  private final Provider<IAppInteractor> appInteractorProvider;

  private final Provider<IParamsInteractor> paramsInteractorProvider;

  private final Provider<ISchedulersProvider> schedulersProvider;

  public DemoVerificationModule_ProvideEbsInteractorFactory(DemoVerificationModule module,
      Provider<IEbsRepository> repositoryProvider,
      Provider<IAppInteractor> appInteractorProvider,
      Provider<IParamsInteractor> paramsInteractorProvider,
      Provider<ISchedulersProvider> schedulersProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.appInteractorProvider = appInteractorProvider;
    this.paramsInteractorProvider = paramsInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public IEbsInteractor get() {
    // Arguments are evaluated left to right, so the repository is resolved first and the
    // schedulers provider last. An exception from any provider stops the call before the module
    // method runs.
    return provideEbsInteractor(module, repositoryProvider.get(), appInteractorProvider.get(), paramsInteractorProvider.get(), schedulersProvider.get());
  }

  /**
   * Static alternative to the constructor with the same arguments; the providers are stored
   * unresolved.
   */
  public static DemoVerificationModule_ProvideEbsInteractorFactory create(
      DemoVerificationModule module, Provider<IEbsRepository> repositoryProvider,
      Provider<IAppInteractor> appInteractorProvider,
      Provider<IParamsInteractor> paramsInteractorProvider,
      Provider<ISchedulersProvider> schedulersProvider) {
    return new DemoVerificationModule_ProvideEbsInteractorFactory(module, repositoryProvider, appInteractorProvider, paramsInteractorProvider, schedulersProvider);
  }

  /**
   * Callable directly with ready instances, skipping the providers, when the caller already holds
   * every dependency.
   */
  public static IEbsInteractor provideEbsInteractor(DemoVerificationModule module,
      IEbsRepository repository, IAppInteractor appInteractor,
      IParamsInteractor paramsInteractor, ISchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideDemoEbsInteractor(repository, appInteractor, paramsInteractor, schedulersProvider));
  }
}
