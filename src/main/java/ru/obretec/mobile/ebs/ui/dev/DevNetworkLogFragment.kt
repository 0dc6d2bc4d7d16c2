/*
 * Shows the recorded network log as a list and writes it out to a text file on request. The Moxy
 * presenter drives the screen through the DevNetworkLogView methods: showLog fills the list,
 * createLogFile hands over a file name and entries, and the show...Message methods raise toasts.
 * The fragment passes the other way the create button, the trashcan button, item taps and the
 * outcome callbacks of the base file creator. Both initToolbar and initNetworkLogRecycler run in
 * onInitView, so the adapter and toolbar exist before any view method uses them.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.os.Bundle
import ru.obretec.ebs.core.ui.ext.visible
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.mobile.ebs.databinding.FragmentDevNetworkLogBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.dev.NetworkLogItem
import ru.obretec.mobile.ebs.presentation.dev.DevNetworkLogPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevNetworkLogView
import ru.obretec.mobile.ebs.ui.base.BaseDevSimpleFileCreatorFragment
import ru.obretec.mobile.ebs.ui.dev.adapter.NetworkLogAdapter
import androidx.recyclerview.widget.DividerItemDecoration

class DevNetworkLogFragment : BaseDevSimpleFileCreatorFragment(), DevNetworkLogView {

    /**
     * Set by DevNetworkLogFragment$$PresentersBinder with the instance from providePresenter, so
     * it must not be read before Moxy has bound it.
     */
    @InjectPresenter
    lateinit var presenter: DevNetworkLogPresenter

    private val viewBinding: FragmentDevNetworkLogBinding by viewBinding(FragmentDevNetworkLogBinding::bind)

    /**
     * Assigned only in initNetworkLogRecycler, so a showLog call before onInitView would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var networkLogAdapter: NetworkLogAdapter

    override val layoutId: Int get() = R.layout.fragment_dev_network_log

    @ProvidePresenter
    fun providePresenter(): DevNetworkLogPresenter {
        // The presenter comes from the dev component of the app's dependency graph, not from a
        // constructor.
        return appComponent().componentManager().devComponent().devNetworkLogPresenter()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        initToolbar()
        initNetworkLogRecycler()
        viewBinding.fragmentNetworkLogCreateLogFileButton.setOnClickListener {
            presenter.createLogFile()
        }
    }

    /**
     * These overrides of the base file creator only relay the write outcome to the presenter and
     * show nothing themselves.
     */
    override fun onWriteStarted() {
        presenter.notifyCreatingFileStarted()
    }

    override fun onWriteSucceeded() {
        presenter.notifyCreatingFileFinished()
    }

    override fun onWriteFailed() {
        presenter.notifyCreatingFileError()
    }

    /**
     * Wraps each entry in braces and puts a blank line between entries, so entries A and B give
     * "{\nA\n}\n\n{\nB\n}" and an empty list gives an empty string; requireContext means this
     * works only while the fragment is attached.
     */
    private fun toLogFileText(networkLog: List<NetworkLogItem>): String {
        return networkLog.joinToString(separator = "\n\n") { networkLogItem ->
            "{\n${networkLogItem.formatForDisplay(requireContext())}\n}"
        }
    }

    override fun showLog(log: List<NetworkLogItem>) {
        // With no entries the create button is hidden, so the screen offers no way to write an
        // empty file.
        viewBinding.fragmentNetworkLogCreateLogFileButton.visible(log.isNotEmpty())
        // The whole list is swapped in one assignment, not merged with what was shown before.
        networkLogAdapter.items = log
    }

    override fun createLogFile(fileName: String, log: List<NetworkLogItem>) {
        val logText = toLogFileText(log)
        // Kotlin's toByteArray encodes the text as UTF-8.
        createFile(fileName, logText.toByteArray())
    }

    override fun showCreatingFileStartedMessage() {
        showToast(R.string.dev_network_log_creating_log_file_started_message)
    }

    override fun showCreatingFileFinishedMessage() {
        showToast(R.string.dev_network_log_creating_log_file_finished_message)
    }

    override fun showCreatingFileErrorMessage() {
        showToast(R.string.dev_network_log_creating_log_file_error_message)
    }

    private fun initToolbar() {
        with(viewBinding.toolbar) {
            // The include and its toolbar share the id "toolbar", so neither keeps a state the
            // other would be handed back.
            widgetAppbarV2.isSaveEnabled = false
            toolbarContainer.toolbar.isSaveEnabled = false
            setToolbar(
                BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                    // The include takes the id "toolbar", so the toolbar is looked up in its own container.
                    toolbarContainer = toolbarContainer.widgetToolbarV2,
                    title = getString(R.string.dev_network_log_title)
                )
            )
            // The trashcan button calls only presenter.refresh; the list changes just when the
            // presenter sends a new list back through showLog.
            toolbarContainer.rightButton.apply {
                setImageResource(R.drawable.ic_trashcan)
                show()
                setOnClickListener {
                    presenter.refresh()
                }
            }
        }
    }

    private fun initNetworkLogRecycler() {
        // A tap on a row goes straight to presenter.openLogItemDetails through this method
        // reference.
        val adapter = NetworkLogAdapter(presenter::openLogItemDetails)
        viewBinding.logRecyclerView.adapter = adapter
        networkLogAdapter = adapter
        // The decoration is added to the new RecyclerView each time onInitView runs, which draws a
        // vertical-list divider between rows.
        viewBinding.logRecyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
    }

    companion object {
        fun newInstance(): DevNetworkLogFragment {
            return DevNetworkLogFragment()
        }
    }
}
