/*
 * Dagger factory that yields an ICoreEventsRecorder made by AppModule.provideCoreEventsInteractor
 * from an IAnalyticsInteractor. get takes an interactor from the stored provider and passes it
 * with the module to the static proxy, which can also be called without a factory instance.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.logging.api.interactor.events.core.ICoreEventsRecorder;
import ru.obretec.ebs.core.logging.api.interactor.metrics.IAnalyticsInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideCoreEventsInteractorFactory implements Factory<ICoreEventsRecorder> {
  private final AppModule module;

  private final Provider<IAnalyticsInteractor> interactorProvider;

  public AppModule_ProvideCoreEventsInteractorFactory(AppModule module,
      Provider<IAnalyticsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ICoreEventsRecorder get() {
    // Calls the module anew on each get, with no caching here, so whether callers share one
    // recorder depends on what the module method returns.
    return proxyProvideCoreEventsInteractor(module, interactorProvider.get());
  }

  public static AppModule_ProvideCoreEventsInteractorFactory create(AppModule module,
      Provider<IAnalyticsInteractor> interactorProvider) {
    return new AppModule_ProvideCoreEventsInteractorFactory(module, interactorProvider);
  }

  public static ICoreEventsRecorder proxyProvideCoreEventsInteractor(AppModule instance,
      IAnalyticsInteractor interactor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideCoreEventsInteractor(interactor));
  }
}
