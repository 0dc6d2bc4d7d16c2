/*
 * Obtains a MetricsDao from an AppDatabase through DatabaseModule.provideMetricsDao. get() first
 * resolves the database provider, then passes the database and the module to the static
 * provideMetricsDao, which null-checks the DAO the module returns. Resolving a DAO therefore
 * requires an AppDatabase to be resolvable first.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.logging.api.database.dao.MetricsDao;
import ru.obretec.mobile.ebs.data.database.AppDatabase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DatabaseModule_ProvideMetricsDaoFactory implements Factory<MetricsDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideMetricsDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MetricsDao get() {
    // If databaseProvider.get() throws, the module method is never reached and no DAO is produced.
    return provideMetricsDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideMetricsDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideMetricsDaoFactory(module, databaseProvider);
  }

  public static MetricsDao provideMetricsDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideMetricsDao(database));
  }
}
