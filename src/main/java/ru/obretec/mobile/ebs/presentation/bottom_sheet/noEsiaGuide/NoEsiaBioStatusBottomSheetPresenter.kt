package ru.obretec.mobile.ebs.presentation.bottom_sheet.noEsiaGuide

import androidx.core.text.HtmlCompat
import moxy.InjectViewState
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatus
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

/**
 * The guide for a user without ESIA; it only tells, so closing is all it does.
 */
@InjectViewState
class NoEsiaBioStatusBottomSheetPresenter(
    screenRecorder: IScreenRecorder
) : BasePresenter<NoEsiaBioStatusBottomSheetView>(), IScreenRecorder by screenRecorder {

    var bioStatus: BioStatus? = null
        private set

    fun setBioStatus(bioStatus: BioStatus?) {
        this.bioStatus = bioStatus
    }

    fun onViewReady() {
        viewState.bindTexts()
    }

    /**
     * The texts may mark words up (bold, links) in HTML.
     */
    fun formatText(text: String): CharSequence =
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)

    fun onCloseClicked() {
        viewState.close()
    }
}
