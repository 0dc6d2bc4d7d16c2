/*
 * Dagger factory producing an IRequestEventsRecorder: get fetches an IAnalyticsInteractor from the
 * provider and gives it, with the AppModule instance, to provideRequestEventsInteractor through
 * the static proxy. The factory holds only these two references and keeps no result between calls.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.logging.api.interactor.events.request.IRequestEventsRecorder;
import ru.obretec.ebs.core.logging.api.interactor.metrics.IAnalyticsInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideRequestEventsInteractorFactory implements Factory<IRequestEventsRecorder> {
  private final AppModule module;

  private final Provider<IAnalyticsInteractor> interactorProvider;

  public AppModule_ProvideRequestEventsInteractorFactory(AppModule module,
      Provider<IAnalyticsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IRequestEventsRecorder get() {
    // No memoization here: two get calls make two module calls, each with whatever the provider
    // returns at that moment.
    return proxyProvideRequestEventsInteractor(module, interactorProvider.get());
  }

  public static AppModule_ProvideRequestEventsInteractorFactory create(AppModule module,
      Provider<IAnalyticsInteractor> interactorProvider) {
    return new AppModule_ProvideRequestEventsInteractorFactory(module, interactorProvider);
  }

  public static IRequestEventsRecorder proxyProvideRequestEventsInteractor(AppModule instance,
      IAnalyticsInteractor interactor) {
    // checkNotNullFromProvides turns a null module result into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestEventsInteractor(interactor));
  }
}
