/*
 * Detail screen for one captured network request. onInitView reads a DevNetworkLogDetailsDto from
 * the fragment arguments, titles the toolbar with its method and path, and asks the presenter to
 * load the full entry by id. The presenter answers through showLogItemDetails, which fills each
 * section with FragmentDevNetworkLogDetailsBinding extension helpers. Most helpers tie a section's
 * label and value visibility to whether the value is present, so showing another item hides the
 * sections it lacks. The action button goes through presenter.showCurrentItem, and
 * copyLogItemInfoToClipboard is the view callback that puts a formatted copy of an entry on the
 * system clipboard.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import ru.obretec.ebs.core.ui.ext.visible
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.ebs.core.ui.presentation.base.getScreenData
import ru.obretec.mobile.ebs.databinding.FragmentDevNetworkLogDetailsBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.DevNetworkLogDetailsDto
import ru.obretec.mobile.ebs.model.entity.dev.NetworkLogItem
import ru.obretec.mobile.ebs.presentation.dev.DevNetworkLogDetailsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevNetworkLogDetailsView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import android.widget.TextView

class DevNetworkLogDetailsFragment : 
    BaseFragment(), 
    DevNetworkLogDetailsView {

    companion object {
        fun newInstance(): DevNetworkLogDetailsFragment {
            return DevNetworkLogDetailsFragment()
        }
    }

    private val viewBinding: FragmentDevNetworkLogDetailsBinding by viewBinding(
        FragmentDevNetworkLogDetailsBinding::bind
    )

    override val layoutId: Int = R.layout.fragment_dev_network_log_details

    @InjectPresenter
    lateinit var presenter: DevNetworkLogDetailsPresenter

    @ProvidePresenter
    fun createPresenter(): DevNetworkLogDetailsPresenter {
        // Moxy calls this to build the presenter from the dev component.
        return appComponent().componentManager().devComponent().devNetworkLogDetailsPresenter()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        // Without screen data there is no id to load, so setup stops before the toolbar, the
        // button listener and the load request are set.
        val itemDto = getScreenData(arguments) as DevNetworkLogDetailsDto? ?: run {
            // nowhere to go
            return
        }

        setToolbar(
            BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                toolbarContainer = viewBinding.toolbarContainer.widgetAppbarV2,
                title = "${itemDto.method} ${itemDto.path}"
            )
        )

        viewBinding.actionButton.setOnClickListener(::onActionClick)

        // The loaded entry is delivered through showLogItemDetails rather than returned here.
        presenter.loadRequestDetails(itemDto.id)
    }

    override fun copyLogItemInfoToClipboard(networkLogItem: NetworkLogItem) {
        copyToClipboard(
            label = "Request: ${networkLogItem.method} ${networkLogItem.path}",
            text = networkLogItem.formatForDisplay(requireContext())
        )
    }

    override fun showLogItemDetails(networkLogItem: NetworkLogItem) {
        // Each helper sets its own visibility from its value, so calling this again with a
        // different item hides the sections that item lacks.
        viewBinding.run {
            setTitle(networkLogItem.date)
            setMethodAndUrl(networkLogItem.method, networkLogItem.url)
            setProtocol(networkLogItem.protocol)
            setContentLength(networkLogItem.contentLength)
            setContentType(networkLogItem.contentType)
            setRequestHeaders(networkLogItem.headers)
            setBody(networkLogItem.body)
            setResponseCode(networkLogItem.responseCode, networkLogItem.responseMessage)
            setDuration(networkLogItem.duration)
            setContentLengthText(networkLogItem.responseContentLength)
            setResponseHeaders(networkLogItem.responseHeaders)
            setResponseBody(networkLogItem.responseBody)
            setError(networkLogItem.exception)
        }
    }

    private fun onActionClick(view: View) {
        presenter.showCurrentItem()
    }

    private fun FragmentDevNetworkLogDetailsBinding.setProtocol(value: String?) {
        // The label shows only for a non-null value, and setTextOrHide applies the same rule to
        // the value view, so label and value appear and disappear together.
        fragmentNetworkLogDetailsProtocolTitle.visible(value != null)
        fragmentNetworkLogDetailsProtocol.setTextOrHide(value)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setResponseBody(value: String?) {
        fragmentNetworkLogDetailsResponseBodyTitle.visible(value != null)
        fragmentNetworkLogDetailsResponseBody.setTextOrHide(value)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setResponseCode(value: Int?, message: String?) {
        // Visibility follows the code only, and a null message is passed as an empty string, so
        // code 404 with no message formats with 404 and "".
        fragmentNetworkLogDetailsResponseCodeMessage.visible(value != null)
        fragmentNetworkLogDetailsResponseCodeMessage.text = getString(
            R.string.dev_network_log_response_code,
            value,
            message.orEmpty()
        )
    }

    private fun FragmentDevNetworkLogDetailsBinding.setContentLengthText(value: Long) {
        // Unlike setContentLength, this section has no hiding rule, so a response length of 0 is
        // still displayed with the same format string.
        responseContentLength.text = getString(
            R.string.dev_network_log_details_content_length,
            value
        )
    }

    private fun FragmentDevNetworkLogDetailsBinding.setDuration(value: Long?) {
        fragmentNetworkLogDetailsResponseDuration.visible(value != null)
        fragmentNetworkLogDetailsResponseDuration.text = getString(R.string.dev_network_log_details_duration, value)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setError(value: Exception?) {
        fragmentNetworkLogDetailsResponseErrorTitle.visible(value != null)
        fragmentNetworkLogDetailsResponseError.setTextOrHide(value?.toString())
        // An exception hides the response group and shows the error section. Without one, the
        // error section hides and the response group shows.
        fragmentNetworkLogDetailsResponseGroup.visible(!(value != null))
    }

    private fun FragmentDevNetworkLogDetailsBinding.setResponseHeaders(headers: Map<String, String>) {
        fragmentNetworkLogDetailsResponseHeadersTitle.visible(headers.isNotEmpty())
        // An empty map becomes null so the view hides. Otherwise Map.toString prints it, for
        // example {Content-Type=application/json}.
        fragmentNetworkLogDetailsResponseHeaders.setTextOrHide(if (headers.isNotEmpty()) headers.toString() else null)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setBody(text: String?) {
        fragmentNetworkLogDetailsBodyTitle.visible(text != null)
        fragmentNetworkLogDetailsBody.setTextOrHide(text)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setContentLength(value: Long) {
        // Zero counts as absent: 0 hides both label and value, while 512 shows both with the
        // formatted length.
        fragmentNetworkLogDetailsContentLengthTitle.visible(value != 0L)
        fragmentNetworkLogDetailsContentLength.visible(value != 0L)
        fragmentNetworkLogDetailsContentLength.text = getString(R.string.dev_network_log_details_content_length, value)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setContentType(value: String?) {
        fragmentNetworkLogDetailsContentTypeTitle.visible(value != null)
        fragmentNetworkLogDetailsContentType.setTextOrHide(value)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setTitle(value: String?) {
        // The date is assigned even when null, which leaves the title visible but empty.
        title.text = value
    }

    private fun FragmentDevNetworkLogDetailsBinding.setRequestHeaders(headers: Map<String, String>) {
        fragmentNetworkLogDetailsHeadersTitle.visible(headers.isNotEmpty())
        fragmentNetworkLogDetailsHeaders.setTextOrHide(if (headers.isNotEmpty()) headers.toString() else null)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setMethodAndUrl(method: String?, url: String?) {
        methodAndUrl.text = getString(
            R.string.dev_network_log_details_method_url,
            method,
            url
        )
    }

    private fun copyToClipboard(label: String, text: String) {
        // getSystemService returns null when the service is unavailable, and then nothing is
        // copied and no error is raised.
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)?.let { clipboard ->
            val clip = ClipData.newPlainText(label, text)
            clipboard.setPrimaryClip(clip)
        }
    }
}

/**
 * Shows the text, or hides the view when there is none.
 */
private fun TextView.setTextOrHide(value: String?) {
    text = value
    // An empty string is non-null, so the view stays visible with blank text, and only null hides
    // it.
    visible(value != null)
}
