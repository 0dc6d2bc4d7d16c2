/*
 * Fills the biometry status sheet from one BioStatus and acts on its two buttons. initialize
 * stores the status and extra and sends the content. The primary text waits for onInflated, once
 * the button stub exists, and the view then passes in feature and origin. Either click returns a
 * result code with the extra, closes the sheet, and may go on to registration or notifications.
 * The companion functions map a status to texts and decide whether registration is offered.
 */
package ru.obretec.mobile.ebs.presentation.bottom_sheet

import android.os.Parcelable
import androidx.annotation.StringRes
import moxy.InjectViewState
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.registration.entity.BioRegStatus
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.domain.self_reg.model.SelfRegType
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.main.Description
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatus
import ru.obretec.mobile.ebs.model.entity.main.bio_status.bottom_sheet.extensions.BIO_STATUS_RESULT_PRIMARY
import ru.obretec.mobile.ebs.model.entity.main.bio_status.bottom_sheet.extensions.BIO_STATUS_RESULT_SECONDARY
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.BioStatusWidgetContentFactory
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

/**
 * Tells one biometry's state and offers what can be done with it: get it when there is none
 * or it expired, see its operations when it works. Either button answers the opener with the
 * data it gave and closes the sheet.
 */
@InjectViewState
class BioStatusBottomSheetPresenter(
    private val router: AppRouter,
    private val resourceManager: IResourceManager,
    screenRecorder: IScreenRecorder
) : BasePresenter<BioStatusBottomSheetView>(), IScreenRecorder by screenRecorder {

    /**
     * Null until initialize; onInflated and both click handlers do nothing while it is null.
     */
    private var status: BioStatus? = null
    private var extra: Parcelable? = null
    /**
     * Read only by openRegistration, which uses PROFILE while it is null.
     */
    private var feature: FragmentFeature? = null
    private var origin: String? = null

    fun initialize(state: BioStatus, extra: Parcelable?) {
        status = state
        this.extra = extra
        // Sent first, so a view that clears old content does so before the new content arrives.
        viewState.resetView()
        viewState.setTitle(titleRes(state.type))
        viewState.setStatusIcon(BioStatusWidgetContentFactory.statusIconRes(state))
        viewState.setStatusText(resourceManager.getString(BioStatusWidgetContentFactory.statusTextRes(state)))
        // An inactive status still sends an empty list, which replaces any list queued by an
        // earlier initialize.
        viewState.setAttributes(
            if (state.isActive) BioStatusWidgetContentFactory.attributes(state.type) else emptyList()
        )
        viewState.showDescription(Description.Text(descriptionRes(state)))
        // The primary button lives in this stub, so its text is set in onInflated, not here.
        viewState.inflateStub(R.layout.bio_status_sheet_button)
        viewState.setSecondaryButtonText(secondaryTextRes(state))
        // Sent last and only once; the view answers through applyFeature and applyOrigin.
        viewState.applyArguments()
    }

    fun onInflated() {
        status?.let { viewState.setPrimaryButtonText(primaryTextRes(it)) }
    }

    fun applyFeature(feature: FragmentFeature?) {
        this.feature = feature
    }

    fun applyOrigin(origin: String?) {
        this.origin = origin
    }

    fun onPrimaryButtonClicked(targetId: String?) {
        val state = status ?: return
        // The opener gets the result before the sheet closes. Registration follows only when
        // canRegister holds: an expired SUCCESS opens it, while PROCESSING just closes the sheet.
        viewState.returnResult(BIO_STATUS_RESULT_PRIMARY, extra)
        viewState.closeSheet()
        if (canRegister(state)) openRegistration(state.type)
    }

    fun onSecondaryButtonClicked(text: String) {
        val state = status ?: return
        viewState.returnResult(BIO_STATUS_RESULT_SECONDARY, extra)
        viewState.closeSheet()
        // A working biometry's second button leads to its operations; otherwise it is "not now".
        if (state.isActive) router.navigateTo(Screens.Notifications)
    }

    /**
     * Standard and simplified biometry are got in the app; the confirmed one at a partner's
     * office, found on the map.
     */
    private fun openRegistration(type: BioType) {
        // Membership tests on the two type groups; any other type is handled as confirmed and
        // opens the map.
        when (type) {
            in BioType.standardTypes() -> router.openSelfRegStartFlow(SelfRegType.STANDARD)
            in BioType.simplifiedTypes() -> router.openSelfRegStartFlow(SelfRegType.SIMPLIFIED)
            else -> router.showRegistrationMap(feature ?: FragmentFeature.PROFILE)
        }
    }

    companion object {

        /**
         * True for a null status, NONE, or an expired SUCCESS; PROCESSING, BLOCKED and an
         * unexpired SUCCESS give false. It decides both the primary label and whether the primary
         * click opens registration.
         */
        fun canRegister(status: BioStatus): Boolean =
            status.regStatus == null || status.regStatus == BioRegStatus.NONE ||
                (status.regStatus == BioRegStatus.SUCCESS && status.expired)

        @StringRes
        fun titleRes(type: BioType): Int = when (type) {
            in BioType.standardTypes() -> R.string.filter_standard_bio_services
            in BioType.simplifiedTypes() -> R.string.filter_simplified_bio_services
            else -> R.string.filter_confirmed_bio_services
        }

        /**
         * With no else branch, a new BioRegStatus value fails to compile until it gets a
         * description here; null shares the NONE text.
         */
        @StringRes
        fun descriptionRes(status: BioStatus): Int = when (status.regStatus) {
            null, BioRegStatus.NONE -> R.string.bio_status_sheet_description_none
            BioRegStatus.PROCESSING -> R.string.bio_status_sheet_description_processing
            BioRegStatus.BLOCKED -> R.string.bio_status_sheet_description_blocked
            BioRegStatus.SUCCESS ->
                if (status.expired) R.string.bio_status_sheet_description_expired
                else R.string.bio_status_sheet_description_success
        }

        @StringRes
        fun primaryTextRes(status: BioStatus): Int =
            if (canRegister(status)) R.string.bio_status_sheet_button_register else R.string.bio_status_sheet_button_ok

        /**
         * isActive is checked first, so it wins over canRegister. A status that is neither, such
         * as an inactive BLOCKED one, gets null.
         */
        @StringRes
        fun secondaryTextRes(status: BioStatus): Int? = when {
            status.isActive -> R.string.bio_status_sheet_button_history
            canRegister(status) -> R.string.bio_status_sheet_button_later
            else -> null
        }
    }
}
