package ru.obretec.mobile.ebs.ui.dev

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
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
import ru.obretec.mobile.ebs.utils.setTextOrHide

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

    override fun getLayoutRes(): Int = R.layout.fragment_dev_network_log_details

    @InjectPresenter
    lateinit var presenter: DevNetworkLogDetailsPresenter

    @ProvidePresenter
    fun createPresenter(): DevNetworkLogDetailsPresenter {
        return appComponent()
            .component()
            .presentersComponent()
            .devNetworkLogDetailsPresenter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without screen data this returns before the toolbar, click listener and load are set up,
        // leaving the screen blank.
        val itemDto = getScreenData(arguments) as DevNetworkLogDetailsDto? ?: run {
            // nowhere to go
            return
        }

        setToolbarType(
            BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                toolbarView = viewBinding.toolbarContainer.widgetAppbarV2,
                title = "${itemDto.method} ${itemDto.path}"
            )
        )

        viewBinding.actionButton.setOnClickListener(::onActionClick)

        // The id comes from the screen data, and the result is shown through showLogItemDetails.
        presenter.loadRequestDetails(itemDto.id)
    }

    override fun copyLogItemInfoToClipboard(networkLogItem: NetworkLogItem) {
        // The label carries the method and path, and the copied text is the item as formatted for
        // display.
        copyToClipboard(
            label = "Request: ${networkLogItem.method} ${networkLogItem.path}",
            text = networkLogItem.formatForDisplay(requireContext())
        )
    }

    override fun showLogItemDetails(networkLogItem: NetworkLogItem) {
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
        // Title visibility only checks for null. An empty string keeps the title visible, while
        // setTextOrHide decides the value.
        fragmentNetworkLogDetailsProtocolTitle.isVisible = value != null
        fragmentNetworkLogDetailsProtocol.setTextOrHide(value)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setResponseBody(value: String?) {
        fragmentNetworkLogDetailsResponseBodyTitle.isVisible = value != null
        fragmentNetworkLogDetailsResponseBody.setTextOrHide(value)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setResponseCode(value: Int?, message: String?) {
        fragmentNetworkLogDetailsResponseCodeMessage.isVisible = value != null
        // Visibility follows the code, but the text is still formatted when the code is null. A
        // null message is formatted as an empty string.
        fragmentNetworkLogDetailsResponseCodeMessage.text = getString(
            R.string.dev_network_log_response_code,
            value,
            message.orEmpty()
        )
    }

    /**
     * Unlike the request length, this never changes visibility, so zero is formatted and shown as
     * well.
     */
    private fun FragmentDevNetworkLogDetailsBinding.setContentLengthText(value: Long) {
        responseContentLength.text = getString(
            R.string.dev_network_log_details_content_length,
            value
        )
    }

    private fun FragmentDevNetworkLogDetailsBinding.setDuration(value: Long?) {
        fragmentNetworkLogDetailsResponseDuration.isVisible = value != null
        fragmentNetworkLogDetailsResponseDuration.text = getString(R.string.dev_network_log_details_duration, value)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setError(value: Exception?) {
        fragmentNetworkLogDetailsResponseErrorTitle.isVisible = value != null
        fragmentNetworkLogDetailsResponseError.setTextOrHide(value?.toString())
        // An exception hides the whole response group, so a failed request shows only the request
        // fields and the error text.
        fragmentNetworkLogDetailsResponseGroup.isGone = value != null
    }

    private fun FragmentDevNetworkLogDetailsBinding.setResponseHeaders(headers: Map<String, String>) {
        fragmentNetworkLogDetailsResponseHeadersTitle.isVisible = headers.isNotEmpty()
        fragmentNetworkLogDetailsResponseHeaders.setTextOrHide(if (headers.isNotEmpty()) headers.toString() else null)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setBody(text: String?) {
        fragmentNetworkLogDetailsBodyTitle.isVisible = text != null
        fragmentNetworkLogDetailsBody.setTextOrHide(text)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setContentLength(value: Long) {
        // Zero is treated as absent, so both the title and the value are hidden.
        fragmentNetworkLogDetailsContentLengthTitle.isVisible = value != 0L
        fragmentNetworkLogDetailsContentLength.isVisible = value != 0L
        fragmentNetworkLogDetailsContentLength.text = getString(R.string.dev_network_log_details_content_length, value)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setContentType(value: String?) {
        fragmentNetworkLogDetailsContentTypeTitle.isVisible = value != null
        fragmentNetworkLogDetailsContentType.setTextOrHide(value)
    }

    private fun FragmentDevNetworkLogDetailsBinding.setTitle(value: String?) {
        title.text = value
    }

    private fun FragmentDevNetworkLogDetailsBinding.setRequestHeaders(headers: Map<String, String>) {
        fragmentNetworkLogDetailsHeadersTitle.isVisible = headers.isNotEmpty()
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
        // If no clipboard service is returned, nothing is copied and no error is shown.
        ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)?.let { clipboard ->
            val clip = ClipData.newPlainText(label, text)
            clipboard.setPrimaryClip(clip)
        }
    }
}
