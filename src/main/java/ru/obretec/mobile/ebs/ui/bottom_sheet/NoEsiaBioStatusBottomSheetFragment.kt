/*
 * Shows an informational bottom sheet whose presenter is supplied by dependency injection and
 * handed to Moxy through providePresenter. The view reports readiness in onViewCreated, and before
 * each resume the sheet passes the bio status from its screen arguments to the presenter and logs
 * the screen. Two string resources are run through the presenter's formatText before display. The
 * sheet dismisses itself on pause or when the close button is tapped.
 */
package ru.obretec.mobile.ebs.ui.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import by.kirich1409.viewbindingdelegate.viewBinding

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedBottomSheetScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.ui.ext.setSpannableText
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.databinding.FragmentNoEsiaButtomSheetBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.bottom_sheet.noEsiaGuide.NoEsiaBioStatusBottomSheetPresenter
import ru.obretec.mobile.ebs.presentation.bottom_sheet.noEsiaGuide.NoEsiaBioStatusBottomSheetView
import ru.obretec.mobile.ebs.ui.base.BaseBottomSheetFragment

class NoEsiaBioStatusBottomSheetFragment : BaseBottomSheetFragment(), NoEsiaBioStatusBottomSheetView,
    ILoggedBottomSheetScreen {

    @Inject
    @InjectPresenter
    lateinit var presenter: NoEsiaBioStatusBottomSheetPresenter

    @ProvidePresenter
    fun providePresenter() = presenter

    /**
     * Read from the arguments on every access; when no screen data was stored it is null, so
     * setBioStatus then receives null.
     */
    private val dto: NoEsiaBioStatusDto?
        get() = arguments.screenData() as NoEsiaBioStatusDto?

    val viewBinding: FragmentNoEsiaButtomSheetBinding by viewBinding(FragmentNoEsiaButtomSheetBinding::bind)

    override fun onPreResume() {
        presenter.setBioStatus(dto?.bioStatus)
        presenter.logScreen("Profile_screen_9.25")
    }

    override fun getScreenRecorder(): IScreenRecorder = presenter

    override fun close() {
        dismiss()
    }

    override fun bindTexts() {
        val bioStatusBottomSheetNoEsiaText2 =
            getString(R.string.bio_status_bottom_sheet_no_esia_text_2)
        val bioStatusBottomSheetNoEsiaText4 =
            getString(R.string.bio_status_bottom_sheet_no_esia_text_4)

        viewBinding.text2.setSpannableText(presenter.formatText(bioStatusBottomSheetNoEsiaText2))
        viewBinding.text4.setSpannableText(presenter.formatText(bioStatusBottomSheetNoEsiaText4))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because providePresenter returns the lateinit
        // field, and reading that field before injection throws.
        appComponent().componentManager().userPresentComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_no_esia_buttom_sheet, container, false)

    override fun onPause() {
        super.onPause()
        // The sheet is dismissed whenever the fragment pauses, so it does not reappear after the
        // user comes back to the app.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewReady()

        viewBinding.closeButton.setOnClickListener {
            // The presenter is told first, then the sheet dismisses itself directly rather than
            // waiting for the presenter to call close.
            presenter.onCloseClicked()
            dismiss()
        }
    }
}
