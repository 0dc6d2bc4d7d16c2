/*
 * Developer screen that prints every key/value pair of the MetaData map from asMap into a single
 * text view, with the keys in bold. presenter.init is called after the toolbar is set, and the
 * presenter answers with showMetadataInfo, or with showMessage for a text dialog.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.params.api.entity.MetaData
import ru.obretec.ebs.core.params.api.ext.asMap
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.databinding.FragmentDevMetadataInfoBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.showMessageDialog
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.dev.DevMetadataInfoPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevMetadataInfoView
import ru.obretec.mobile.ebs.ui.base.BaseFragment

class DevMetadataInfoFragment : BaseFragment(), DevMetadataInfoView {

    override val layoutId: Int = R.layout.fragment_dev_metadata_info

    private val viewBinding: FragmentDevMetadataInfoBinding by viewBinding(FragmentDevMetadataInfoBinding::bind)

    override fun onInitView(savedInstanceState: Bundle?) {
        setToolbar(BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(viewBinding.appbar.widgetAppbarV2, getString(R.string.dev_show_metadata_info)))
        presenter.init()
    }

    @InjectPresenter
    lateinit var presenter: DevMetadataInfoPresenter

    @ProvidePresenter
    fun providePresenter(): DevMetadataInfoPresenter =
            appComponent().componentManager().devComponent().devMetadataInfoPresenter()

    override fun showMetadataInfo(metadata: MetaData) {
        // Each entry becomes a bold "key:", then a carriage return, the value and a newline. For
        // example, key version with value 3 adds "version:" in bold followed by "\r3\n". An empty
        // map leaves the text empty.
        val ssb = SpannableStringBuilder()
        metadata.asMap().forEach { entry ->
            val key = entry.key
            val value = entry.value
            // A new span is needed for each entry because setting a span object that is already in
            // the builder moves it instead of adding a second copy.
            val boldSpan = StyleSpan(Typeface.BOLD)
            val start = ssb.length
            ssb.append("$key:")
            // INCLUSIVE_EXCLUSIVE stops the span from growing over text appended at its end, so
            // the carriage return and value that follow stay regular weight.
            ssb.setSpan(boldSpan, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.append("\r").append(value).append("\n")
        }
        viewBinding.metadataInfoText.text = ssb
    }

    override fun showMessage(message: String) {
        showMessageDialog(message)
    }

    companion object {
        fun newInstance(): DevMetadataInfoFragment = DevMetadataInfoFragment()
    }
}
