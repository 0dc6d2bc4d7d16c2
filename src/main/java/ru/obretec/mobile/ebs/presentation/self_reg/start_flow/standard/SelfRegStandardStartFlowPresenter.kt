/*
 * Standard variant of the self-registration start flow: it hands every dependency to the shared
 * base presenter and fixes only the registration type and which onboarding screen the router
 * opens.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.start_flow.standard

import moxy.InjectViewState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegInteractor
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegType
import ru.obretec.mobile.ebs.domain.self_reg.terminate.IRingingInteractor
import ru.obretec.mobile.ebs.domain.self_reg.terminate.ITerminateSelfRegInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.SelfRegStartFlowBasePresenter

/**
 * The router is kept as a property here as well as handed to the base, since showOnboarding needs
 * it.
 */
@InjectViewState
class SelfRegStandardStartFlowPresenter(
    private val router: AppRouter,
    errorHandler: IErrorHandlerV2,
    terminateInteractor: ITerminateSelfRegInteractor,
    ringingInteractor: IRingingInteractor,
    registrationInteractor: IRegistrationInteractor,
    bioSelfRegInteractor: IBioSelfRegInteractor,
    schedulersProvider: ISchedulersProvider,
) : SelfRegStartFlowBasePresenter<SelfRegStandardStartFlowView>(
    router, errorHandler, terminateInteractor, ringingInteractor, registrationInteractor, bioSelfRegInteractor, schedulersProvider
) {
    override val selfRegType = SelfRegType.STANDARD

    /**
     * Both footer flags pass straight to the router, so the onboarding screen decides what the
     * iris and face footers show; this presenter only picks the standard onboarding screen.
     */
    override fun showOnboarding(showIrisFooter: Boolean, showFaceBioFooter: Boolean) =
        router.showStandardOnboarding(showIrisFooter, showFaceBioFooter)
}
