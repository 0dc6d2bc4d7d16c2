/*
 * Loads and revokes the user's certificate for a snils value through the certificate API, showing
 * progress in the meantime. A revoke that succeeds leaves the screen, and any failure shows an
 * error with a retry.
 */
package ru.obretec.mobile.ebs.presentation.certificate

import moxy.InjectViewState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.ext.rx.applyIo
import ru.obretec.ebs.common.ext.rx.applySchedulers
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.ext.toExceptionLog
import ru.obretec.mobile.ebs.model.api.ICertificateApi
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2

/**
 * Loads the user's certificate and revokes it on request; a revoked certificate closes the screen.
 */
@InjectViewState
class CertificatePresenter(
    private val router: AppRouter,
    private val api: ICertificateApi,
    private val errorHandler: IErrorHandlerV2,
    private val schedulers: ISchedulersProvider,
    screenRecorder: IScreenRecorder
) : BasePresenter<CertificateView>(), IScreenRecorder by screenRecorder {

    /**
     * The earlier error is hidden as the load starts. doFinally hides progress after success,
     * failure or disposal, and a failure offers a retry that repeats this load.
     */
    fun loadCertificate(snils: String) {
        api.getCertificate(snils)
            .applySchedulers(schedulers)
            .doOnSubscribe { viewState.hideErrorInfo(); viewState.showProgress() }
            .doFinally { viewState.hideProgress() }
            .subscribe(
                { viewState.showCertificateInfo(it) },
                { showError(it) { loadCertificate(snils) } }
            )
            .connect()
    }

    /**
     * A failed revoke offers a retry that reloads the certificate rather than repeating the
     * revoke.
     */
    fun devalidateCertificate(snils: String) {
        api.devalidateCertificate(snils)
            .applyIo(schedulers)
            .doOnSubscribe { viewState.showProgress() }
            .doFinally { viewState.hideProgress() }
            .subscribe(
                { router.back() },
                { showError(it) { loadCertificate(snils) } }
            )
            .connect()
    }

    fun onBioLinkClicked() {
        router.openHelp()
    }

    fun navigateBack() {
        router.back()
    }

    /**
     * Passes only the info, log and retry; the other showErrorInfo parameters keep their defaults.
     */
    private fun showError(throwable: Throwable, retry: () -> Unit) {
        viewState.showErrorInfo(
            errorInfo = errorHandler.getErrorInfo(throwable),
            exceptionLog = throwable.toExceptionLog(),
            retryAction = retry
        )
    }
}
