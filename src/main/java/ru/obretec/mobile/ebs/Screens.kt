package ru.obretec.mobile.ebs

import androidx.fragment.app.DialogFragment
import ru.obretec.ebs.core.oldcore.api.person.entity.AgreementType
import ru.obretec.ebs.core.ui.presentation.base.BaseDto
import ru.obretec.ebs.core.ui.presentation.base.FragmentScreen
import ru.obretec.mobile.ebs.model.dto.AntivirusDto
import ru.obretec.mobile.ebs.model.dto.LoadingDto
import ru.obretec.mobile.ebs.ui.about.help.HelpFragment
import ru.obretec.mobile.ebs.ui.antivirus.AntivirusFragment
import ru.obretec.mobile.ebs.ui.app_settings.AppSettingsFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.blank.BlankFragment
import ru.obretec.mobile.ebs.ui.loading.LoadingFragment
import ru.obretec.mobile.ebs.ui.onboarding.OnboardingFragment
import ru.obretec.mobile.ebs.ui.person.AgreementOrganizationsFragment
import ru.obretec.mobile.ebs.ui.person.PersonalDataAgreementFragment
import ru.obretec.mobile.ebs.ui.profile.ProfileFragment
import ru.obretec.mobile.ebs.ui.self_reg.SelfRegBioTakePhotoFragment
import ru.obretec.mobile.ebs.ui.self_reg.start_flow.simplified.SelfRegSimplifiedStartFlowFragment
import ru.obretec.mobile.ebs.ui.self_reg.start_flow.standard.SelfRegStandardStartFlowFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The app's screens for the router. A screen whose fragment is not part of this program opens
 * the blank placeholder, carrying its data, so the routes that lead there still work.
 */
@Suppress("FunctionName")
object Screens {

    class Antivirus(dto: AntivirusDto = AntivirusDto()) : FragmentScreen(dto) {
        override fun createFragment() = AntivirusFragment()
    }

    object OnboardingScreen : SupportAppScreen() {
        override fun getFragment() = OnboardingFragment.newInstance()
    }

    class IdpListLoader(messageRes: Int?) : FragmentScreen(LoadingDto(messageRes)) {
        override fun createFragment() = LoadingFragment.newInstance()
    }

    object MainAboutFaq : SupportAppScreen() {
        override fun getFragment() = HelpFragment.newInstance()
    }

    object Profile : SupportAppScreen() {
        override fun getFragment() = ProfileFragment.newInstance()
    }

    object AppSettingsScreen : SupportAppScreen() {
        override fun getFragment() = AppSettingsFragment.newInstance()
    }

    object ProfileSettings : SupportAppScreen() {
        override fun getFragment() = AppSettingsFragment.newInstance()
    }

    object AgreementOrganizationsScreen : SupportAppScreen() {
        override fun getFragment() = AgreementOrganizationsFragment.create()
    }

    class PersonalDataAgreement(private val agreementType: AgreementType) : SupportAppScreen() {
        override fun getFragment() = PersonalDataAgreementFragment.newInstance(agreementType)
    }

    object SelfRegStandardStartFlowScreen : SupportAppScreen() {
        override fun getFragment() = SelfRegStandardStartFlowFragment.newInstance()
    }

    object SelfRegSimplifiedStartFlowScreen : SupportAppScreen() {
        override fun getFragment() = SelfRegSimplifiedStartFlowFragment.create()
    }

    object SelfRegTakePhotoManualScreen : SupportAppScreen() {
        override fun getFragment() = SelfRegBioTakePhotoFragment.newInstance()
    }

    /**
     * A bottom sheet the navigator shows over the current screen.
     */
    abstract class BaseBottomSheetFragment {
        abstract fun createFragment(): DialogFragment
    }

    // Screens whose fragments are not part of this program: the blank placeholder.

    open class Placeholder(dto: BaseDto? = null) : FragmentScreen(dto) {
        override fun createFragment() = BlankFragment()
    }

    fun Main(withSplash: Boolean = true) = Placeholder()

    fun MainSplash() = Placeholder()

    fun MainAboutAskQuestion() = Placeholder()

    fun FaqAnswerDetails(dto: BaseDto) = Placeholder(dto)

    fun DisclaimerScreen(dto: BaseDto) = Placeholder(dto)

    fun SetupSkzi(dto: BaseDto) = Placeholder(dto)

    fun SetupSkziWithAnimation(dto: BaseDto) = Placeholder(dto)

    fun BankServices(dto: BaseDto) = Placeholder(dto)

    fun SelfRegStandardOnboardingScreen(dto: BaseDto) = Placeholder(dto)

    fun SelfRegSimplifiedOnboardingScreen(dto: BaseDto) = Placeholder(dto)

    fun EbsTwoFactorAuthPhotoScreen(dto: BaseDto) = Placeholder(dto)

    fun PartnersRegistrationMap(
        id: Int = -1,
        title: String? = null,
        fragmentFeature: FragmentFeature
    ) = Placeholder()

    object SelfRegTakePhotoAssistantScreen : Placeholder()

    object SelfRegStartVoiceRecordingScreen : Placeholder()

    object SelfRegSuccessScreen : Placeholder()

    object BioQueuedScreen : Placeholder()

    object RandomNumberCheckScreen : Placeholder()

    object VerificationCode : Placeholder()

    object StartEbsVerification : Placeholder()

    object RecordEbsVerification : Placeholder()
}
