/*
 * Maps each router destination to the fragment it opens. Destinations without arguments are
 * singleton objects; those with arguments are classes built per navigation, which hold their
 * arguments until createFragment runs. Arguments travel either as a dto handed to the
 * FragmentScreen constructor or as plain values passed to the fragment's factory method. Bottom
 * sheets derive from BaseBottomSheetFragment instead and return a DialogFragment. Many
 * destinations, whether objects or factory functions, resolve to Placeholder, which opens
 * BlankFragment with whatever dto it was given.
 */
package ru.obretec.mobile.ebs

import androidx.fragment.app.DialogFragment
import ru.obretec.ebs.core.api.person.entity.AgreementType
import ru.obretec.ebs.core.ui.presentation.base.BaseDto
import ru.obretec.ebs.core.ui.presentation.base.FragmentScreen
import ru.obretec.mobile.ebs.ui.bottom_sheet.AuthBioBottomSheetDto
import ru.obretec.mobile.ebs.ui.bottom_sheet.AuthBioBottomSheetFragment
import ru.obretec.mobile.ebs.ui.bottom_sheet.BioStatusBottomSheetDto
import ru.obretec.mobile.ebs.ui.bottom_sheet.BioStatusBottomSheetFragment
import ru.obretec.mobile.ebs.ui.bottom_sheet.NoEsiaBioStatusBottomSheetFragment
import ru.obretec.mobile.ebs.ui.bottom_sheet.NoEsiaBioStatusDto
import ru.obretec.mobile.ebs.model.dto.AllBankServicesDto
import ru.obretec.mobile.ebs.model.dto.AntivirusDto
import ru.obretec.mobile.ebs.model.dto.CbsServiceDto
import ru.obretec.mobile.ebs.model.dto.LoadingDto
import ru.obretec.mobile.ebs.ui.antivirus.AntivirusFragment
import ru.obretec.mobile.ebs.model.dto.PartnersMapDto
import ru.obretec.mobile.ebs.model.dto.ServiceDetailDto
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.about.help.FaqAnswerFragment
import ru.obretec.mobile.ebs.ui.about.help.HelpFragment
import ru.obretec.mobile.ebs.ui.blank.BlankFragment
import ru.obretec.mobile.ebs.model.dto.CertificateDto
import ru.obretec.mobile.ebs.ui.certificate.CertificateFragment
import ru.obretec.mobile.ebs.ui.person.PersonalDataAgreementFragment
import ru.obretec.mobile.ebs.ui.person.AgreementOrganizationsFragment
import ru.obretec.mobile.ebs.ui.active_devices.ActiveDevicesFragment
import ru.obretec.mobile.ebs.ui.notifications.NotificationsFragment
import ru.obretec.mobile.ebs.ui.registration_by_phone.RegistrationDto
import ru.obretec.mobile.ebs.ui.registration_by_phone.VipnetRegistrationFragment
import ru.obretec.mobile.ebs.ui.loading.LoadingFragment
import ru.obretec.mobile.ebs.ui.service_list.ServiceListDto
import ru.obretec.mobile.ebs.ui.service_list.ServiceListFragment
import ru.obretec.mobile.ebs.ui.auth.AuthBottomSheetFragment
import ru.obretec.mobile.ebs.ui.auth.AuthFragment
import ru.obretec.mobile.ebs.ui.auth.ChangeAccountFragment
import ru.obretec.mobile.ebs.model.dto.WelcomePinCodeDto
import ru.obretec.mobile.ebs.ui.pin.PinCodeInputFragment
import ru.obretec.mobile.ebs.ui.profile.ProfileFragment
import ru.obretec.mobile.ebs.ui.pin.WelcomePinCodeFragment
import ru.obretec.mobile.ebs.ui.services.AllBankServicesFragment
import ru.obretec.mobile.ebs.ui.service.CbsServiceFragment
import ru.obretec.mobile.ebs.ui.service.ServiceDetailFragment
import ru.obretec.mobile.ebs.ui.omni_chat.OmniChatFragment
import ru.obretec.mobile.ebs.ui.onboarding.OnboardingFragment
import ru.obretec.mobile.ebs.ui.support.SupportEstimateFragment
import ru.obretec.mobile.ebs.ui.self_reg.SelfRegBioTakePhotoFragment
import ru.obretec.mobile.ebs.ui.self_reg.start_flow.simplified.SelfRegSimplifiedStartFlowFragment
import ru.obretec.mobile.ebs.ui.self_reg.start_flow.standard.SelfRegStandardStartFlowFragment
import ru.obretec.mobile.ebs.ui.app_settings.AppSettingsFragment
import ru.obretec.mobile.ebs.ui.linked_account.LinkedAccountBottomSheetDto
import ru.obretec.mobile.ebs.ui.linked_account.LinkedAccountBottomSheetFragment
import ru.obretec.ebs.core.ui.presentation.base.withScreenData

/**
 * The app's screens for the router. A screen whose fragment is not part of this program opens
 * the blank placeholder, carrying its data, so the routes that lead there still work.
 */
@Suppress("FunctionName")
object Screens {

