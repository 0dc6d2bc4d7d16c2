package ru.obretec.ebs.core_logging.interactor.metrics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import ru.obretec.ebs.core.logging.api.interactor.metrics.IMetricsInteractor;

@DaggerGenerated
@QualifierMetadata
public final class MetricsBroadcastReceiver_MembersInjector implements MembersInjector<MetricsBroadcastReceiver> {
  /**
   * Assigns the receiver's field directly, so metricsInteractor must stay non-private and
   * reachable from this package.
   */
  public static void injectMetricsInteractor(MetricsBroadcastReceiver instance,
      IMetricsInteractor metricsInteractor) {
    instance.metricsInteractor = metricsInteractor;
  }
}
