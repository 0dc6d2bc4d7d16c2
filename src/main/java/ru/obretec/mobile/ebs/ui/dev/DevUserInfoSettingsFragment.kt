/*
 * Dev screen for overriding the user's registration status and profile with custom values. The
 * presenter pushes the current state into initState, and the two "default" switches report to it
 * through updateRegistrationStatusFields and updatePersonFields, which enable or disable the
 * matching inputs. The save buttons read the widgets back into a RegistrationStatus or Profile and
 * hand it to the presenter along with whether custom values are on. The EBS expiry date lives in
 * selectedDate between the date picker, the clear button and the save.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.RadioButton
import androidx.core.view.forEach
import by.kirich1409.viewbindingdelegate.viewBinding
import java.time.OffsetDateTime
import java.time.ZoneOffset
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.common.ext.base.toDateString
import ru.obretec.ebs.common.ext.base.toEpochMillis
import ru.obretec.ebs.core.api.person.entity.Profile
import ru.obretec.ebs.core.api.registration.entity.BioRegStatus
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.ebs.core.api.registration.entity.Biometry
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.entity.RegistrationStatus
import ru.obretec.ebs.core.api.registration.ext.ebsBiometry
import ru.obretec.ebs.core.api.registration.ext.isEbsRegistered
import ru.obretec.ebs.core.api.registration.ext.selfregBiometry
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.mobile.ebs.databinding.FragmentDevUserInfoSettingsBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.showMessageDialog
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.dev.UserInfoState
import ru.obretec.mobile.ebs.presentation.dev.DevUserInfoSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevUserInfoSettingsView
import ru.obretec.mobile.ebs.ui.base.BaseFragment

class DevUserInfoSettingsFragment : BaseFragment(), DevUserInfoSettingsView {

    @InjectPresenter
    lateinit var presenter: DevUserInfoSettingsPresenter

    override val layoutId: Int = R.layout.fragment_dev_user_info_settings

    private val viewBinding by viewBinding(FragmentDevUserInfoSettingsBinding::bind)

    private var isUpdating = false
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Holds the EBS expiry date chosen in the picker; null means no expiry is saved and the field
     * shows "-".
     */
    private var selectedDate: OffsetDateTime? = null

    /**
     * DatePickerDialog months are zero-based, so 1 is added; picking 5 March yields monthOfYear 2,
     * which becomes 2024-03-05T00:00Z. The time is always midnight UTC.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            selectedDate = OffsetDateTime.of(
                year,
                monthOfYear + 1,
                dayOfMonth,
                0,
                0,
                0,
                0,
                ZoneOffset.UTC
            )
            updateExpiryText()
        }

    override fun onInitView(savedInstanceState: Bundle?) {
        setClickListeners()
        setSettingsListeners()

        setToolbar(
            BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                viewBinding.appbar.widgetAppbarV2,
                getString(R.string.dev_user_info_settings_title)
            )
        )
        // Radio buttons are created here so that selectRegStatusOption in initState has buttons to
        // check.
        fillRegStatusOptions()
    }

    override fun initState(state: UserInfoState) {
        isUpdating = true

        // The switch means "use defaults", so it is the inverse of the custom flags in the state.
        viewBinding.regStatusDefaultSwitch.isChecked = !state.isCustomRegistrationStatus
        viewBinding.regStatusCodeValidCheckbox.isChecked = state.registrationStatus.codeIsValid
        viewBinding.regStatusEbsCheckbox.isChecked = state.registrationStatus.isEbsRegistered()

        selectedDate = state.registrationStatus.ebsBiometry()?.expiredAt
        updateExpiryText()

        viewBinding.personDefaultSwitch.isChecked = !state.isCustomPerson
        viewBinding.personLastName.setText(state.profile.lastName)
        viewBinding.personFirstName.setText(state.profile.firstName)
        viewBinding.personMiddleName.setText(state.profile.middleName)
        viewBinding.personSnils.setText(state.profile.snils)
        viewBinding.personBirthDate.setText(state.profile.birthDate)
        viewBinding.personTrustedCheckbox.isChecked = state.profile.isTrusted

        // The self-registration radio group reflects the regStatus of the self-registration
        // biometry, with null when there is none.
        selectRegStatusOption(state.registrationStatus.selfregBiometry()?.regStatus)
        isUpdating = false
        viewBinding.content.show()
    }

    /**
     * true disables the registration inputs, including every radio button in the self-registration
     * group.
     */
    override fun updateRegistrationStatusFields(disabled: Boolean) {
        val enabled = !disabled
        viewBinding.regStatusCodeValidCheckbox.isEnabled = enabled
        viewBinding.regStatusEbsCheckbox.isEnabled = enabled
        viewBinding.regStatusEbsExpiredAt.isEnabled = enabled
        viewBinding.clearExpiredAtButton.isEnabled = enabled
        viewBinding.regStatusSelfregContainer.forEach { it.isEnabled = enabled }
    }

    override fun updatePersonFields(disabled: Boolean) {
        val enabled = !disabled
        viewBinding.personFirstName.isEnabled = enabled
        viewBinding.personLastName.isEnabled = enabled
        viewBinding.personMiddleName.isEnabled = enabled
        viewBinding.personSnils.isEnabled = enabled
        viewBinding.personBirthDate.isEnabled = enabled
        viewBinding.personTrustedCheckbox.isEnabled = enabled
    }

    override fun showMessage(message: String) {
        showMessageDialog(message)
    }

    @ProvidePresenter
    fun createPresenter(): DevUserInfoSettingsPresenter {
        return appComponent().componentManager().devComponent().devUserInfoSettingsPresenter()
    }

    private fun setClickListeners() {
        with(viewBinding) {
            saveRegStatusButton.setOnClickListener { saveRegistrationStatus() }
            savePersonButton.setOnClickListener { saveProfile() }
            regStatusEbsExpiredAt.setOnClickListener { showDatePicker() }
            clearExpiredAtButton.setOnClickListener { clearSelectedDate() }
        }
    }

    private fun setSettingsListeners() {
        // The switch's checked value goes to the presenter unchanged, so checking "default" is
        // passed as true, which the update methods treat as disabled.
        viewBinding.regStatusDefaultSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.updateRegistrationStatusFields(isChecked)
        }
        viewBinding.personDefaultSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.updatePersonFields(isChecked)
        }
    }

    private fun saveRegistrationStatus() {
        // Built whether or not custom values are on; the flag is passed along so the presenter can
        // tell the two cases apart.
        val customRegStatusIsSet = !viewBinding.regStatusDefaultSwitch.isChecked
        // Two ESIA biometries are sent: a CONFIRMED one from the EBS checkbox and expiry date, and
        // a STANDARD one from the self-registration radio choice.
        val regStatus = RegistrationStatus(
            codeIsValid = viewBinding.regStatusCodeValidCheckbox.isChecked,
            biometries = listOf(
                Biometry(
                    IdpType.ESIA,
                    null,
                    BioType.CONFIRMED,
                    if (viewBinding.regStatusEbsCheckbox.isChecked) BioRegStatus.SUCCESS else null,
                    selectedDate
                ),
                Biometry(
                    IdpType.ESIA,
                    null,
                    BioType.STANDARD,
                    when (viewBinding.regStatusSelfregContainer.checkedRadioButtonId) {
                        // Radio ids are their array positions, so ids 0 to 3 map back to statuses;
                        // no selection (checkedRadioButtonId is -1) or any other id gives a null
                        // status.
                        0 -> BioRegStatus.PROCESSING
                        1 -> BioRegStatus.SUCCESS
                        2 -> BioRegStatus.NONE
                        3 -> BioRegStatus.BLOCKED
                        else -> null
                    }
                )
            )
        )

        presenter.setRegistrationStatus(regStatus, customRegStatusIsSet)
    }

    /**
     * Empty text fields become empty strings, not null.
     */
    private fun saveProfile() {
        val customPersonIsSet = !viewBinding.personDefaultSwitch.isChecked
        val profile = Profile()
        profile.firstName = viewBinding.personFirstName.text?.toString()
        profile.lastName = viewBinding.personLastName.text?.toString()
        profile.middleName = viewBinding.personMiddleName.text?.toString()
        profile.snils = viewBinding.personSnils.text?.toString()
        profile.birthDate = viewBinding.personBirthDate.text?.toString()
        profile.isTrusted = viewBinding.personTrustedCheckbox.isChecked

        presenter.setPerson(profile, customPersonIsSet)
    }

    private fun showDatePicker() {
        // Any open picker is dismissed first so repeated taps don't stack dialogs.
        datePickerDialog?.dismiss()

        // The picker opens on the saved date, or on today when none is set.
        val cal = selectedDate ?: OffsetDateTime.now()

        datePickerDialog = DatePickerDialog(
            requireContext(),
            dateSetListener,
            cal.year,
            cal.monthValue - 1,
            cal.dayOfMonth
        )
        datePickerDialog?.show()
    }

    private fun clearSelectedDate() {
        selectedDate = null
        updateExpiryText()
    }

    private fun buildExpiryText(): String {
        val selected = selectedDate
        // A null date, or one whose epoch millis are 0, is shown as "-".
        val date = if (selected != null && selected.toEpochMillis() != 0L) selected.toDateString("-") else "-"

        return "${getString(R.string.dev_user_info_settings_reg_status_ebs_expired_at_title)} $date"
    }

    private fun updateExpiryText() {
        viewBinding.regStatusEbsExpiredAt.setText(buildExpiryText())
    }

    private fun selectRegStatusOption(eCode: BioRegStatus?) {
        // Radio button ids are their positions in the status array
        val selectedNumber = when (eCode) {
            null -> 4
            BioRegStatus.PROCESSING -> 0
            BioRegStatus.SUCCESS -> 1
            BioRegStatus.NONE -> 2
            BioRegStatus.BLOCKED -> 3
        }

        // Ids past the last child are skipped. With four options the last id is 3, so a null
        // status leaves the group unchecked.
        if (selectedNumber > viewBinding.regStatusSelfregContainer.childCount - 1) return

        viewBinding.regStatusSelfregContainer.check(selectedNumber)
    }

    private fun fillRegStatusOptions() {
        resources.getStringArray(R.array.dev_selfreg_status_array).forEachIndexed { index, item ->
            viewBinding.regStatusSelfregContainer.addView(RadioButton(requireContext()).apply {
                text = item
                id = index
            })
        }
    }

    companion object {
        fun newInstance() = DevUserInfoSettingsFragment()
    }
}
