/*
 * Builds an IAppInteractor on request: get() takes a fresh value from each of the three providers
 * and passes them, with the module, to the static provideAppInteractor, which calls the module's
 * method and fails if the result is null. Each get() therefore creates a new AppInteractor, and
 * the AppScope recorded in @ScopeMetadata holds only if whoever owns this factory caches its
 * result.
 */
package ru.obretec.mobile.ebs.di.module.app;

import ru.obretec.ebs.core.api.app.IAppStateRepository;
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor;
import ru.obretec.ebs.core.api.app.repository.IAppRepository;
import ru.obretec.ebs.core.api.dev.IBuildConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("ru.obretec.mobile.ebs.di.scope.app.AppScope")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAppInteractorFactory implements Factory<IAppInteractor> {
  private final AppModule module;

  private final Provider<IAppRepository> appRepositoryProvider;

  private final Provider<IAppStateRepository> appStateRepositoryProvider;

  private final Provider<IBuildConfigProvider> buildConfigProviderProvider;

  /**
   * Keeps the providers rather than their values, so nothing is resolved until get() runs.
   */
  public AppModule_ProvideAppInteractorFactory(AppModule module, Provider<IAppRepository> appRepositoryProvider, Provider<IAppStateRepository> appStateRepositoryProvider, Provider<IBuildConfigProvider> buildConfigProviderProvider) {
    this.module = module;
    this.appRepositoryProvider = appRepositoryProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.buildConfigProviderProvider = buildConfigProviderProvider;
  }

  @Override
  public IAppInteractor get() {
    return provideAppInteractor(module, appRepositoryProvider.get(), appStateRepositoryProvider.get(), buildConfigProviderProvider.get());
  }

  public static AppModule_ProvideAppInteractorFactory create(AppModule module, Provider<IAppRepository> appRepositoryProvider, Provider<IAppStateRepository> appStateRepositoryProvider, Provider<IBuildConfigProvider> buildConfigProviderProvider) {
    return new AppModule_ProvideAppInteractorFactory(module, appRepositoryProvider, appStateRepositoryProvider, buildConfigProviderProvider);
  }

  /**
   * Static, so a caller that already holds the values can build the interactor without a factory
   * instance; a null result throws instead of entering the graph.
   */
  public static IAppInteractor provideAppInteractor(AppModule instance, IAppRepository appRepository, IAppStateRepository appStateRepository, IBuildConfigProvider buildConfigProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppInteractor(appRepository, appStateRepository, buildConfigProvider));
  }
}