    // The fragments below open the placeholder until their chains join the build.

    class Antivirus(dto: AntivirusDto = AntivirusDto()) : FragmentScreen(dto) {
        /**
         * The screen's data goes into the dto given to FragmentScreen, and the fragment itself is
         * built without arguments; a call with no argument uses a default AntivirusDto.
         */
        override fun createFragment() = AntivirusFragment()
    }

    /**
     * As an object, one instance serves every navigation, yet createFragment still builds a new
     * fragment on each call.
     */
    object OnboardingScreen : FragmentScreen() {
        override fun createFragment() = OnboardingFragment.newInstance()
    }

    object MainAboutFaq : FragmentScreen() {
        override fun createFragment() = HelpFragment.newInstance()
    }

    // The support chat and the rating of a support employee's help.
    object OmniChat : FragmentScreen() {
        override fun createFragment() = OmniChatFragment.newInstance()
    }

    /**
     * The employee id goes straight into the fragment's factory method rather than into a dto, so
     * FragmentScreen is constructed with none.
     */
    class SupportEstimate(private val employeeId: Int) : FragmentScreen() {
        override fun createFragment() = SupportEstimateFragment.newInstance(employeeId)
    }

    /**
     * Takes any BaseDto and hands it to FragmentScreen; FaqAnswerFragment.newInstance receives
     * nothing itself.
     */
    class FaqAnswerDetails(dto: BaseDto) : FragmentScreen(dto) {
        override fun createFragment() = FaqAnswerFragment.newInstance()
    }

    object Profile : FragmentScreen() {
        override fun createFragment() = ProfileFragment.newInstance()
    }

    object AppSettingsScreen : FragmentScreen() {
        override fun createFragment() = AppSettingsFragment.newInstance()
    }

    /**
     * A plain Placeholder object, so opening it shows BlankFragment with no data.
     */
    object ProfileSettings : Placeholder()

    object AgreementOrganizationsScreen : FragmentScreen() {
        override fun createFragment() = AgreementOrganizationsFragment.create()
    }

    /**
     * Keeps the agreement type until the fragment is created, then passes it to newInstance.
     */
    class PersonalDataAgreement(private val agreementType: AgreementType) : FragmentScreen() {
        override fun createFragment() = PersonalDataAgreementFragment.newInstance(agreementType)
    }

    object SelfRegStandardStartFlowScreen : FragmentScreen() {
        override fun createFragment() = SelfRegStandardStartFlowFragment.newInstance()
    }

    object SelfRegSimplifiedStartFlowScreen : FragmentScreen() {
        override fun createFragment() = SelfRegSimplifiedStartFlowFragment.create()
    }

    object SelfRegTakePhotoManualScreen : FragmentScreen() {
        override fun createFragment() = SelfRegBioTakePhotoFragment.newInstance()
    }

    // Services area.

    class ServiceList(dto: ServiceListDto = ServiceListDto()) : FragmentScreen(dto) {
        /**
         * The default ServiceListDto lets callers open the list without building a dto.
         */
        override fun createFragment() = ServiceListFragment.createInstance()
    }

    class ServiceDetail(dto: ServiceDetailDto) : FragmentScreen(dto) {
        override fun createFragment() = ServiceDetailFragment()
    }

    class CbsService(dto: CbsServiceDto) : FragmentScreen(dto) {
        override fun createFragment() = CbsServiceFragment()
    }

    /**
     * As with ServiceList, a default dto makes AllBankServices() valid with no arguments.
     */
    class AllBankServices(dto: AllBankServicesDto = AllBankServicesDto()) : FragmentScreen(dto) {
        override fun createFragment() = AllBankServicesFragment()
    }

    // profile area

    class VipnetRegistration(dto: RegistrationDto) : FragmentScreen(dto) {
        override fun createFragment() = VipnetRegistrationFragment()
    }

    class Certificate(dto: CertificateDto) : FragmentScreen(dto) {
        override fun createFragment() = CertificateFragment.create()
    }

    object ActiveDevices : FragmentScreen() {
        override fun createFragment() = ActiveDevicesFragment.newInstance()
    }

    object Notifications : FragmentScreen() {
        override fun createFragment() = NotificationsFragment.createInstance()
    }

    /**
     * A bottom sheet the navigator shows over the current screen.
     */
    abstract class BaseBottomSheetFragment {
        /**
         * Not a FragmentScreen, so the router's screen handling does not apply to it. Each sheet
         * returns a DialogFragment, and a subclass attaches its data either through the fragment's
         * newInstance or through withScreenData.
         */
        abstract fun createFragment(): DialogFragment
    }

    // Sign-in and PIN

    /**
     * The loading screen that fetches the identity providers before sign-in.
     */
    class IdpListLoader(messageRes: Int?) : FragmentScreen(LoadingDto(messageRes)) {
        /**
         * IdpListLoader wraps its optional message resource in a LoadingDto, so
         * IdpListLoader(null) and Loading(LoadingDto(null)) open the same LoadingFragment with
         * equally built data.
         */
        override fun createFragment() = LoadingFragment.newInstance()
    }

