/*
 * Assembles an IMetricsDBRepository from a MetricsDao, a Gson and an ISchedulersProvider, each
 * pulled from its own provider only when get is called, then hands construction to
 * MetricsModule.provideMetricsDBRepository. Its output is the input the MetricsDBInteractor
 * factory expects, which makes this the first link of the metrics chain in this package.
 */
package ru.obretec.mobile.ebs.di.module.core;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.core.logging.api.database.dao.MetricsDao;
import ru.obretec.ebs.core.logging.api.repository.metrics.IMetricsDBRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MetricsModule_ProvideMetricsDBRepositoryFactory implements Factory<IMetricsDBRepository> {
  private final MetricsModule module;

  private final Provider<MetricsDao> daoProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The interactor factory requests the same ISchedulersProvider type; whether both get one shared
   * instance depends on how the supplied providers are scoped.
   */
  private final Provider<ISchedulersProvider> schedulersProvider;

  public MetricsModule_ProvideMetricsDBRepositoryFactory(MetricsModule module,
      Provider<MetricsDao> daoProvider, Provider<Gson> gsonProvider,
      Provider<ISchedulersProvider> schedulersProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.gsonProvider = gsonProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public IMetricsDBRepository get() {
    // The three providers are queried in argument order, dao first, then gson, then schedulers, on
    // every call.
    return provideMetricsDBRepository(module, daoProvider.get(), gsonProvider.get(), schedulersProvider.get());
  }

  public static MetricsModule_ProvideMetricsDBRepositoryFactory create(MetricsModule module,
      Provider<MetricsDao> daoProvider, Provider<Gson> gsonProvider,
      Provider<ISchedulersProvider> schedulersProvider) {
    return new MetricsModule_ProvideMetricsDBRepositoryFactory(module, daoProvider, gsonProvider, schedulersProvider);
  }

  public static IMetricsDBRepository provideMetricsDBRepository(MetricsModule instance,
      MetricsDao dao, Gson gson, ISchedulersProvider schedulersProvider) {
    // Rejects a null repository with NullPointerException so the interactor factory never receives
    // one.
    return Preconditions.checkNotNullFromProvides(instance.provideMetricsDBRepository(dao, gson, schedulersProvider));
  }
}
