package ru.obretec.mobile.ebs.ui.bio_status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import javax.inject.Inject
import moxy.MvpDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.ebs.core.ui.databinding.BaseBioStatusWitgetLayoutBinding
import ru.obretec.mobile.ebs.di.component.user.UserPresentComponent
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatus
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.BioStatusWidgetContentFactory
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.presentation.base.BaseView
import ru.obretec.mobile.ebs.presentation.bio_status.UpgradeBioStatusPresenter
import ru.obretec.mobile.ebs.presentation.bio_status.UpgradeBioStatusView

/**
 * Error display relies on the BaseView defaults; the presenter is the injected field. It is
 * inflated from the profile's layout, so it has the view constructors.
 */
class UpgradeBioStatusWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBioStatusWidget<UpgradeBioStatusView>(context, attributeSet, defStyleAttr), UpgradeBioStatusView, BaseView {

    override val binding: BaseBioStatusWitgetLayoutBinding =
        BaseBioStatusWitgetLayoutBinding.inflate(LayoutInflater.from(context), this)

    @InjectPresenter
    @Inject
    lateinit var presenter: UpgradeBioStatusPresenter

    private lateinit var mvpDelegateLazy: Lazy<MvpDelegate<UpgradeBioStatusWidget>>

    private fun getMvpDelegate(): MvpDelegate<UpgradeBioStatusWidget> = mvpDelegateLazy.value

    @ProvidePresenter
    fun providePresenter(): UpgradeBioStatusPresenter = presenter

    override fun showErrorInfo(
        info: ErrorInfo,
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
    override fun hideErrorInfo() {
        super<BaseView>.hideErrorInfo()
    }

    /**
     * [onChange] hears the status shown (null: none, the widget hidden) and whether there is one;
     * [listLoadingExtractor] takes over the loading display when it returns true; a click runs
     * [openOperationHistory].
     */
    fun setup(
        component: UserPresentComponent,
        mvpDelegate: MvpDelegate<*>,
        factory: BioStatusWidgetContentFactory,
        onChange: (BioStatus?, Boolean) -> Unit,
        listLoadingExtractor: (isLoading: Boolean) -> Boolean,
        openOperationHistory: () -> Unit
    ) {
        // The presenter must be injected before bind makes Moxy ask for it.
        component.inject(this)
        bind(mvpDelegate, null, listLoadingExtractor) { presenter.onClick() }
        presenter.setOnClickItemAction { openOperationHistory() }
        presenter.initContent(factory, onChange)
    }

    /**
     * While the content loads the widget stays out of the way; the content shows it again.
     */
    fun updateState() {
        hide()
    }

    override fun setTitleTextRes(titleRes: Int?) {
        binding.titleText.text = titleRes?.let(context::getString)
    }
}
