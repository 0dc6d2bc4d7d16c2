/*
 * Shows a user's notifications list, a shimmer loading skeleton, or an error or placeholder panel,
 * as told by a Moxy presenter through NotificationsWidgetView. The host must call initialize
 * first: it injects the presenter and permission manager, links this widget's own MvpDelegate
 * under the parent's delegate, then fills the shimmer and attaches the adapter. After that the
 * presenter drives the view through showLoading, showItems, showContent and the placeholder and
 * error methods. loadingCallback tells the host false when a load starts or items arrive, and true
 * when a placeholder or error panel appears. Detaching from the window removes the adapter and
 * divider, then saves and detaches the delegate.
 */
package ru.obretec.mobile.ebs.ui.notifications.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.Observable
import javax.inject.Inject
import moxy.MvpDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.ebs.core.ui.ext.hide
import ru.obretec.ebs.core.ui.ext.setLinkText
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.ebs.security.permission.IPermissionManager
import ru.obretec.ebs.security.permission.Permission
import ru.obretec.ebs.security.permission.isPermissionRequired
import ru.obretec.ebs.security.permission.notificationPermissions
import ru.obretec.mobile.ebs.databinding.WidgetNotificationsBinding
import ru.obretec.mobile.ebs.di.component.user.UserPresentComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.presentation.notification.widget.NotificationLoadingStatus
import ru.obretec.mobile.ebs.presentation.notification.widget.NotificationsWidgetPresenter
import ru.obretec.mobile.ebs.presentation.notification.widget.NotificationsWidgetView
import ru.obretec.mobile.ebs.ui.notifications.adapter.NotificationsListAdapter
import ru.obretec.mobile.ebs.ui.widget.SimpleListDivider

class NotificationsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), NotificationsWidgetView {

    // --- PROPERTIES ---
    private var parentMvpDelegate: MvpDelegate<*>? = null
    /**
     * Set by initialize; when non-null, showError passes every error here instead of showing the
     * built-in connection-error panel.
     */
    private var errorCallback: ((ErrorInfo, ExceptionLog?) -> Unit)? = null
    private var loadingCallback: ((Boolean) -> Unit)? = null

    /**
     * Filled by presentComponent.inject in attachComponent, and providePresenter returns this same
     * instance to Moxy.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: NotificationsWidgetPresenter

    @Inject
    lateinit var permissionManager: IPermissionManager

    private val notificationsListAdapter by lazy { NotificationsListAdapter() }
    /**
     * One instance is kept so that removeItemDecoration in clearRecycler removes the same object
     * that setupRecycler added.
     */
    private val dividerItemDecoration by lazy {
        SimpleListDivider(
            context,
            showLastDivider = false,
            padding = resources.getDimensionPixelOffset(R.dimen.space_12_kit),
        )
    }
    /**
     * Inflated with this view as parent while the widget is being constructed.
     */
    private val binding = inflateBinding(context)
    private var mvpDelegateInstance: MvpDelegate<NotificationsWidget>? = null

    /**
     * Created on first access so that parentMvpDelegate, set in attachComponent just before
     * onCreate, is already in place when the link is made; the key under the parent is the view id
     * at that moment, as a string.
     */
    private val mvpDelegate: MvpDelegate<NotificationsWidget>
        get() {
            if (mvpDelegateInstance == null) {
                mvpDelegateInstance = MvpDelegate(this)
                mvpDelegateInstance?.setParentDelegate(parentMvpDelegate, id.toString())
            }
            return mvpDelegateInstance!!
        }

    /**
     * Read anew on each showPlaceholder call, so permissionManager must already be injected.
     */
    private val needPermissions: List<Permission>
        get() = permissionManager.getNotGrantedPermissions(notificationPermissions())

    // public
    // The drawable shown in the error layout, as set; null hides the image.
    var errorImage: Int? = null
        set(value) {
            field = value
            if (value != null) {
                binding.errorImage.setImageResource(value)
                binding.errorImage.show()
            } else {
                binding.errorImage.hide()
            }
        }

    /**
     * Delegates straight to the presenter, so reading it before initialize throws, because the
     * lateinit presenter is still unset.
     */
    val notificationStatusObservable: Observable<NotificationLoadingStatus>
        get() = presenter.observeNotificationStatus()

    // --- OVERRIDDEN ---

    override fun onDetachedFromWindow() {
        // setupRecycler runs only from initialize, so after a reattach the list stays without an
        // adapter until initialize runs again.
        clearRecycler()
        super.onDetachedFromWindow()
        // State is saved before the delegate detaches.
        mvpDelegate.onSaveInstanceState()
        mvpDelegate.onDetach()
    }

    // --- PRIVATE ---

    private fun inflateBinding(context: Context): WidgetNotificationsBinding =
        WidgetNotificationsBinding.inflate(LayoutInflater.from(context), this)

    private fun clearRecycler() {
        with(binding.recycler) {
            adapter = null
            removeItemDecoration(dividerItemDecoration)
        }
    }

    /**
     * Each call adds ten more rows to the shimmer layout, so a second initialize call doubles the
     * skeleton.
     */
    private fun addShimmerPlaceholders() {
        repeat(10) {
            val childLayout = LayoutInflater.from(context)
                .inflate(R.layout.item_shimmer_notifications, binding.shimmerLayout, false)
            binding.shimmerLayout.addView(childLayout)
        }
        showShimmer()
    }

