/*
 * Developer settings screen that shows an AntivirusState as switches, an update-interval text
 * field and a radio group of scanner modes, and sends each user edit to the presenter. Views are
 * set up and listeners attached in onInitView. From then on, data flows two ways: the presenter
 * pushes state through initState, and listener callbacks call the presenter's setters. While
 * initState writes to the views, the offState flag is raised so that the toggles and radio-group
 * callbacks it triggers do not reach the presenter.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import android.text.Editable
import android.text.TextWatcher

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.databinding.FragmentDevAntivirusSettingsBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.dev.AntivirusState
import ru.obretec.mobile.ebs.presentation.dev.DevAntivirusSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevAntivirusSettingsView
import ru.obretec.mobile.ebs.ui.base.BaseFragment

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class DevAntivirusSettingsFragment : BaseFragment(), DevAntivirusSettingsView {

    /**
     * Moxy fills this through createPresenter below; it is used by the listeners, so it must be in
     * place before any view callback fires.
     */
    @InjectPresenter
    lateinit var presenter: DevAntivirusSettingsPresenter

    private val viewBinding by viewBinding(FragmentDevAntivirusSettingsBinding::bind)

    override val layoutId: Int = R.layout.fragment_dev_antivirus_settings

    override fun onInitView(savedInstanceState: Bundle?) {
        setToolbar(
            BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                viewBinding.appbar.widgetAppbarV2,
                getString(R.string.dev_antivirus_settings_title)
            )
        )
        // Each onFeatureNToggled is bound to one switch; the pairing between switch and presenter
        // setter exists only here and in those handlers.
        viewBinding.isUseAntivirus.setOnCheckedChangeListener(::onFeature1Toggled)
        viewBinding.isUseAppinstallationMonitor.setOnCheckedChangeListener(::onFeature2Toggled)
        viewBinding.isUseEasyScanner.setOnCheckedChangeListener(::onFeature3Toggled)
        viewBinding.isUseFingerprintDevice.setOnCheckedChangeListener(::onFeature4Toggled)
        viewBinding.isUseOnAccessMonitor.setOnCheckedChangeListener(::onFeature5Toggled)
        viewBinding.isUseRootDetector.setOnCheckedChangeListener(::onFeature6Toggled)
        viewBinding.isUseSelfDefenseSignature.setOnCheckedChangeListener(::onFeature7Toggled)
        viewBinding.isUseSimWatch.setOnCheckedChangeListener(::onFeature8Toggled)
        viewBinding.isUseSystemSecurity.setOnCheckedChangeListener(::onFeature9Toggled)
        viewBinding.antivirusUpdateInterval.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Text that does not parse as a Long becomes null; for example "15" gives 15 and
                // both "" and "1a" give null. This watcher is not wrapped in runUnlessSuppressed.
                presenter.setUpdatePeriod(s?.toString()?.toLongOrNull())
            }
        })
        initScannerModePicker()
    }

    private fun initScannerModePicker() {
        // A mode's index in the string array becomes its RadioButton id (0, 1, 2 and so on), so a
        // checked id, a scanner-mode position and an array index all mean the same number.
        resources.getStringArray(R.array.dev_antivirus_setting_easy_scanner_mode_array)
            .forEachIndexed { id, mode ->
                viewBinding.scannerModeContainer.addView(RadioButton(requireContext()).apply {
                    text = mode
                    this.id = id
                })
            }
        // Set after the buttons are added, so building the group sends nothing to the presenter.
        viewBinding.scannerModeContainer.setOnCheckedChangeListener(::onScannerModeChecked)
    }

    // Suppresses listener callbacks while the state is being applied to the views
    private var offState = false

    private fun runUnlessSuppressed(op: () -> Unit) {
        if (offState.not()) {
            op.invoke()
        }
    }

    private fun checkScannerMode(position: Int) {
        // Ignores positions past the last button; with three modes, a position of 3 returns
        // without touching the group. Negative values still reach check, and RadioGroup treats -1
        // as clearing the selection.
        if (position > viewBinding.scannerModeContainer.childCount - 1) return
        viewBinding.scannerModeContainer.check(position)
    }

    override fun initState(state: AntivirusState) {
        // Raised before any view is written, because setting isChecked fires the listeners
        // registered in onInitView.
        offState = true
        viewBinding.isUseAntivirus.isChecked = state.isUseAntivirus
        viewBinding.isUseAppinstallationMonitor.apply {
            isChecked = state.isUseAppInstallationMonitor
            // Each sub-feature switch keeps its stored value but can only be changed while the
            // main antivirus flag is on; the same rule is repeated for every switch below.
            isEnabled = state.isUseAntivirus
        }
        viewBinding.isUseEasyScanner.apply {
            isChecked = state.isUseEasyScanner
            isEnabled = state.isUseAntivirus
        }

        viewBinding.isUseFingerprintDevice.apply {
            isChecked = state.isUseFingerprintDevice
            isEnabled = state.isUseAntivirus
        }
        viewBinding.isUseOnAccessMonitor.apply {
            isChecked = state.isUseOnAccessMonitor
            isEnabled = state.isUseAntivirus
        }
        viewBinding.isUseRootDetector.apply {
            isChecked = state.isUseRootDetector
            isEnabled = state.isUseAntivirus
        }
        viewBinding.isUseSelfDefenseSignature.apply {
            isChecked = state.isUseSelfDefenseSignature
            isEnabled = state.isUseAntivirus
        }
        viewBinding.isUseSimWatch.apply {
            isChecked = state.isUseSimWatch
            isEnabled = state.isUseAntivirus
        }
        viewBinding.isUseSystemSecurity.apply {
            isChecked = state.isUseSystemSecurity
            isEnabled = state.isUseAntivirus
        }
        viewBinding.scannerModeContainer.apply {
            for (key in 0..<this.childCount) {
                val child = this.getChildAt(key)
                // Scanner modes can be picked only when both the easy scanner and the antivirus
                // are on; for example antivirus on and easy scanner off disables every mode.
                child.isEnabled = state.isUseEasyScanner && state.isUseAntivirus
            }
        }
        viewBinding.antivirusUpdateInterval.also {
            val text = state.antivirusUpdateInterval?.toString().orEmpty()
            // Comparing first means setText, and with it the watcher that calls setUpdatePeriod,
            // runs only when the shown text differs; if the user typed "15" and 15 comes back, the
            // field and its cursor stay as they are.
            if (it.text.toString() != text) {
                it.setText(text)
            }
        }
        // Runs last, after the buttons exist, and still under suppression, so selecting the mode
        // is not echoed back as setEasyScannerMode.
        checkScannerMode(state.easyScannerMode)
        // Lowered only here; later user taps reach the presenter again.
        offState = false
    }

    companion object {
        fun newInstance() = DevAntivirusSettingsFragment()
    }

    /**
     * Moxy calls this to get the presenter from the dev component, instead of constructing it by
     * reflection.
     */
    @ProvidePresenter
    fun createPresenter(): DevAntivirusSettingsPresenter =
        appComponent().componentManager().devComponent().devAntivirusSettingsPresenter()

    override fun showMessage(text: String) {
        // While the fragment has no context, the message is dropped rather than shown.
        context?.also { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The button argument is needed only to match the listener signature; this handler and the
     * others do not use it.
     */
    private fun onFeature1Toggled(button: CompoundButton, checked: Boolean) {
        runUnlessSuppressed {
            presenter.setIsUseAntivirus(checked)
        }
    }

    private fun onFeature2Toggled(button: CompoundButton, checked: Boolean) {
        runUnlessSuppressed {
            presenter.setIsUseAppInstallationMonitor(checked)
        }
    }

    private fun onFeature3Toggled(button: CompoundButton, checked: Boolean) {
        runUnlessSuppressed {
            presenter.setIsUseEasyScanner(checked)
        }
    }

    private fun onFeature4Toggled(button: CompoundButton, checked: Boolean) {
        runUnlessSuppressed {
            presenter.setIsUseFingerprintDevice(checked)
        }
    }

    private fun onFeature5Toggled(button: CompoundButton, checked: Boolean) {
        runUnlessSuppressed {
            presenter.setIsUseOnAccessMonitor(checked)
        }
    }

    private fun onFeature6Toggled(button: CompoundButton, checked: Boolean) {
        runUnlessSuppressed {
            presenter.setIsUseRootDetector(checked)
        }
    }

    private fun onFeature7Toggled(button: CompoundButton, checked: Boolean) {
        runUnlessSuppressed {
            presenter.setIsUseSelfDefenseSignature(checked)
        }
    }

    private fun onFeature8Toggled(button: CompoundButton, checked: Boolean) {
        runUnlessSuppressed {
            presenter.setIsUseSimWatch(checked)
        }
    }

    private fun onFeature9Toggled(button: CompoundButton, checked: Boolean) {
        runUnlessSuppressed {
            presenter.setIsUseSystemSecurity(checked)
        }
    }

    /**
     * Position here is the checked button's id, which equals the mode's index in the string array.
     */
    private fun onScannerModeChecked(group: RadioGroup, position: Int) {
        runUnlessSuppressed {
            presenter.setEasyScannerMode(position)
        }
    }
}
