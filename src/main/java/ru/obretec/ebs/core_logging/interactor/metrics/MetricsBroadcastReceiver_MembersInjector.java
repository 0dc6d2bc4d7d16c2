/*
 * Writes an IMetricsInteractor into a MetricsBroadcastReceiver's metricsInteractor field for
 * Dagger member injection. injectMembers takes a value from the stored provider on each call and
 * hands it to the static injectMetricsInteractor, which assigns the field directly.
 */
package ru.obretec.ebs.core_logging.interactor.metrics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

import ru.obretec.ebs.core.logging.api.interactor.metrics.IMetricsInteractor;

@DaggerGenerated
@QualifierMetadata
public final class MetricsBroadcastReceiver_MembersInjector implements MembersInjector<MetricsBroadcastReceiver> {
  private final Provider<IMetricsInteractor> metricsInteractorProvider;

  public MetricsBroadcastReceiver_MembersInjector(
      Provider<IMetricsInteractor> metricsInteractorProvider) {
    this.metricsInteractorProvider = metricsInteractorProvider;
  }

  public static MembersInjector<MetricsBroadcastReceiver> create(
      Provider<IMetricsInteractor> metricsInteractorProvider) {
    return new MetricsBroadcastReceiver_MembersInjector(metricsInteractorProvider);
  }

  @Override
  public void injectMembers(MetricsBroadcastReceiver instance) {
    injectMetricsInteractor(instance, metricsInteractorProvider.get());
  }

  public static void injectMetricsInteractor(MetricsBroadcastReceiver instance,
      IMetricsInteractor metricsInteractor) {
    // Plain field assignment, so the receiver's field must be visible within this package and
    // non-final; no null check is made here.
    instance.metricsInteractor = metricsInteractor;
  }
}
