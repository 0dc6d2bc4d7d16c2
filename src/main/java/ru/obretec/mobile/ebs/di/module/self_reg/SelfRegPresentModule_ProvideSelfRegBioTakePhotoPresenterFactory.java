/*
 * Builds the presenter for the bio self-registration take-photo screen from eight dependencies
 * through SelfRegPresentModule. get() fetches each dependency from a raw Provider, casts it to the
 * parameter type and passes everything to the static proxy. The proxy calls the module and
 * null-checks the result. Two of the dependencies are different self-reg interactors (photo and
 * general), so the positions of the arguments matter.
 */
package ru.obretec.mobile.ebs.di.module.self_reg;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
import ru.obretec.mobile.ebs.presentation.self_reg.SelfRegBioTakePhotoPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SelfRegPresentModule_ProvideSelfRegBioTakePhotoPresenterFactory implements Factory<SelfRegBioTakePhotoPresenter> {
  private SelfRegPresentModule module;

  private Provider routerProvider;

  /**
   * Supplies IBioSelfRegPhotoInteractor, which is a different type from the IBioSelfRegInteractor
   * that bioSelfRegInteractorProvider supplies. Swapping these two providers makes the casts in
   * get() throw ClassCastException.
   */
  private Provider bioSelfRegPhotoInteractorProvider;

  private Provider errorHandlerProvider;

  private Provider terminateSelfRegInteractorProvider;

  private Provider antivirusInteractorProvider;

  private Provider ringingInteractorProvider;

  private Provider bioSelfRegInteractorProvider;

  private Provider resourceManagerProvider;

  /**
   * Argument order matches the proxy and module signature: router, photo interactor, error
   * handler, terminate, antivirus, ringing, bio interactor, resource manager. Reordering here has
   * to be mirrored in both of those.
   */
  @Override
  public SelfRegBioTakePhotoPresenter get() {
    return proxyProvideSelfRegBioTakePhotoPresenter(module, 
        (AppRouter) routerProvider.get(), 
        (IBioSelfRegPhotoInteractor) bioSelfRegPhotoInteractorProvider.get(), 
        (IErrorHandlerV2) errorHandlerProvider.get(), 
        (ITerminateSelfRegInteractor) terminateSelfRegInteractorProvider.get(), 
        (IAntivirusInteractor) antivirusInteractorProvider.get(), 
        (IRingingInteractor) ringingInteractorProvider.get(), 
        (IBioSelfRegInteractor) bioSelfRegInteractorProvider.get(), 
        (IResourceManager) resourceManagerProvider.get());
  }

  public static SelfRegBioTakePhotoPresenter proxyProvideSelfRegBioTakePhotoPresenter(
      SelfRegPresentModule module, AppRouter router, IBioSelfRegPhotoInteractor bioSelfRegPhotoInteractor,
      IErrorHandlerV2 errorHandler, ITerminateSelfRegInteractor terminateSelfRegInteractor,
      IAntivirusInteractor antivirusInteractor, IRingingInteractor ringingInteractor,
      IBioSelfRegInteractor bioSelfRegInteractor, IResourceManager resourceManager) {
    // The module result goes through checkNotNullFromProvides, so a null presenter from the module
    // becomes a NullPointerException here and is never returned.
    return Preconditions.checkNotNullFromProvides(module.provideSelfRegBioTakePhotoPresenter(router, bioSelfRegPhotoInteractor, errorHandler,
        terminateSelfRegInteractor, antivirusInteractor, ringingInteractor, bioSelfRegInteractor, resourceManager));
  }
}
