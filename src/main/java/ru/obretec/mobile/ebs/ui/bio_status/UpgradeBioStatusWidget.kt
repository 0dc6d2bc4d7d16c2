package ru.obretec.mobile.ebs.ui.bio_status

import androidx.constraintlayout.widget.ConstraintLayout
import javax.inject.Inject
import moxy.MvpDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.presentation.base.BaseView
import ru.obretec.mobile.ebs.presentation.bio_status.UpgradeBioStatusPresenter
import ru.obretec.mobile.ebs.presentation.bio_status.UpgradeBioStatusView

/**
 * Error display relies on the BaseView defaults; the presenter is the injected field.
 */
class UpgradeBioStatusWidget : ConstraintLayout, UpgradeBioStatusView, BaseView {

    protected constructor() : super(null, null)

    @InjectPresenter
    @Inject
    lateinit var presenter: UpgradeBioStatusPresenter

    private lateinit var mvpDelegateLazy: Lazy<MvpDelegate<UpgradeBioStatusWidget>>

    private fun getMvpDelegate(): MvpDelegate<UpgradeBioStatusWidget> = mvpDelegateLazy.value

    @ProvidePresenter
    fun providePresenter(): UpgradeBioStatusPresenter = presenter

    override fun showErrorInfo(
        info: ErrorInfo?,
        log: ExceptionLog?,
        positiveButtonClickAction: (() -> Unit)?,
        neutralButtonClickAction: (() -> Unit)?,
        negativeButtonClickAction: (() -> Unit)?,
        refreshButtonClickAction: (() -> Unit)?,
        cancelable: Boolean,
        extraKey: Int,
        cancelAction: (() -> Unit)?
    ) {
        // The super<BaseView> qualifier picks BaseView's implementation out of the class's
        // supertypes and passes every argument through unchanged.
        super<BaseView>.showErrorInfo(
            info,
            log,
            positiveButtonClickAction,
            neutralButtonClickAction,
            negativeButtonClickAction,
            refreshButtonClickAction,
            cancelable,
            extraKey,
            cancelAction,
        )
    }

    /**
     * Uses BaseView's implementation, chosen explicitly with the same qualifier.
     */
    override fun dismissError() {
        super<BaseView>.dismissError()
    }
}
