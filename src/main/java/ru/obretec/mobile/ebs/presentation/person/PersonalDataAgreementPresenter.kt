/*
 * Fetches one agreement's title and text from the agreement API and moves the view through
 * loading, content or an error screen. The type defaults to personal data. Because
 * onFirstViewAttach starts the load, withAgreementType must be called before the view first
 * attaches. The router is set separately and is used only for the error screen's exit action.
 */
package ru.obretec.mobile.ebs.presentation.person

import com.github.terrakok.cicerone.Router
import moxy.InjectViewState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.ebs.core.api.person.entity.AgreementType
import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.model.api.IAgreementApi
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

/**
 * Loads the text of the agreement of its type once the screen first shows.
 */
@InjectViewState
class PersonalDataAgreementPresenter(
    private val api: IAgreementApi,
    private val errorHandler: IErrorHandlerV2,
    private val schedulers: ISchedulersProvider
) : BasePresenter<PersonalDataAgreementView>() {

    /**
     * This is nullable, so if setRouter is never called the error screen's exit action does
     * nothing.
     */
    private var router: Router? = null

    private var agreementType = AgreementType.PERSONAL_DATA

    fun setRouter(router: Router) {
        this.router = router
    }

    fun withAgreementType(type: AgreementType) = apply { agreementType = type }

    override fun onFirstViewAttach() {
        loadAgreement()
    }

    fun loadAgreement() {
        // This reads agreementType on every call, so a retry uses the type that is current at that
        // moment.
        api.getAgreement(agreementType.type)
            .applySchedulers(schedulers)
            .doOnSubscribe { viewState.hideErrorInfo(); viewState.showLoading() }
            .subscribe(
                {
                    viewState.showAgreement(it.title, it.text)
                    viewState.showContent()
                },
                {
                    // Retry reruns the whole load, so doOnSubscribe hides this error and shows
                    // loading again.
                    viewState.showErrorInfo(
                        errorInfo = errorHandler.getErrorInfo(it),
                        exceptionLog = it.toExceptionLog(),
                        retryAction = ::loadAgreement,
                        exitAction = { router?.exit() }
                    )
                }
            )
            .connect()
    }
}
