/*
 * Implements SelfRegComponent from an AppComponent. builder(appComponent) rejects null at once,
 * and build() pairs that graph with a module. The getters and the fragment injection draw on
 * AppComponent's getters plus two helpers, a terminate interactor and a ringing interactor. These
 * helpers are made again on each call, so no two presenters share them. Only what the module
 * returns is null-checked; AppComponent's values are passed on as they come.
 */
package ru.obretec.mobile.ebs.di.component.self_reg;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import ru.obretec.mobile.ebs.di.component.app.AppComponent;
import ru.obretec.mobile.ebs.di.module.self_reg.SelfRegPresentModule;
import ru.obretec.mobile.ebs.di.module.self_reg.SelfRegPresentModule_ProvideSelfRegBioTakePhotoPresenterFactory;
import ru.obretec.mobile.ebs.presentation.self_reg.SelfRegBioTakePhotoPresenter;
import ru.obretec.mobile.ebs.ui.self_reg.SelfRegBioTakePhotoFragment;
import ru.obretec.mobile.ebs.ui.self_reg.SelfRegBioTakePhotoFragment_MembersInjector;
import ru.obretec.mobile.ebs.domain.self_reg.terminate.IRingingInteractor;
import ru.obretec.mobile.ebs.domain.self_reg.terminate.ITerminateSelfRegInteractor;
import ru.obretec.mobile.ebs.domain.self_reg.terminate.RingingInteractor;
import ru.obretec.mobile.ebs.domain.self_reg.terminate.TerminateSelfRegInteractor;
import ru.obretec.mobile.ebs.presentation.self_reg.photo_requirements.SelfRegPhotoRequirementsPresenter;
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.simplified.SelfRegSimplifiedStartFlowPresenter;
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.standard.SelfRegStandardStartFlowPresenter;

/**
 * SelfRegComponent over the app's graph: each build() gets its own SelfRegPresentModule, and every
 * presenter is made anew from the app component's getters at the moment it is asked for.
 */
@DaggerGenerated
public final class DaggerSelfRegComponent {
  private DaggerSelfRegComponent() {
  }

  /**
   * The AppComponent is checked for null here, so a missing app graph fails when the builder is
   * made and build() needs no further check.
   */
  public static SelfRegComponent.Builder builder(AppComponent appComponent) {
    return new Builder(Preconditions.checkNotNull(appComponent));
  }

  private static final class Builder implements SelfRegComponent.Builder {
    private final AppComponent appComponent;

    private Builder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SelfRegComponent build() {
      // Two build() calls on one builder share the AppComponent but each gets a different module
      // instance.
      return new SelfRegComponentImpl(appComponent, new SelfRegPresentModule());
    }
  }

  private static final class SelfRegComponentImpl implements SelfRegComponent {
    private final AppComponent appComponent;

    private final SelfRegPresentModule selfRegPresentModule;

    private SelfRegComponentImpl(AppComponent appComponent, SelfRegPresentModule selfRegPresentModule) {
      this.appComponent = appComponent;
      this.selfRegPresentModule = selfRegPresentModule;
    }

    /**
     * Combines AppComponent's bio self-registration interactor and bio photo interactor. A new one
     * is built for each presenter; for example, two standardStartFlowPresenter() calls get two
     * separate terminate interactors.
     */
    private ITerminateSelfRegInteractor terminateSelfRegInteractor() {
      return new TerminateSelfRegInteractor(appComponent.getBioSelfRegInteractor(), appComponent.getBioSelfRegPhotoInteractor());
    }

    /**
     * Built around the app Context on every call, like the terminate interactor.
     */
    private IRingingInteractor ringingInteractor() {
      return new RingingInteractor(appComponent.getContext());
    }

    @Override
    public SelfRegPhotoRequirementsPresenter photoRequirementsPresenter() {
      // Takes only the router, the error handler and the two helpers. The two start-flow
      // presenters below receive the same four first, then the registration interactor, the bio
      // interactor and the schedulers.
      return Preconditions.checkNotNullFromProvides(selfRegPresentModule.providePhotoRequirementsPresenter(appComponent.getAppRouter(), appComponent.getErrorHandlerV2(), terminateSelfRegInteractor(), ringingInteractor()));
    }

    @Override
    public SelfRegStandardStartFlowPresenter standardStartFlowPresenter() {
      return Preconditions.checkNotNullFromProvides(selfRegPresentModule.provideStandardStartFlowPresenter(appComponent.getAppRouter(), appComponent.getErrorHandlerV2(), terminateSelfRegInteractor(), ringingInteractor(), appComponent.getRegistrationInteractor(), appComponent.getBioSelfRegInteractor(), appComponent.getSchedulersProvider()));
    }

    @Override
    public SelfRegSimplifiedStartFlowPresenter simplifiedStartFlowPresenter() {
      return Preconditions.checkNotNullFromProvides(selfRegPresentModule.provideSimplifiedStartFlowPresenter(appComponent.getAppRouter(), appComponent.getErrorHandlerV2(), terminateSelfRegInteractor(), ringingInteractor(), appComponent.getRegistrationInteractor(), appComponent.getBioSelfRegInteractor(), appComponent.getSchedulersProvider()));
    }

    private SelfRegBioTakePhotoPresenter selfRegBioTakePhotoPresenter() {
      // Used only by inject(). It is the one presenter here that also gets the photo interactor,
      // the antivirus interactor and the resource manager.
      return SelfRegPresentModule_ProvideSelfRegBioTakePhotoPresenterFactory.proxyProvideSelfRegBioTakePhotoPresenter(selfRegPresentModule, appComponent.getAppRouter(), appComponent.getBioSelfRegPhotoInteractor(), appComponent.getErrorHandlerV2(), terminateSelfRegInteractor(), appComponent.getAntivirusInteractor(), ringingInteractor(), appComponent.getBioSelfRegInteractor(), appComponent.getResourceManager());
    }

    @Override
    public void inject(SelfRegBioTakePhotoFragment fragment) {
      // Writes a new presenter straight into the fragment through its members injector on each
      // injection.
      SelfRegBioTakePhotoFragment_MembersInjector.injectPresenter(fragment, selfRegBioTakePhotoPresenter());
    }
  }
}
