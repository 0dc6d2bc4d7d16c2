/*
 * Supplies SimWatchInteractor instances to Dagger from seven providers: an Android Context, the
 * antivirus SDK, a permission manager, a schedulers provider, the app repository, the antivirus
 * interactor and the antivirus repository. The providers are fixed at construction and read only
 * inside get(), so nothing is resolved until an interactor is requested. Each get() resolves all
 * seven and forwards them in the same order to newInstance, which calls the interactor's
 * constructor. The static create mirrors the constructor for wiring code.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.deviceReputation.interactor.simWatch;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.core.api.app.repository.IAppRepository;
import ru.obretec.ebs.security.permission.IPermissionManager;
import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK;
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor;
import ru.obretec.mobile.ebs.domain.kaspersky.repository.IAntivirusRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SimWatchInteractor_Factory implements Factory<SimWatchInteractor> {
  /**
   * Held only as a provider, so the Context and the other dependencies are fetched from their
   * bindings on every get() rather than captured once when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AntivirusSDK> sdkProvider;

  private final Provider<IPermissionManager> permissionManagerProvider;

  private final Provider<ISchedulersProvider> schedulersProvider;

  private final Provider<IAppRepository> appRepositoryProvider;

  private final Provider<IAntivirusInteractor> antivirusInteractorProvider;

  private final Provider<IAntivirusRepository> antivirusRepositoryProvider;

  public SimWatchInteractor_Factory(Provider<Context> contextProvider,
      Provider<AntivirusSDK> sdkProvider, Provider<IPermissionManager> permissionManagerProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAppRepository> appRepositoryProvider,
      Provider<IAntivirusInteractor> antivirusInteractorProvider,
      Provider<IAntivirusRepository> antivirusRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.sdkProvider = sdkProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.schedulersProvider = schedulersProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.antivirusInteractorProvider = antivirusInteractorProvider;
    this.antivirusRepositoryProvider = antivirusRepositoryProvider;
  }

  @Override
  public SimWatchInteractor get() {
    // Resolves all seven providers left to right on each call. An exception from any binding
    // surfaces here before the constructor runs, so no partly built interactor is returned.
    return newInstance(contextProvider.get(), sdkProvider.get(), permissionManagerProvider.get(), schedulersProvider.get(), appRepositoryProvider.get(), antivirusInteractorProvider.get(), antivirusRepositoryProvider.get());
  }

  public static SimWatchInteractor_Factory create(Provider<Context> contextProvider,
      Provider<AntivirusSDK> sdkProvider, Provider<IPermissionManager> permissionManagerProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAppRepository> appRepositoryProvider,
      Provider<IAntivirusInteractor> antivirusInteractorProvider,
      Provider<IAntivirusRepository> antivirusRepositoryProvider) {
    return new SimWatchInteractor_Factory(contextProvider, sdkProvider, permissionManagerProvider, schedulersProvider, appRepositoryProvider, antivirusInteractorProvider, antivirusRepositoryProvider);
  }

  /**
   * Takes already-resolved dependencies, for callers that build the interactor directly without
   * going through providers.
   */
  public static SimWatchInteractor newInstance(Context context, AntivirusSDK sdk,
      IPermissionManager permissionManager, ISchedulersProvider schedulersProvider,
      IAppRepository appRepository, IAntivirusInteractor antivirusInteractor,
      IAntivirusRepository antivirusRepository) {
    return new SimWatchInteractor(context, sdk, permissionManager, schedulersProvider, appRepository, antivirusInteractor, antivirusRepository);
  }
}
