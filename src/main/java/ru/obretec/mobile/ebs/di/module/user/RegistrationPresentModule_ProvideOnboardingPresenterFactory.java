/*
 * Supplies OnboardingPresenter instances to Dagger by calling the module's
 * provideOnboardingPresenter with eight dependencies taken from Providers. The constructor, or the
 * equivalent static create, stores the module and the providers. get resolves every provider at
 * call time and forwards the values in the module method's parameter order. The static proxy
 * method makes the same module call with values the caller already holds. Both paths reject a null
 * result from the module method before returning it.
 */
package ru.obretec.mobile.ebs.di.module.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.ext.rx.ISchedulersProvider;
import ru.obretec.ebs.common.network.INetworkManager;
import ru.obretec.ebs.core.api.app.IAppStateRepository;
import ru.obretec.ebs.core.logging.api.domain.categoryProvider.IInitializationCategoryProvider;
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder;
import ru.obretec.ebs.core.logging.api.interactor.events.auth.IAuthEventsRecorder;
import ru.obretec.mobile.ebs.model.repository.onboarding.IOnboardingRepository;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.onboarding.OnboardingPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegistrationPresentModule_ProvideOnboardingPresenterFactory implements Factory<OnboardingPresenter> {
  /**
   * The module whose provideOnboardingPresenter builds the presenter; it is held so get can call
   * it again on every request.
   */
  private RegistrationPresentModule module;

  /**
   * Providers are kept instead of their values, so each dependency is resolved only when get runs
   * and not when the factory is built.
   */
  private Provider<IAppStateRepository> appStateRepositoryProvider;

  private Provider<AppRouter> routerProvider;

  private Provider<IOnboardingRepository> onboardingRepositoryProvider;

  private Provider<ISchedulersProvider> schedulersProviderProvider;

  private Provider<INetworkManager> networkManagerProvider;

  private Provider<IAuthEventsRecorder> authEventsRecorderProvider;

  private Provider<IScreenRecorder> screenRecorderProvider;

  private Provider<IInitializationCategoryProvider> initializationCategoryProviderProvider;

  /**
   * Stores each argument as given, with no null checks; a null provider fails only later, when get
   * dereferences it.
   */
  public RegistrationPresentModule_ProvideOnboardingPresenterFactory(
      RegistrationPresentModule module, Provider<IAppStateRepository> appStateRepositoryProvider,
      Provider<AppRouter> routerProvider,
      Provider<IOnboardingRepository> onboardingRepositoryProvider,
      Provider<ISchedulersProvider> schedulersProviderProvider,
      Provider<INetworkManager> networkManagerProvider,
      Provider<IAuthEventsRecorder> authEventsRecorderProvider,
      Provider<IScreenRecorder> screenRecorderProvider,
      Provider<IInitializationCategoryProvider> initializationCategoryProviderProvider) {
    this.module = module;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.routerProvider = routerProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.authEventsRecorderProvider = authEventsRecorderProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.initializationCategoryProviderProvider = initializationCategoryProviderProvider;
  }

  /**
   * Static entry point with the same effect as the constructor, so callers can obtain the factory
   * without using new.
   */
  public static RegistrationPresentModule_ProvideOnboardingPresenterFactory create(
      RegistrationPresentModule module, Provider<IAppStateRepository> appStateRepositoryProvider,
      Provider<AppRouter> routerProvider,
      Provider<IOnboardingRepository> onboardingRepositoryProvider,
      Provider<ISchedulersProvider> schedulersProviderProvider,
      Provider<INetworkManager> networkManagerProvider,
      Provider<IAuthEventsRecorder> authEventsRecorderProvider,
      Provider<IScreenRecorder> screenRecorderProvider,
      Provider<IInitializationCategoryProvider> initializationCategoryProviderProvider) {
    return new RegistrationPresentModule_ProvideOnboardingPresenterFactory(module, appStateRepositoryProvider, routerProvider, onboardingRepositoryProvider, schedulersProviderProvider, networkManagerProvider, authEventsRecorderProvider, screenRecorderProvider, initializationCategoryProviderProvider);
  }

  /** Proxies {@link RegistrationPresentModule#provideOnboardingPresenter(IAppStateRepository,AppRouter,IOnboardingRepository,ISchedulersProvider,INetworkManager,IAuthEventsRecorder,IScreenRecorder,IInitializationCategoryProvider)}. */
  public static OnboardingPresenter proxyProvideOnboardingPresenter(
      RegistrationPresentModule instance, IAppStateRepository appStateRepository, AppRouter router,
      IOnboardingRepository onboardingRepository, ISchedulersProvider schedulersProvider,
      INetworkManager networkManager, IAuthEventsRecorder authEventsRecorder,
      IScreenRecorder screenRecorder,
      IInitializationCategoryProvider initializationCategoryProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this path never hands back a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardingPresenter(appStateRepository, router, onboardingRepository, schedulersProvider, networkManager, authEventsRecorder, screenRecorder, initializationCategoryProvider));
  }

  /**
   * Calls get on each provider exactly once, in the parameter order of provideOnboardingPresenter,
   * and only then calls the module method. Nothing is cached in this class, so two calls to get
   * run the module method twice. Whether those calls share one presenter depends on what that
   * method returns.
   */
  @Override
  public OnboardingPresenter get() {
    return Preconditions.checkNotNullFromProvides(module.provideOnboardingPresenter(
        appStateRepositoryProvider.get(), 
        routerProvider.get(), 
        onboardingRepositoryProvider.get(), 
        schedulersProviderProvider.get(), 
        networkManagerProvider.get(), 
        authEventsRecorderProvider.get(), 
        screenRecorderProvider.get(), 
        initializationCategoryProviderProvider.get()));
  }
}
