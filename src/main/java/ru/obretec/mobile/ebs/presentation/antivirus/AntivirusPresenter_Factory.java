/*
 * Supplies AntivirusPresenter objects to Dagger. Seven providers, covering navigation, error
 * handling, app state, the antivirus and splash interactors, schedulers and the antivirus
 * launcher, are captured by the constructor or by create. get reads all seven in constructor order
 * and hands the values to newInstance, which builds the presenter.
 */
package ru.obretec.mobile.ebs.presentation.antivirus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.core.api.app.IAppStateRepository;
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor;
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusLauncher;
import ru.obretec.mobile.ebs.model.interactor.splash.ISplashInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AntivirusPresenter_Factory implements Factory<AntivirusPresenter> {
  /**
   * The seven provider fields are assigned only in the constructor and read only in get; nothing
   * else in this class changes them.
   */
  private Provider<AppRouter> routerProvider;

  private Provider<IErrorHandlerV2> errorHandlerProvider;

  private Provider<IAppStateRepository> appStateRepositoryProvider;

  private Provider<IAntivirusInteractor> antivirusInteractorProvider;

  private Provider<ISplashInteractor> splashInteractorProvider;

  private Provider<ISchedulersProvider> schedulersProvider;

  private Provider<IAntivirusLauncher> launcherProvider;

  /**
   * Stores the providers without reading them, so building the factory never triggers construction
   * of any dependency.
   */
  public AntivirusPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IErrorHandlerV2> errorHandlerProvider,
      Provider<IAppStateRepository> appStateRepositoryProvider,
      Provider<IAntivirusInteractor> antivirusInteractorProvider,
      Provider<ISplashInteractor> splashInteractorProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusLauncher> launcherProvider) {
    this.routerProvider = routerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.antivirusInteractorProvider = antivirusInteractorProvider;
    this.splashInteractorProvider = splashInteractorProvider;
    this.schedulersProvider = schedulersProvider;
    this.launcherProvider = launcherProvider;
  }

  /**
   * Static counterpart of the constructor, forwarding the providers unchanged in the same order.
   */
  public static AntivirusPresenter_Factory create(Provider<AppRouter> routerProvider,
      Provider<IErrorHandlerV2> errorHandlerProvider,
      Provider<IAppStateRepository> appStateRepositoryProvider,
      Provider<IAntivirusInteractor> antivirusInteractorProvider,
      Provider<ISplashInteractor> splashInteractorProvider,
      Provider<ISchedulersProvider> schedulersProvider,
      Provider<IAntivirusLauncher> launcherProvider) {
    return new AntivirusPresenter_Factory(routerProvider, errorHandlerProvider, appStateRepositoryProvider, antivirusInteractorProvider, splashInteractorProvider, schedulersProvider, launcherProvider);
  }

  /**
   * Each call reads all seven providers afresh and constructs a new presenter; if any provider
   * throws, no presenter is created and the exception reaches the caller.
   */
  @Override
  public AntivirusPresenter get() {
    return newInstance(routerProvider.get(), errorHandlerProvider.get(), appStateRepositoryProvider.get(), antivirusInteractorProvider.get(), splashInteractorProvider.get(), schedulersProvider.get(), launcherProvider.get());
  }

  /**
   * Builds a presenter from ready values with no providers involved; the parameter types are all
   * distinct, so an argument placed in the wrong slot fails to compile rather than wiring the
   * wrong dependency.
   */
  public static AntivirusPresenter newInstance(AppRouter router, IErrorHandlerV2 errorHandler,
      IAppStateRepository appStateRepository, IAntivirusInteractor antivirusInteractor,
      ISplashInteractor splashInteractor, ISchedulersProvider schedulersProvider,
      IAntivirusLauncher launcher) {
    return new AntivirusPresenter(router, errorHandler, appStateRepository, antivirusInteractor, splashInteractor, schedulersProvider, launcher);
  }
}
