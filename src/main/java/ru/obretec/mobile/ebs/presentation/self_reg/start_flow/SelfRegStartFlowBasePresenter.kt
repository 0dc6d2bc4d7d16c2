/*
 * Runs a flow's first step each time the view starts. It sets the shared self-registration params
 * to the subclass's type, reads the registration status off the UI thread, and uses the result to
 * pick the onboarding footers. Subclasses supply the type and the routing, and may hook in once
 * the status has loaded.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.start_flow

import io.reactivex.Single
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.api.registration.entity.BioRegStatus
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.core.api.registration.ext.isEbsRegistered
import ru.obretec.ebs.core.api.registration.ext.selfregBiometry
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.domain.self_reg.interactor.IBioSelfRegInteractor
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegParams
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegType
import ru.obretec.mobile.ebs.domain.self_reg.terminate.IRingingInteractor
import ru.obretec.mobile.ebs.domain.self_reg.terminate.ITerminateSelfRegInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.presentation.self_reg.base.SelfRegBasePresenter

/**
 * Starts a flow: the self-registration takes the flow's type, and the flow's onboarding opens
 * with the footers the user's biometries call for.
 */
abstract class SelfRegStartFlowBasePresenter<V : SelfRegStartFlowBaseView>(
    private val router: AppRouter,
    errorHandler: IErrorHandlerV2,
    terminateInteractor: ITerminateSelfRegInteractor,
    ringingInteractor: IRingingInteractor,
    private val registrationInteractor: IRegistrationInteractor,
    private val bioSelfRegInteractor: IBioSelfRegInteractor,
    private val schedulersProvider: ISchedulersProvider,
) : SelfRegBasePresenter<V>(
    router = router,
    errorHandler = errorHandler,
    terminateInteractor = terminateInteractor,
    ringingInteractor = ringingInteractor,
    bioSelfRegInteractor = bioSelfRegInteractor,
) {

    /**
     * Read on every load. It becomes the params' type, which restartSelfReg later reads back.
     */
    protected abstract val selfRegType: SelfRegType

    protected abstract fun showOnboarding(showIrisFooter: Boolean, showFaceBioFooter: Boolean)

    /**
     * Runs on success just before showOnboarding; it does nothing by default.
     */
    protected open fun onLoaded() {}

    override fun onViewStarted() {
        loadStartFlow()
    }

    /**
     * The footers follow the biometries the app last heard of for the user (the registration
     * status the main screen keeps current).
     */
    private fun loadStartFlow() {
        // Set before the status read, so the params hold this flow's type even if the read fails.
        bioSelfRegInteractor.setParams(SelfRegParams(selfRegType))
        // Any exception from getStatus goes to the error branch. The placeholder's retry reruns
        // the whole load, including the params step.
        Single.fromCallable { registrationInteractor.getStatus() }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .doOnSubscribe {
                // Clears any placeholder left by an earlier failed load before the retry's
                // progress shows.
                viewState.hideErrorInfo()
                viewState.showProgress()
            }
            .doFinally { viewState.hideProgress() }
            .subscribe({ status ->
                onLoaded()
                // For example, a status that is EBS-registered but whose self-registration
                // biometry is not SUCCESS gives showIrisFooter true and showFaceBioFooter false.
                showOnboarding(status.isEbsRegistered(), status.hasSelfRegPhoto())
            }, { handleError(it, ::loadStartFlow) })
            .addDisposableByKey(LOAD_KEY)
    }

    /**
     * Returns false when there is no self-registration biometry, since null never equals SUCCESS.
     */
    private fun RegistrationStatus.hasSelfRegPhoto() = selfregBiometry()?.regStatus == BioRegStatus.SUCCESS

    private companion object {
        const val LOAD_KEY = "start_flow"
    }
}