    class Loading(dto: LoadingDto) : FragmentScreen(dto) {
        override fun createFragment() = LoadingFragment.newInstance()
    }

    /**
     * showIdpList defaults to false, so Auth() passes false to AuthFragment.newInstance and
     * Auth(true) passes true.
     */
    class Auth(private val showIdpList: Boolean = false) : FragmentScreen() {
        override fun createFragment() = AuthFragment.newInstance(showIdpList)
    }

    object ChangeAccount : FragmentScreen() {
        override fun createFragment() = ChangeAccountFragment.newInstance()
    }

    class WelcomePinCode(dto: WelcomePinCodeDto) : FragmentScreen(dto) {
        override fun createFragment() = WelcomePinCodeFragment()
    }

    class PinCodeInput(dto: WelcomePinCodeDto) : FragmentScreen(dto) {
        override fun createFragment() = PinCodeInputFragment()
    }

    /**
     * The other identity providers, over the sign-in screen.
     */
    object AuthBottomSheet : BaseBottomSheetFragment() {
        /**
         * As an object, the same screen instance is reused, while the sheet fragment is new on
         * every call.
         */
        override fun createFragment(): DialogFragment = AuthBottomSheetFragment()
    }

    // Bio status sheets: they answer their opener through the Fragment Result API.

    class BioStatusBottomSheet(private val dto: BioStatusBottomSheetDto) : BaseBottomSheetFragment() {
        /**
         * Here the dto goes through the fragment's own newInstance, whereas the two sheets below
         * attach it with withScreenData on a freshly built fragment.
         */
        override fun createFragment(): DialogFragment = BioStatusBottomSheetFragment.newInstance(dto)
    }

    class AuthBioBottomSheet(private val dto: AuthBioBottomSheetDto) : BaseBottomSheetFragment() {
        override fun createFragment(): DialogFragment = AuthBioBottomSheetFragment.newInstance().withScreenData(dto)
    }

    class NoEsiaBioStatusBottomSheet(private val dto: NoEsiaBioStatusDto) : BaseBottomSheetFragment() {
        override fun createFragment(): DialogFragment = NoEsiaBioStatusBottomSheetFragment().withScreenData(dto)
    }

    /**
     * The account linked to one provider, with that provider's sign-in button.
     */
    class LinkedAccountBottomSheet(private val dto: LinkedAccountBottomSheetDto) : BaseBottomSheetFragment() {
        /**
         * Follows the same pattern as NoEsiaBioStatusBottomSheet: it builds a new fragment and
         * attaches the dto with withScreenData.
         */
        override fun createFragment(): DialogFragment = LinkedAccountBottomSheetFragment().withScreenData(dto)
    }

    // Screens whose fragments are not part of this program: the blank placeholder.

    open class Placeholder(dto: BaseDto? = null) : FragmentScreen(dto) {
        /**
         * Every Placeholder, whether an object or returned by a function below, opens a new
         * BlankFragment. The dto, when given, is passed to FragmentScreen; null means none.
         */
        override fun createFragment() = BlankFragment()
    }

    /**
     * These factory functions return a new Placeholder on each call, so unlike the objects at the
     * end, two calls give two distinct screens.
     */
    fun Main(withSplash: Boolean = true) = Placeholder()

    fun MainSplash() = Placeholder()

    fun MainAboutAskQuestion() = Placeholder()


    /**
     * The caller's dto is carried unchanged into the placeholder screen.
     */
    fun DisclaimerScreen(dto: BaseDto) = Placeholder(dto)

    fun SetupSkzi(dto: BaseDto) = Placeholder(dto)

    fun SetupSkziWithAnimation(dto: BaseDto) = Placeholder(dto)

    fun BankServices(dto: BaseDto) = Placeholder(dto)

    fun SelfRegStandardOnboardingScreen(dto: BaseDto) = Placeholder(dto)

    fun SelfRegSimplifiedOnboardingScreen(dto: BaseDto) = Placeholder(dto)

    fun EbsTwoFactorAuthPhotoScreen(dto: BaseDto) = Placeholder(dto)

    /**
     * Packs its arguments into a PartnersMapDto; with only the feature given,
     * PartnersRegistrationMap(fragmentFeature = f) yields PartnersMapDto(-1, null, f). Since
     * fragmentFeature comes last and has no default, it must be named whenever the defaults before
     * it are skipped.
     */
    fun PartnersRegistrationMap(
        id: Int = -1,
        title: String? = null,
        fragmentFeature: FragmentFeature
    ) = Placeholder(PartnersMapDto(id, title, fragmentFeature))

    /**
     * These objects are single shared Placeholder instances that carry no dto.
     */
    object SelfRegTakePhotoAssistantScreen : Placeholder()

    object SelfRegStartVoiceRecordingScreen : Placeholder()

    object SelfRegSuccessScreen : Placeholder()

    object BioQueuedScreen : Placeholder()

    object RandomNumberCheckScreen : Placeholder()

    object VerificationCode : Placeholder()

    object StartEbsVerification : Placeholder()

    object RecordEbsVerification : Placeholder()
}
