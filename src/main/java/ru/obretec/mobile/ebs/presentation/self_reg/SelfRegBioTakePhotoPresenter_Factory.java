/*
 * Supplies SelfRegBioTakePhotoPresenter objects to Dagger from eight stored providers, one per
 * constructor argument. create and the constructor only record the providers in fields. get reads
 * one value from each provider and passes them to newInstance, which calls the presenter's
 * constructor. The argument order in get, newInstance and the constructor call must match the
 * presenter's constructor. Because all eight parameter types differ, a swapped argument fails to
 * compile rather than silently passing the wrong dependency.
 */
package ru.obretec.mobile.ebs.presentation.self_reg;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.ebs.common.storage.api.IResourceManager;
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor;
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegInteractor;
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegPhotoInteractor;
import ru.obretec.mobile.ebs.domain.self_reg.terminate.IRingingInteractor;
import ru.obretec.mobile.ebs.domain.self_reg.terminate.ITerminateSelfRegInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfRegBioTakePhotoPresenter_Factory implements Factory<SelfRegBioTakePhotoPresenter> {
  private Provider<AppRouter> routerProvider;

  private Provider<IBioSelfRegPhotoInteractor> photoInteractorProvider;

  private Provider<IErrorHandlerV2> errorHandlerProvider;

  private Provider<IBioSelfRegInteractor> selfRegInteractorProvider;

  private Provider<IResourceManager> resourceManagerProvider;

  private Provider<IRingingInteractor> ringingInteractorProvider;

  private Provider<ITerminateSelfRegInteractor> terminateInteractorProvider;

  private Provider<IAntivirusInteractor> antivirusInteractorProvider;

  /**
   * The providers are stored as given and none of them is called here, so no dependency is
   * resolved until get runs.
   */
  public SelfRegBioTakePhotoPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<IBioSelfRegPhotoInteractor> photoInteractorProvider,
      Provider<IErrorHandlerV2> errorHandlerProvider,
      Provider<IBioSelfRegInteractor> selfRegInteractorProvider,
      Provider<IResourceManager> resourceManagerProvider,
      Provider<IRingingInteractor> ringingInteractorProvider,
      Provider<ITerminateSelfRegInteractor> terminateInteractorProvider,
      Provider<IAntivirusInteractor> antivirusInteractorProvider) {
    this.routerProvider = routerProvider;
    this.photoInteractorProvider = photoInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.selfRegInteractorProvider = selfRegInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.ringingInteractorProvider = ringingInteractorProvider;
    this.terminateInteractorProvider = terminateInteractorProvider;
    this.antivirusInteractorProvider = antivirusInteractorProvider;
  }

  /**
   * Returns a new factory on each call and caches nothing, so a caller that needs one shared
   * factory must keep the result itself.
   */
  public static SelfRegBioTakePhotoPresenter_Factory create(Provider<AppRouter> routerProvider,
      Provider<IBioSelfRegPhotoInteractor> photoInteractorProvider,
      Provider<IErrorHandlerV2> errorHandlerProvider,
      Provider<IBioSelfRegInteractor> selfRegInteractorProvider,
      Provider<IResourceManager> resourceManagerProvider,
      Provider<IRingingInteractor> ringingInteractorProvider,
      Provider<ITerminateSelfRegInteractor> terminateInteractorProvider,
      Provider<IAntivirusInteractor> antivirusInteractorProvider) {
    return new SelfRegBioTakePhotoPresenter_Factory(routerProvider, photoInteractorProvider, errorHandlerProvider, selfRegInteractorProvider, resourceManagerProvider, ringingInteractorProvider, terminateInteractorProvider, antivirusInteractorProvider);
  }

  @Override
  public SelfRegBioTakePhotoPresenter get() {
    // The eight provider calls run left to right, from the router to the antivirus interactor. If
    // any provider throws, the later providers are not called and no presenter is built. Each
    // successful call yields a new presenter object.
    return newInstance(routerProvider.get(), photoInteractorProvider.get(), errorHandlerProvider.get(), selfRegInteractorProvider.get(), resourceManagerProvider.get(), ringingInteractorProvider.get(), terminateInteractorProvider.get(), antivirusInteractorProvider.get());
  }

  /**
   * Takes already resolved dependencies, so the presenter can be built without any providers, for
   * example in a test. The parameter order here is the order used both by get above and by the
   * constructor call below.
   */
  public static SelfRegBioTakePhotoPresenter newInstance(AppRouter router,
      IBioSelfRegPhotoInteractor photoInteractor, IErrorHandlerV2 errorHandler,
      IBioSelfRegInteractor selfRegInteractor, IResourceManager resourceManager,
      IRingingInteractor ringingInteractor, ITerminateSelfRegInteractor terminateInteractor,
      IAntivirusInteractor antivirusInteractor) {
    return new SelfRegBioTakePhotoPresenter(router, photoInteractor, errorHandler, selfRegInteractor, resourceManager, ringingInteractor, terminateInteractor, antivirusInteractor);
  }
}
