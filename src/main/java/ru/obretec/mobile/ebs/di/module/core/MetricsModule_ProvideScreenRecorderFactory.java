/*
 * Exposes an IScreenRecorder that MetricsModule.provideScreenRecorder builds from an
 * ISavingMetricsInteractor, which is resolved from its provider each time get runs. The static
 * create and provideScreenRecorder methods let the graph either build this factory or call the
 * module directly with an interactor already in hand.
 */
package ru.obretec.mobile.ebs.di.module.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.logging.api.domain.interactor.ISavingMetricsInteractor;
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MetricsModule_ProvideScreenRecorderFactory implements Factory<IScreenRecorder> {
  private MetricsModule module;

  private Provider<ISavingMetricsInteractor> interactorProvider;

  public MetricsModule_ProvideScreenRecorderFactory(MetricsModule module,
      Provider<ISavingMetricsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  public static MetricsModule_ProvideScreenRecorderFactory create(MetricsModule module,
      Provider<ISavingMetricsInteractor> interactorProvider) {
    return new MetricsModule_ProvideScreenRecorderFactory(module, interactorProvider);
  }

  @Override
  public IScreenRecorder get() {
    // The interactor is resolved per call, so two get calls can receive recorders backed by
    // different interactors unless the provider returns a shared one.
    return provideScreenRecorder(module, interactorProvider.get());
  }

  public static IScreenRecorder provideScreenRecorder(MetricsModule instance,
      ISavingMetricsInteractor interactor) {
    // A null recorder from the module fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenRecorder(interactor));
  }
}