    private fun showShimmer() {
        binding.shimmerViewContainer.show()
        binding.shimmerViewContainer.showShimmer(true)
        binding.shimmerViewContainer.startShimmer()
    }

    private fun setupRecycler() {
        with(binding.recycler) {
            adapter = notificationsListAdapter
            addItemDecoration(dividerItemDecoration)
        }
    }

    private fun attachComponent(presentComponent: UserPresentComponent, parentMvpDelegate: MvpDelegate<*>) {
        // Injection comes first because the steps below use the presenter that the delegate
        // attaches.
        presentComponent.inject(this)
        this.parentMvpDelegate = parentMvpDelegate
        mvpDelegate.onCreate()
        mvpDelegate.onAttach()
    }

    /**
     * Reports false to the host, then forces a reload; this does the same as
     * onConnectionErrorRetry.
     */
    private fun onCommonErrorRetry(view: View) {
        loadingCallback?.invoke(false)
        presenter.loadNotifications(true)
    }

    private fun onConnectionErrorRetry(view: View) {
        loadingCallback?.invoke(false)
        presenter.loadNotifications(true)
    }

    private fun showPermissionErrorDescription() {
        val fullText = context.getString(R.string.notifications_placeholder_message_permission)
        val linkText = context.getString(R.string.notifications_placeholder_message_permission_link)
        val color = context.getColor(R.color.color_blue_blue_kit)
        // The presenter builds text in which linkText, found inside fullText, is shown in the kit
        // blue colour.
        binding.errorDescription.setLinkText(presenter.createLinkText(fullText, linkText, color))
    }

    private fun hideShimmer() {
        binding.shimmerViewContainer.hide()
        binding.shimmerViewContainer.showShimmer(false)
        binding.shimmerViewContainer.stopShimmer()
    }

    // --- FUNCTIONS ---

    override fun hideErrorLayout() {
        binding.errorLayout.hide()
    }

    /**
     * Leaves the error layout as it is; hideErrorLayout is a separate call.
     */
    override fun showLoading() {
        binding.recycler.hide()
        showShimmer()
    }

    fun initialize(
        presentComponent: UserPresentComponent,
        parentMvpDelegate: MvpDelegate<*>,
        errorCallback: ((ErrorInfo, ExceptionLog?) -> Unit)? = null,
        loadingCallback: ((Boolean) -> Unit)? = null,
    ) {
        attachComponent(presentComponent, parentMvpDelegate)
        this.errorCallback = errorCallback
        this.loadingCallback = loadingCallback
        addShimmerPlaceholders()
        setupRecycler()
    }

    // --- INTERFACE FUNCTIONS ---
    override fun showError(error: ErrorInfo, log: ExceptionLog?) {
        // invoke returns Unit, which is never null, so the elvis branch runs only when no
        // errorCallback was given.
        errorCallback?.invoke(error, log) ?: showConnectionError()
    }

    override fun showItems(items: List<*>) {
        loadingCallback?.invoke(false)
        // Only shows the list; the shimmer stays until showContent hides it.
        notificationsListAdapter.items = items
        binding.recycler.show()
    }

    override fun showPlaceholderIfEmpty() {
        // isNullOrEmpty treats a null item list the same as an empty one.
        val isListEmpty = notificationsListAdapter.items.isNullOrEmpty()
        if (isListEmpty) {
            showPlaceholder()
        }
    }

    override fun showContent() {
        binding.recycler.show()
        hideShimmer()
    }

    override fun showPlaceholder() {
        loadingCallback?.invoke(true)
        binding.recycler.hide()
        binding.errorLayout.show()
        binding.errorTitle.text = context.getString(R.string.notifications_placeholder_title)
        // When notification permissions are still missing, the description becomes link text
        // asking for them instead of the plain empty message.
        if (needPermissions.isPermissionRequired()) {
            showPermissionErrorDescription()
        } else {
            binding.errorDescription.text = context.getString(R.string.notifications_placeholder_message)
        }
        // The placeholder offers no retry, unlike the two error panels.
        binding.errorRefreshButton.hide()
    }

    override fun showConnectionError() {
        loadingCallback?.invoke(true)
        binding.recycler.hide()
        binding.errorLayout.show()
        binding.errorTitle.text =
            context.getString(R.string.notifications_connection_error_title)
        binding.errorDescription.text =
            context.getString(R.string.notifications_connection_error_description)
        binding.errorRefreshButton.show()
        // The listener is replaced on each call, so the handler matches the panel shown last.
        binding.errorRefreshButton.setOnClickListener(::onConnectionErrorRetry)
    }

    override fun showCommonError() {
        loadingCallback?.invoke(true)
        binding.recycler.hide()
        binding.errorLayout.show()
        binding.errorTitle.text = context.getString(R.string.notifications_common_error_title)
        binding.errorDescription.text = context.getString(R.string.notifications_common_error_description)
        binding.errorRefreshButton.show()
        binding.errorRefreshButton.setOnClickListener(::onCommonErrorRetry)
    }

    // --- PUBLIC ---

    fun refresh(forcePull: Boolean = false) {
        // forcePull is false by default, while both retry buttons pass true.
        loadingCallback?.invoke(false)
        presenter.loadNotifications(forcePull)
    }

    @ProvidePresenter
    fun providePresenter(): NotificationsWidgetPresenter = presenter

    // --- COMPANION ---

    companion object
}
