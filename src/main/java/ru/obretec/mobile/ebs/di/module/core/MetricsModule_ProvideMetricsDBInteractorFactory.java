/*
 * Builds an IMetricsDBInteractor by resolving an IMetricsDBRepository and an ISchedulersProvider
 * when get runs and passing both to MetricsModule.provideMetricsDBInteractor. It sits in the
 * middle of the metrics chain in this package: it takes the type the MetricsDBRepository factory
 * yields and produces the type the SavingMetrics factory asks for. No result is kept, so every get
 * means a fresh module call.
 */
package ru.obretec.mobile.ebs.di.module.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.core.logging.api.domain.interactor.IMetricsDBInteractor;
import ru.obretec.ebs.core.logging.api.repository.metrics.IMetricsDBRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MetricsModule_ProvideMetricsDBInteractorFactory implements Factory<IMetricsDBInteractor> {
  private final MetricsModule module;

  private final Provider<IMetricsDBRepository> repositoryProvider;

  private final Provider<ISchedulersProvider> schedulersProvider;

  public MetricsModule_ProvideMetricsDBInteractorFactory(MetricsModule module,
      Provider<IMetricsDBRepository> repositoryProvider,
      Provider<ISchedulersProvider> schedulersProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public IMetricsDBInteractor get() {
    // Arguments are evaluated left to right, so the repository is resolved first, and a failure
    // while building it surfaces before schedulers are requested.
    return provideMetricsDBInteractor(module, repositoryProvider.get(), schedulersProvider.get());
  }

  public static MetricsModule_ProvideMetricsDBInteractorFactory create(MetricsModule module,
      Provider<IMetricsDBRepository> repositoryProvider,
      Provider<ISchedulersProvider> schedulersProvider) {
    return new MetricsModule_ProvideMetricsDBInteractorFactory(module, repositoryProvider, schedulersProvider);
  }

  public static IMetricsDBInteractor provideMetricsDBInteractor(MetricsModule instance,
      IMetricsDBRepository repository, ISchedulersProvider schedulersProvider) {
    // A null interactor from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMetricsDBInteractor(repository, schedulersProvider));
  }
}
