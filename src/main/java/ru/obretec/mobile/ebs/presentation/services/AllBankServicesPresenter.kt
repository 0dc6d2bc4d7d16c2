/*
 * Presenter for the partner bank services list: init loads the service sections and separately
 * reads the registration status to choose the toolbar variant. Each load passes a LoadState gate,
 * drives the loading, swipe-to-refresh and error widgets around the request, and then shows the
 * items, an empty-result error or a handled error with retry. Picking a service navigates to its
 * screen.
 */
package ru.obretec.mobile.ebs.presentation.services

import moxy.InjectViewState

import ru.obretec.ebs.common.ext.base.LoadState
import ru.obretec.ebs.core.api.registration.ext.hasBiometrics
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.BankServiceDto
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.service.BankService
import ru.obretec.mobile.ebs.model.interactor.bank_service.IBankServicesInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

@InjectViewState
class AllBankServicesPresenter(
    private val appRouter: AppRouter,
    private val registrationInteractor: IRegistrationInteractor,
    private val servicesInteractor: IBankServicesInteractor,
    private val errorHandler: IErrorHandlerV2
) : BasePresenter<AllBankServicesView>() {

    /**
     * Gates loadPartnerServiceSections: a load starts only when start(force) returns true, and
     * success() or error() is reported back when the request ends.
     */
    private val loadState = LoadState()

    fun init(force: Boolean = false) {
        loadPartnerServiceSections(force)
        // firstOrError takes only the first emitted user info; any failure, including an empty
        // stream, falls back to the toolbar without biometrics.
        addDisposable(registrationInteractor
            .getUserInfo()
            .firstOrError()
            .subscribe(
                { viewState.setToolbarByBio(it.registrationStatus.hasBiometrics()) },
                { viewState.setToolbarByBio(false) }))
    }

    /**
     * Target of the error view's retry and close actions; it always forces a reload.
     */
    private fun forceLoadPartnerServiceSections() {
        loadPartnerServiceSections(true)
    }

    private fun loadPartnerServiceSections(
        force: Boolean
    ) {
        if (loadState.start(force)) {
            addDisposable(servicesInteractor.getPartnerServiceSections()
                .doOnSubscribe {
                    viewState.hideErrorInfo()
                    viewState.showLoading(true)
                    with(viewState) {
                        startLoad()
                        enableSwipeToRefresh(false)
                    }
                }
                .doFinally { with(viewState) { stopLoad(); enableSwipeToRefresh(true) } }
                .subscribe({ onPartnerServices ->
                    viewState.showLoading(false)

                    // An empty section list is shown with the error view, but this branch offers
                    // no retry action.
                    if (onPartnerServices.isEmpty()) {
                        viewState.showErrorInfo(
                            ErrorInfo(
                                titleRes = R.string.services_error_view_title,
                                infoRes = R.string.services_error_view_message,
                                topPictureRes = R.drawable.v2_vd_error_biometric_image_not_registered
                            ),
                            null
                        )
                    } else {
                        viewState.setItems(onPartnerServices)
                    }

                    loadState.success()
                }, {
                    viewState.showLoading(false)
                    // handle turns the throwable into ErrorInfo, which is this inside apply, while
                    // it still refers to the throwable.
                    errorHandler.handle(it)
                        .apply {
                            viewState.showErrorInfo(
                                errorInfo = this,
                                exceptionLog = it.toExceptionLog(),
                                retryAction = this@AllBankServicesPresenter::forceLoadPartnerServiceSections,
                                closeAction = this@AllBankServicesPresenter::forceLoadPartnerServiceSections
                            )
                            loadState.error()
                        }
                })
            )
        }
    }

    /**
     * Passes the service id as uuid and its name as from to the bank services screen.
     */
    fun openBankService(bankService: BankService) {
        appRouter.navigateTo(
            screen = Screens.BankServices(
                BankServiceDto(
                    uuid = bankService.id,
                    from = bankService.name
                )
            )
        )
    }
}
