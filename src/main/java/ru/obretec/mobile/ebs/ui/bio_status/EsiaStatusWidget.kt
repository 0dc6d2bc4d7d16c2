/*
 * Card showing the user's account confirmation status, avatar initials and a persons count, all
 * driven by an EsiaStatusWidgetPresenter through Moxy. The layout is inflated in the constructor,
 * but the presenter only exists after init. init stores the DI component that providePresenter
 * uses and the parent delegate, then creates and attaches the child MvpDelegate. Presenter
 * callbacks such as setOnRefreshed therefore need init to have run first. When the view leaves the
 * window it saves the delegate state and detaches.
 */
package ru.obretec.mobile.ebs.ui.bio_status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import moxy.MvpDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.ebs.core.ui.ext.gone
import ru.obretec.ebs.core.ui.ext.visible
import ru.obretec.ebs.core.ui.ext.visibleOrGone
import ru.obretec.mobile.ebs.databinding.EsiaStatusWidgetBinding
import ru.obretec.mobile.ebs.di.component.user.UserPresentComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.presentation.base.BaseView
import ru.obretec.mobile.ebs.presentation.bio_status.no_esia.EsiaStatusWidgetPresenter
import ru.obretec.mobile.ebs.presentation.bio_status.no_esia.NoEsiaBioStatusView

/**
 * Вью-обёртка для отображения статуса биометрии
 */
class EsiaStatusWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), NoEsiaBioStatusView, BaseView {

    /**
     * Set only in init and read by providePresenter. If the delegate were created before init,
     * that read would throw UninitializedPropertyAccessException.
     */
    private lateinit var presentComponent: UserPresentComponent
    private var parentDelegate: MvpDelegate<*>? = null
    /**
     * Inflated straight into this layout at construction, so every binding view exists before
     * init.
     */
    private val binding: EsiaStatusWidgetBinding =
        EsiaStatusWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigned while mvpDelegate.onCreate runs in init; reading it earlier throws.
     */
    @InjectPresenter
    lateinit var presenter: EsiaStatusWidgetPresenter

    /**
     * Created lazily inside init after parentDelegate is stored, and keyed by the view id.
     */
    private val mvpDelegate: MvpDelegate<EsiaStatusWidget> by lazy { createDelegate(this) }

    /**
     * Shows the same text and icon as showNotApproved; only the tap target differs, going to
     * onWarningClick.
     */
    override fun showWarning() {
        binding.statusIcon.setImageResource(R.drawable.bio_status_warning_icon)
        binding.statusIcon.visible()
        binding.statusText.setText(R.string.profile_esia_status_not_approved)
        binding.statusContainer.setOnClickListener { presenter.onWarningClick() }
    }

    override fun setTitle(title: String) {
        binding.title.text = title
    }

    override fun showNotApproved() {
        binding.statusText.setText(R.string.profile_esia_status_not_approved)
        binding.statusIcon.setImageResource(R.drawable.bio_status_warning_icon)
        binding.statusIcon.visible()
        binding.statusContainer.setOnClickListener { presenter.onStatusClick() }
    }

    override fun showApproved() {
        binding.statusText.setText(R.string.profile_esia_status_approved)
        binding.statusIcon.setImageResource(R.drawable.ic_bio_status_complete)
        binding.statusIcon.visible()
        binding.statusContainer.setOnClickListener { presenter.onStatusClick() }
    }

    override fun setInitials(initials: String) {
        binding.avatar.run {
            text = initials
            // An empty string hides the avatar.
            visibleOrGone(initials.isNotEmpty())
        }
    }

    /**
     * Null hides the counter, while 3 shows "3".
     */
    override fun setPersonsCount(count: Int?) {
        binding.personsCount.apply {
            text = count?.toString()
            visibleOrGone(count != null)
        }
    }

    /**
     * The avatar, status icon and count hidden here are not brought back by hideLoading. They
     * reappear through setInitials, setPersonsCount or one of the status methods.
     */
    override fun showLoading() {
        binding.avatar.gone()
        binding.contentGroup.gone()
        binding.shimmer.visible()
        binding.statusIcon.gone()
        binding.personsCount.gone()
        binding.shimmer.startShimmer()
    }

    override fun hideLoading() {
        binding.contentGroup.visible()
        binding.shimmer.stopShimmer()
        binding.shimmer.gone()
    }

    override fun hideErrorInfo() {
        super<BaseView>.hideErrorInfo()
    }

    override fun showErrorInfo(
        error: ErrorInfo,
        baseErrorLog: ExceptionLog?,
        onRetryButtonClicked: (() -> Unit)?,
        onCancelAndBackButtonClicked: (() -> Unit)?,
        onActionButtonClicked: (() -> Unit)?,
        onCancelButtonClicked: (() -> Unit)?,
        withCommonMessage: Boolean,
        overrideTitleTextResId: Int,
        onNavigateToSettingsScreen: (() -> Unit)?,
    ) {
        super<BaseView>.showErrorInfo(error, baseErrorLog, onRetryButtonClicked, onCancelAndBackButtonClicked, onActionButtonClicked, onCancelButtonClicked, withCommonMessage, overrideTitleTextResId, onNavigateToSettingsScreen)
    }

    /**
     * Order matters: both fields must be set before the delegate is first accessed, onCreate
     * creates the presenter before onAttach, and setOnError needs that presenter.
     */
    fun init(
        presentComponent: UserPresentComponent,
        parentDelegate: MvpDelegate<*>,
        onError: (Throwable) -> Unit,
    ) {
        this.presentComponent = presentComponent
        this.parentDelegate = parentDelegate
        mvpDelegate.run {
            onCreate()
            onAttach()
        }
        presenter.setOnError(onError)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mvpDelegate.run {
            // State is saved before detaching, so the presenter held under this id can be
            // restored.
            onSaveInstanceState()
            onDetach()
        }
    }

    @ProvidePresenter
    fun providePresenter(): EsiaStatusWidgetPresenter = presentComponent.esiaStatusWidgetPresenter()

    /**
     * Valid only after init, since presenter is lateinit until then.
     */
    fun setOnRefreshed(onRefreshed: () -> Unit) {
        presenter.setOnRefreshed(onRefreshed)
    }

    private fun createDelegate(widget: EsiaStatusWidget): MvpDelegate<EsiaStatusWidget> {
        return MvpDelegate(widget).apply {
            // Uses the view id as the tag, so the state key depends on the id set in the layout.
            setParentDelegate(widget.parentDelegate, widget.id.toString())
        }
    }
}
