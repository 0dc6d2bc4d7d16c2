/*
 * Dagger factory for IEsiaWebViewEventsRecorder: the recorder comes from
 * AppModule.provideEsiaWebViewEventsInteractor, fed an IAnalyticsInteractor taken from the stored
 * provider. create and the constructor only store the module and provider; the work happens on
 * each get, which routes through the static proxy method.
 */
package ru.obretec.mobile.ebs.di.module.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.core.logging.api.interactor.events.esia.IEsiaWebViewEventsRecorder;
import ru.obretec.ebs.core.logging.api.interactor.metrics.IAnalyticsInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideEsiaWebViewEventsInteractorFactory implements Factory<IEsiaWebViewEventsRecorder> {
  private final AppModule module;

  private final Provider<IAnalyticsInteractor> interactorProvider;

  public AppModule_ProvideEsiaWebViewEventsInteractorFactory(AppModule module,
      Provider<IAnalyticsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IEsiaWebViewEventsRecorder get() {
    // The provider is queried on every get, before the module is called, so the analytics
    // interactor must be obtainable each time a recorder is requested.
    return proxyProvideEsiaWebViewEventsInteractor(module, interactorProvider.get());
  }

  public static AppModule_ProvideEsiaWebViewEventsInteractorFactory create(AppModule module,
      Provider<IAnalyticsInteractor> interactorProvider) {
    return new AppModule_ProvideEsiaWebViewEventsInteractorFactory(module, interactorProvider);
  }

  public static IEsiaWebViewEventsRecorder proxyProvideEsiaWebViewEventsInteractor(
      AppModule instance, IAnalyticsInteractor interactor) {
    // A null from the module method fails here with a NullPointerException rather than reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideEsiaWebViewEventsInteractor(interactor));
  }
}
