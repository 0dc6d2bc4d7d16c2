/*
 * Produces an ISavingMetricsInteractor by passing the IMetricsDBInteractor and an
 * IAppStateRepository to MetricsModule.provideSavingMetricsInteractor. This is where the metrics
 * chain meets app state. Its output type is what both the screen recorder factory and the security
 * event recorder factory request, so those recorders depend in turn on the repository, DAO, Gson
 * and schedulers resolved further down.
 */
package ru.obretec.mobile.ebs.di.module.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.api.app.IAppStateRepository;
import ru.obretec.ebs.core.logging.api.domain.interactor.IMetricsDBInteractor;
import ru.obretec.ebs.core.logging.api.domain.interactor.ISavingMetricsInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MetricsModule_ProvideSavingMetricsInteractorFactory implements Factory<ISavingMetricsInteractor> {
  private final MetricsModule module;

  /**
   * Supplies the interactor from the chain below; calling get on it may also build the repository
   * and its DAO when the providers behind it do not share instances.
   */
  private final Provider<IMetricsDBInteractor> interactorProvider;

  private final Provider<IAppStateRepository> repositoryProvider;

  public MetricsModule_ProvideSavingMetricsInteractorFactory(MetricsModule module,
      Provider<IMetricsDBInteractor> interactorProvider,
      Provider<IAppStateRepository> repositoryProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ISavingMetricsInteractor get() {
    // The interactor is resolved before the app state repository, and both are resolved again on
    // each call.
    return provideSavingMetricsInteractor(module, interactorProvider.get(), repositoryProvider.get());
  }

  public static MetricsModule_ProvideSavingMetricsInteractorFactory create(MetricsModule module,
      Provider<IMetricsDBInteractor> interactorProvider,
      Provider<IAppStateRepository> repositoryProvider) {
    return new MetricsModule_ProvideSavingMetricsInteractorFactory(module, interactorProvider, repositoryProvider);
  }

  public static ISavingMetricsInteractor provideSavingMetricsInteractor(MetricsModule instance,
      IMetricsDBInteractor interactor, IAppStateRepository repository) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSavingMetricsInteractor(interactor, repository));
  }
}
