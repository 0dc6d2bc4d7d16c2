/*
 * Hosts the chat screen as a Moxy view. onInitView sets the toolbar and asks the presenter to load
 * the chat. After that the presenter drives the screen through the view callbacks: they toggle the
 * progress bar and the chat container, attach the chat SDK fragment, or pass errors and closing
 * back to the presenter. Every view callback first checks isViewAvailable(), so calls that arrive
 * after the view is gone do nothing. On destroy the presenter is told to close the chat before the
 * keyboard is hidden and the base class tears down.
 */
package ru.obretec.mobile.ebs.ui.omni_chat

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.rt.omni_ui.models.OmnichatDesign
import ru.obretec.ebs.core.ui.base.BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle
import ru.obretec.mobile.ebs.common.system.KeyboardUtils
import ru.obretec.mobile.ebs.databinding.FragmentOmniChatBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.presentation.omni_chat.OmniChatParentView
import ru.obretec.mobile.ebs.presentation.omni_chat.OmniChatPresenter
import ru.obretec.mobile.ebs.presentation.omni_chat.OmniChatView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

/**
 * Омничат.
 */
class OmniChatFragment : BaseFragment(), OmniChatView, OmniChatParentView {

    override val layoutId: Int = R.layout.fragment_omni_chat
    /**
     * The binding is only valid while the view exists, which is why the callbacks below check
     * isViewAvailable() before reading it.
     */
    private val viewBinding by viewBinding(FragmentOmniChatBinding::bind)

    /**
     * Moxy fills this through OmniChatFragment$$PresentersBinder, which gets the instance from
     * createPresenter().
     */
    @InjectPresenter
    internal lateinit var presenter: OmniChatPresenter

    // region LIFECYCLE
    override fun onInitView(savedInstanceState: Bundle?) {
        with(viewBinding) {
            setToolbar(ToolbarWithNavigationIconAndTitle(toolbarInclude.widgetAppbarV2, getString(R.string.omni_chat_toolbar_title)))
        }

        // Loading starts only after the toolbar is set. The presenter then answers through
        // showLoading, showChat, attachChatFragment and the other callbacks.
        presenter.loadChat()
    }

    override fun onStart() {
        super.onStart()
        // Applies the current toolbarType again on every start. When it is null, nothing is
        // applied.
        toolbarType?.let(::setToolbar)
    }
    // endregion

    // region PUBLIC
    override fun showLoading(loading: Boolean) {
        if (isViewAvailable()) {
            val progressBar = viewBinding.progressBar
            // false uses GONE rather than INVISIBLE, so the progress bar also gives up its space
            // in the layout.
            progressBar.visibility = when (loading) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }

    override fun showError(error: Throwable) {
        if (isViewAvailable()) {
            // The fragment does not render errors itself. It hands the throwable back to the
            // presenter, and drops it when no view is available.
            presenter.showError(error)
        }
    }

    override fun showErrorInfo(errorInfo: ErrorInfo) {
        if (isViewAvailable()) {
            presenter.handleErrorInfo(errorInfo)
        }
    }

    override fun showChat(visible: Boolean) {
        if (isViewAvailable()) {
            val containerFrame = viewBinding.containerFrame
            containerFrame.visibility = when (visible) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }

    override fun attachChatFragment() {
        // Returns quietly when the fragment is not attached, because every colour and string below
        // is resolved through this context.
        val context = context ?: return
        if (isViewAvailable()) {
            // Client and agent message dates both use omni_chat_date_text. The design is built
            // once and passed to the SDK fragment.
            val designBuilder = OmnichatDesign.builder(context)
                .setAgentAvatar(R.drawable.v2_vd_ic_agent_avatar)
                .setChatBackgroundColor(context, R.color.omni_chat_bg)
                .setMainBackgroundColor(context, R.color.omni_chat_activity_toolbar_bg)
                .setMainTextColor(context, R.color.omni_chat_activity_toolbar_text)
                .setChatBottomPanelColor(context, R.color.omni_chat_bottom_panel)
                .setChatSendButtonColor(context, R.color.omni_chat_send_btn)
                .setChatAttachmentButtonColor(context, R.color.omni_chat_attach_file_btn)
                .setIncomingMessageTextColor(context, R.color.omni_chat_incoming_text)
                .setIncomingMessageBubbleColor(context, R.color.omni_chat_incoming_bubble)
                .setOutcomingMessageTextColor(context, R.color.omni_chat_outcoming_text)
                .setOutcomingMessageBubbleColor(context, R.color.omni_chat_outcoming_bubble)
                .setClientMessageDateColor(context, R.color.omni_chat_date_text)
                .setAgentMessageDateColor(context, R.color.omni_chat_date_text)
                .setChatEditTextColor(context, R.color.omni_chat_edit_text_active_text)
                .setChatEditTextLineColor(context, R.color.omni_chat_edit_text_underline)
                .setTypingMessageTextColor(context, R.color.col_violet_1)
                // Оценка чата.
                .setCsiDialogBackgorungColor(context, R.color.omni_chat_csi_dialog_bg)
                .setCsiDialogIdleRatingColor(context, R.color.omni_chat_csi_dialog_idle_rating)
                .setCsiDialogMarkedRatingColor(context, R.color.omni_chat_csi_dialog_marked_rating)
                .setCsiDialogTitleColor(context, R.color.omni_chat_csi_dialog_title)
                .setCsiSendButtonBackgroundColor(context, R.color.omni_chat_csi_dialog_btn_background)
                .setCsiSendButtonTextColor(context, R.color.omni_chat_csi_dialog_btn_text)
                // Титульные данные.
                .setTitleText(context.getString(R.string.omni_chat_toolbar_title))
                .setSubtitleText(context.getString(R.string.omni_chat_toolbar_subtitle))
                .setBusyMessageTitle(context.getString(R.string.omni_chat_busy_text_title))
                .setBusyMessageDescription(context.getString(R.string.omni_chat_busy_text_description))
            val fragment = OmniChatSdkFragment
                .newInstance(designBuilder.build())
            // replace is used rather than add, so a second call swaps the SDK fragment in
            // container_frame instead of stacking another one. Using the child manager ties that
            // fragment to this fragment's lifecycle, and commit() only schedules the transaction.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.container_frame, fragment)
                .commit()
        }
    }

    override fun closeChat() {
        if (isViewAvailable()) {
            // The SDK fragment is not removed here. The presenter decides to show the offline
            // screen.
            presenter.showOfflineScreen()
        }
    }

    /**
     * Hides the chat frame directly without telling the presenter, unlike showChat, which the
     * presenter drives.
     */
    fun hideContainer() {
        if (isViewAvailable()) {
            val containerFrame = viewBinding.containerFrame
            containerFrame.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // The presenter is told before super.onDestroy() runs. The keyboard is hidden only if the
        // fragment still has an activity.
        presenter.closeChat()

        // Скрываем клавиатуру
        activity?.let { KeyboardUtils.hideKeyboard(it) }

        super.onDestroy()
    }
    // endregion

    override fun openChat() {
        // This only asks the presenter for the ready state. The SDK fragment itself is attached in
        // attachChatFragment().
        if (isViewAvailable()) {
            presenter.showReadyChat()
        }
    }

    // region MVP

    @ProvidePresenter
    internal fun createPresenter(): OmniChatPresenter {
        // Moxy calls this only when it needs a new presenter, and the instance comes from the
        // app-level component.
        return appComponent()
            .getOmniChatPresenter()
    }
    // endregion

    companion object {
        fun newInstance(): OmniChatFragment {
            return OmniChatFragment()
        }
    }
}
