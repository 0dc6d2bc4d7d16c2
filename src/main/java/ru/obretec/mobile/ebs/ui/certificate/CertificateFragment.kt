/*
 * Displays details of a certificate identified by the SNILS in the screen arguments, and lets the
 * user devalidate it after ticking a confirmation box and accepting an alert. onInitView sets up
 * the toolbar, the link text and the listeners, then asks the presenter to load the certificate.
 * The presenter answers through showProgress, hideProgress, showCertificateInfo and onErrorShown.
 * The content block stays hidden from the start of loading until certificate info arrives, and the
 * progress and info callbacks touch the binding only while the view is available.
 */
package ru.obretec.mobile.ebs.ui.certificate

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.ebs.core.ui.ext.hide
import ru.obretec.ebs.core.ui.ext.setSpannableText
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.ebs.security.skzi.api.CertificateInfo
import ru.obretec.mobile.ebs.databinding.FragmentCertificateBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.getColorCompat
import ru.obretec.mobile.ebs.ext.hideDialog
import ru.obretec.mobile.ebs.ext.showAlertDialog
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.CertificateDto
import ru.obretec.mobile.ebs.presentation.certificate.CertificatePresenter
import ru.obretec.mobile.ebs.presentation.certificate.CertificateView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.utils.TextWithLinkBuilder

class CertificateFragment : BaseFragment(), CertificateView, ILoggedFragmentScreen {

    companion object {
        /**
         * Builds the fragment with no arguments attached, so screen data is absent unless a caller
         * sets them.
         */
        fun create(): CertificateFragment {
            return CertificateFragment()
        }
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: CertificatePresenter

    @ProvidePresenter
    fun providePresenter(): CertificatePresenter =
        appComponent().componentManager().userPresentComponent().certificatePresenter()

    override val feature: FragmentFeature
        get() = FragmentFeature.PROFILE_SETTINGS_CHECK_CERT

    override val layoutId = R.layout.fragment_certificate

    override fun getScreenRecorder(): IScreenRecorder = presenter

    private val viewBinding: FragmentCertificateBinding by viewBinding(FragmentCertificateBinding::bind)

    override fun onInitView(savedInstanceState: Bundle?) {
        // A missing dto yields an empty SNILS and an empty title rather than a failure, and that
        // empty SNILS is still passed to loadCertificate and to the devalidation dialog.
        val dto = arguments.screenData() as CertificateDto?
        val snils = dto?.snils.orEmpty()

        setToolbar(
            BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                toolbarContainer = viewBinding.appbar.widgetAppbarV2,
                title = dto?.title.orEmpty()
            )
        )

        setupBioLinkText()
        setupListeners(snils)

        presenter.loadCertificate(snils)
    }

    override fun onScreenShown() {
        // With index 2 the logged screen name is Profile_screen_cert2_9.74.
        presenter.logScreen("Profile_screen_cert" + (arguments.screenData() as CertificateDto?)?.index + "_9.74")
    }

    private fun setupBioLinkText() {
        val prefix = getString(R.string.certificate_registration__bio_link_text)
        val link = getString(R.string.certificate_registration__bio_link)
        val primaryColor = getColorCompat(R.color.color_blue_blue_kit)
        viewBinding.bioLinkText.setSpannableText(
            TextWithLinkBuilder(prefix)
                .addLink(link, primaryColor, ::onBioLinkClick)
                .build()
        )
    }

    private fun setupListeners(snils: String) {
        // The devalidate button is enabled only while the confirmation box is checked.
        viewBinding.confirmCheckbox.setOnCheckedChangeListener { _, checked ->
            viewBinding.devalidateButton.isEnabled = checked
        }
        viewBinding.confirmContainer.setOnClickListener {
            // Tapping anywhere in the container flips the box, which fires the change listener
            // above and so toggles the button as well.
            viewBinding.confirmCheckbox.isChecked = viewBinding.confirmCheckbox.isChecked.not()
        }
        viewBinding.devalidateButton.setOnClickListener {
            showDevalidateDialog(snils)
        }
    }

    override fun onStart() {
        super.onStart()
        applyWindowSettings()
    }

    override fun onErrorShown() {
        viewBinding.content.hide()
    }

    /**
     * Content is hidden while loading; hideProgress does not show it again, only
     * showCertificateInfo does.
     */
    override fun showProgress() {
        if (isViewAvailable()) {
            viewBinding.content.hide()
            viewBinding.widgetProgress.show()
        }
    }

    override fun hideProgress() {
        if (isViewAvailable()) {
            viewBinding.widgetProgress.hide()
        }
    }

    /**
     * Confirming passes the SNILS captured in setupListeners to devalidateCertificate, and
     * cancelling only closes the dialog.
     */
    private fun showDevalidateDialog(snils: String) {
        showAlertDialog(
            titleId = R.string.certificate_registration__devalidation_certificate_alert_title,
            messageId = R.string.certificate_registration__devalidation_certificate_alert_message,
            positiveButtonId = R.string.certificate_registration__devalidation_certificate_alert_pos_button_title,
            positiveButtonCallback = { presenter.devalidateCertificate(snils) },
            negativeButtonId = R.string.dlg_cancel,
            negativeButtonCallback = { hideDialog() }
        )
    }

    fun onCloseRequested() {
        presenter.navigateBack()
    }

    /**
     * Fills the three fields and reveals the content only while the view exists. The serial
     * grouping turns ABCDEF into AB CD EF and an odd-length ABCDE into AB CD E, because the final
     * chunk gets no trailing space.
     */
    override fun showCertificateInfo(certificateInfo: CertificateInfo) {
        if (isViewAvailable()) {
            viewBinding.subjectText.text = certificateInfo.subject
            viewBinding.issuerText.text = certificateInfo.issuer
            // Splits the serial number into space-separated pairs of characters
            viewBinding.serialNumberText.text = certificateInfo.serialNumber.replace(
                Regex("..(?!$)"),
                "$0 "
            )
            viewBinding.content.show()
        }
    }

    /**
     * The clicked view is ignored and the click is forwarded to the presenter.
     */
    private fun onBioLinkClick(view: View) {
        presenter.onBioLinkClicked()
    }
}
