/*
 * Produces an IDevConsentRepository for Dagger from three dependencies: the consent API, the app
 * state repository and a schedulers provider. Inside get(), each is pulled from its own Provider
 * in constructor order. The three values go to DevModule.provideDevConsentRepository through the
 * static proxy, which rejects a null result. No instance is held, so each get() builds through the
 * module again.
 */
package ru.obretec.mobile.ebs.di.module.dev;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.core.api.app.IAppStateRepository;
import ru.obretec.mobile.ebs.model.api.IConsentApi;
import ru.obretec.mobile.ebs.model.repository.dev.IDevConsentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DevModule_ProvideDevConsentRepositoryFactory implements Factory<IDevConsentRepository> {
  private DevModule module;

  private Provider<IConsentApi> consentApiProvider;

  private Provider<IAppStateRepository> appStateRepositoryProvider;

  /**
   * Named schedulersProvider yet typed as a Provider of ISchedulersProvider, so get() on it yields
   * the ISchedulersProvider itself.
   */
  private Provider<ISchedulersProvider> schedulersProvider;

  public DevModule_ProvideDevConsentRepositoryFactory(DevModule module,
      Provider<IConsentApi> consentApiProvider,
      Provider<IAppStateRepository> appStateRepositoryProvider,
      Provider<ISchedulersProvider> schedulersProvider) {
    this.module = module;
    this.consentApiProvider = consentApiProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static DevModule_ProvideDevConsentRepositoryFactory create(DevModule module,
      Provider<IConsentApi> consentApiProvider,
      Provider<IAppStateRepository> appStateRepositoryProvider,
      Provider<ISchedulersProvider> schedulersProvider) {
    return new DevModule_ProvideDevConsentRepositoryFactory(module, consentApiProvider, appStateRepositoryProvider, schedulersProvider);
  }

  @Override
  public IDevConsentRepository get() {
    return proxyProvideDevConsentRepository(module, consentApiProvider.get(), appStateRepositoryProvider.get(), schedulersProvider.get());
  }

  public static IDevConsentRepository proxyProvideDevConsentRepository(DevModule instance,
      IConsentApi consentApi, IAppStateRepository appStateRepository,
      ISchedulersProvider schedulersProvider) {
    // The argument order must match provideDevConsentRepository's parameters: consent API, app
    // state repository, then schedulers.
    return Preconditions.checkNotNullFromProvides(instance.provideDevConsentRepository(consentApi, appStateRepository, schedulersProvider));
  }
}
