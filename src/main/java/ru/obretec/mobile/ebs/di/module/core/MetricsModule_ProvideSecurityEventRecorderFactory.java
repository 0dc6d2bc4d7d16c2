/*
 * Exposes an ISecurityEventRecorder that MetricsModule.provideSecurityEventRecorder builds from an
 * ISavingMetricsInteractor. It has the same shape as the screen recorder factory, and both depend
 * on the same saving-metrics interactor type. Whether security and screen events reach one shared
 * interactor instance depends on the provider passed to create.
 */
package ru.obretec.mobile.ebs.di.module.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.logging.api.domain.interactor.ISavingMetricsInteractor;
import ru.obretec.ebs.core.logging.api.domain.recorder.ISecurityEventRecorder;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MetricsModule_ProvideSecurityEventRecorderFactory implements Factory<ISecurityEventRecorder> {
  private final MetricsModule module;

  private final Provider<ISavingMetricsInteractor> interactorProvider;

  public MetricsModule_ProvideSecurityEventRecorderFactory(MetricsModule module,
      Provider<ISavingMetricsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ISecurityEventRecorder get() {
    // A new interactor is requested from the provider on every get, before the module method is
    // invoked.
    return provideSecurityEventRecorder(module, interactorProvider.get());
  }

  public static MetricsModule_ProvideSecurityEventRecorderFactory create(MetricsModule module,
      Provider<ISavingMetricsInteractor> interactorProvider) {
    return new MetricsModule_ProvideSecurityEventRecorderFactory(module, interactorProvider);
  }

  public static ISecurityEventRecorder provideSecurityEventRecorder(MetricsModule instance,
      ISavingMetricsInteractor interactor) {
    // The interactor passed here must already be resolved; a null recorder from the module fails
    // with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityEventRecorder(interactor));
  }
}
