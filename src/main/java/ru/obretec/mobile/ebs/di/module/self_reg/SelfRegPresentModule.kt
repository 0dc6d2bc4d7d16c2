/*
 * Builds the presenters of the self-registration screens, one new presenter per request since no
 * method is scoped. Every presenter gets the app router, the IErrorHandlerV2 binding, and the
 * terminate and ringing interactors. All except the photo-requirements presenter also reach the
 * self-registration interactor through IBioSelfRegInteractor. Each return type is inferred from
 * the constructor call, so screens must request the concrete presenter class.
 */
package ru.obretec.mobile.ebs.di.module.self_reg

import dagger.Module
import dagger.Provides
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.domain.kaspersky.interactor.IAntivirusInteractor
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegInteractor
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegPhotoInteractor
import ru.obretec.mobile.ebs.domain.self_reg.terminate.IRingingInteractor
import ru.obretec.mobile.ebs.domain.self_reg.terminate.ITerminateSelfRegInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.presentation.self_reg.SelfRegBioTakePhotoPresenter
import ru.obretec.mobile.ebs.presentation.self_reg.photo_requirements.SelfRegPhotoRequirementsPresenter
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.simplified.SelfRegSimplifiedStartFlowPresenter
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.standard.SelfRegStandardStartFlowPresenter

/**
 * The self-registration screens' presenters.
 */
@Module
class SelfRegPresentModule {

    /**
     * Has the fewest dependencies of the four: no registration or self-registration interactor,
     * only navigation, error handling, termination and ringing.
     */
    @Provides
    fun providePhotoRequirementsPresenter(
        router: AppRouter,
        errorHandler: IErrorHandlerV2,
        terminateSelfRegInteractor: ITerminateSelfRegInteractor,
        ringingInteractor: IRingingInteractor,
    ) = SelfRegPhotoRequirementsPresenter(router, errorHandler, terminateSelfRegInteractor, ringingInteractor)

    /**
     * Parameters go to the constructor in the order they are declared. The simplified variant
     * below takes the identical list, so the two presenters differ only in their class.
     */
    @Provides
    fun provideStandardStartFlowPresenter(
        router: AppRouter,
        errorHandler: IErrorHandlerV2,
        terminateSelfRegInteractor: ITerminateSelfRegInteractor,
        ringingInteractor: IRingingInteractor,
        registrationInteractor: IRegistrationInteractor,
        bioSelfRegInteractor: IBioSelfRegInteractor,
        schedulersProvider: ISchedulersProvider,
    ) = SelfRegStandardStartFlowPresenter(
        router, errorHandler, terminateSelfRegInteractor, ringingInteractor, registrationInteractor, bioSelfRegInteractor, schedulersProvider
    )

    /**
     * Takes the same seven dependencies in the same order as the standard flow; a constructor
     * change in either presenter class needs its own edit here.
     */
    @Provides
    fun provideSimplifiedStartFlowPresenter(
        router: AppRouter,
        errorHandler: IErrorHandlerV2,
        terminateSelfRegInteractor: ITerminateSelfRegInteractor,
        ringingInteractor: IRingingInteractor,
        registrationInteractor: IRegistrationInteractor,
        bioSelfRegInteractor: IBioSelfRegInteractor,
        schedulersProvider: ISchedulersProvider,
    ) = SelfRegSimplifiedStartFlowPresenter(
        router, errorHandler, terminateSelfRegInteractor, ringingInteractor, registrationInteractor, bioSelfRegInteractor, schedulersProvider
    )

    /**
     * The constructor order differs from the parameter order: router, photo interactor, error
     * handler, self-registration interactor, resource manager, ringing, terminate, then antivirus
     * interactor. Reordering the parameters means nothing to Dagger, but the argument list must
     * follow the presenter's constructor.
     */
    @Provides
    fun provideSelfRegBioTakePhotoPresenter(
        router: AppRouter,
        bioSelfRegPhotoInteractor: IBioSelfRegPhotoInteractor,
        errorHandler: IErrorHandlerV2,
        terminateSelfRegInteractor: ITerminateSelfRegInteractor,
        antivirusInteractor: IAntivirusInteractor,
        ringingInteractor: IRingingInteractor,
        bioSelfRegInteractor: IBioSelfRegInteractor,
        resourceManager: IResourceManager,
    ) = SelfRegBioTakePhotoPresenter(
        router,
        bioSelfRegPhotoInteractor,
        errorHandler,
        bioSelfRegInteractor,
        resourceManager,
        ringingInteractor,
        terminateSelfRegInteractor,
        antivirusInteractor
    )
}
