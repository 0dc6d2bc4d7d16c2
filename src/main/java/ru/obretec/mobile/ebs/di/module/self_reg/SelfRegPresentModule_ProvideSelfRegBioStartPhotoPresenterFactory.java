/*
 * Builds the presenter for the start screen of the bio self-registration photo step from six
 * dependencies, with SelfRegPresentModule doing the actual construction. get() pulls each
 * dependency from its provider, casts it back from the raw Provider type and hands the lot to the
 * static proxy. The proxy calls the module's provide method and rejects a null result. Code that
 * already holds the dependencies can call the proxy directly and skip the providers.
 */
package ru.obretec.mobile.ebs.di.module.self_reg;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor;
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegInteractor;
import ru.obretec.mobile.ebs.domain.self_reg.terminate.IRingingInteractor;
import ru.obretec.mobile.ebs.domain.self_reg.terminate.ITerminateSelfRegInteractor;
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter;
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2;
import ru.obretec.mobile.ebs.presentation.self_reg.SelfRegBioStartPhotoPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SelfRegPresentModule_ProvideSelfRegBioStartPhotoPresenterFactory implements Factory<SelfRegBioStartPhotoPresenter> {
  /**
   * Module whose provideSelfRegBioStartPhotoPresenter builds the presenter. The factory keeps no
   * presenter of its own, so each get() goes back to the module.
   */
  private SelfRegPresentModule module;

  private Provider routerProvider;

  private Provider errorHandlerProvider;

  private Provider bioSelfRegInteractorProvider;

  private Provider terminateSelfRegInteractorProvider;

  private Provider antivirusInteractorProvider;

  private Provider ringingInteractorProvider;

  /**
   * Java evaluates the arguments left to right, so the providers are queried in the order written.
   * A provider that returns an object of another type fails here with ClassCastException.
   */
  @Override
  public SelfRegBioStartPhotoPresenter get() {
    return proxyProvideSelfRegBioStartPhotoPresenter(module, 
        (AppRouter) routerProvider.get(), 
        (IErrorHandlerV2) errorHandlerProvider.get(), 
        (IBioSelfRegInteractor) bioSelfRegInteractorProvider.get(), 
        (ITerminateSelfRegInteractor) terminateSelfRegInteractorProvider.get(), 
        (IAntivirusInteractor) antivirusInteractorProvider.get(), 
        (IRingingInteractor) ringingInteractorProvider.get());
  }

  public static SelfRegBioStartPhotoPresenter proxyProvideSelfRegBioStartPhotoPresenter(SelfRegPresentModule module,
      AppRouter router, IErrorHandlerV2 errorHandler, IBioSelfRegInteractor bioSelfRegInteractor,
      ITerminateSelfRegInteractor terminateSelfRegInteractor, IAntivirusInteractor antivirusInteractor,
      IRingingInteractor ringingInteractor) {
    // Dagger's checkNotNullFromProvides throws NullPointerException when the module method returns
    // null, so a caller of this proxy only ever gets a non-null presenter.
    return Preconditions.checkNotNullFromProvides(module.provideSelfRegBioStartPhotoPresenter(router, errorHandler, bioSelfRegInteractor,
        terminateSelfRegInteractor, antivirusInteractor, ringingInteractor));
  }
}
