package ru.obretec.mobile.ebs.presentation.service

import android.os.Parcelable
import ru.obretec.ebs.core.api.registration.entity.BioRegStatus
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.model.entity.default_service.RequiredBiometricsStatus
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.ConfirmedWidgetContentFactory
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.StandardWidgetContentFactory
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.ui.bottom_sheet.BioStatusBottomSheetDto
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import timber.log.Timber

/**
 * What both service pages share: the map and link buttons, links in the text and the biometry
 * chip with the bio-status sheet it opens.
 */
abstract class BaseServicePresenter(
    protected val router: AppRouter,
    private val registrationInteractor: IRegistrationInteractor,
    screenRecorder: IScreenRecorder
) : BasePresenter<BaseServiceDetailView>(), IScreenRecorder by screenRecorder {

    protected var feature: FragmentFeature = FragmentFeature.SERVICES
        private set

    private var screenName = ""

    fun setFeature(feature: FragmentFeature?) {
        feature?.let { this.feature = it }
    }

    fun setScreenName(name: String) {
        screenName = name
        logScreen(name)
    }

    fun logButtonClick(screen: String, btnName: String) {
        Timber.d("%s%s: %s", screenName, screen, btnName)
    }

    /**
     * The partners' map, showing the points where this service is offered.
     */
    fun onMapButtonClicked(serviceId: Int, title: String) {
        router.showPartnersMap(serviceId, title, feature)
    }

    fun onLinkButtonClicked(url: String?) {
        // A button without an address opens nothing.
        url?.takeIf { it.isNotBlank() }?.let(::openLink)
    }

    fun openLink(link: String) {
        router.showLink(link)
    }

    fun onBiometricsStatusClicked(status: RequiredBiometricsStatus) {
        logButtonClick("", status.level.name)
        openBioStatusSheet(status)
    }

    fun onBioStatusResult(result: Int, item: Parcelable?) {
        // The sheet's answer may change the user's biometry: the page shows it anew.
        Timber.d("bio status result %d %s", result, item)
        reload()
    }

    protected abstract fun reload()

    /**
     * The chip for the biometry a page asks for, marked when the user holds a biometry of that kind.
     */
    protected fun requiredStatus(level: RequiredBiometricsStatus.Level): RequiredBiometricsStatus {
        val held = heldTypes()
        val registered = when (level) {
            RequiredBiometricsStatus.Level.CONFIRMED -> BioType.CONFIRMED in held
            RequiredBiometricsStatus.Level.STANDARD -> held.any(BioType.standardTypes()::contains)
        }
        return RequiredBiometricsStatus(level, registered)
    }

    private fun heldTypes() = registrationInteractor.getStatus().biometries
        .filter { it.regStatus == BioRegStatus.SUCCESS }
        .map { it.type }

    /**
     * The sheet tells the state of the biometry asked for, the user's own record of it if any;
     * the chip's status comes back with the sheet's answer.
     */
    private fun openBioStatusSheet(status: RequiredBiometricsStatus) {
        val factory = when (status.level) {
            RequiredBiometricsStatus.Level.CONFIRMED -> ConfirmedWidgetContentFactory
            RequiredBiometricsStatus.Level.STANDARD -> StandardWidgetContentFactory
        }
        val state = factory.bioStatus(registrationInteractor.getUser()) ?: return
        router.showBottomSheetFragment(
            Screens.BioStatusBottomSheet(BioStatusBottomSheetDto(state, status, feature, screenName))
        )
    }
}
