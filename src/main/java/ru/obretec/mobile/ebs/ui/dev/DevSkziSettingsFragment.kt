/*
 * Runs a developer settings screen whose buttons and switches call the presenter. Moxy creates and
 * keeps the presenter through createPresenter. The presenter sends current values back through
 * initState and text through showMessage. While initState writes values into the switches, the
 * updatingState flag stops their change listeners, so those writes are not sent back to the
 * presenter as if the user had made them.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import by.kirich1409.viewbindingdelegate.viewBinding

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.databinding.FragmentDevSkziSettingsBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.dev.SkziState
import ru.obretec.mobile.ebs.presentation.dev.DevSkziSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevSkziSettingsView
import ru.obretec.mobile.ebs.ui.base.BaseFragment

class DevSkziSettingsFragment : BaseFragment(), DevSkziSettingsView {

    @InjectPresenter
    lateinit var presenter: DevSkziSettingsPresenter

    private val viewBinding by viewBinding(FragmentDevSkziSettingsBinding::bind)

    // Suppresses switch callbacks while a state is being applied to the views
    private var updatingState = false

    @ProvidePresenter
    fun createPresenter(): DevSkziSettingsPresenter {
        return appComponent().componentManager().devComponent().devSkziSettingsPresenter()
    }

    override val layoutId = R.layout.fragment_dev_skzi_settings

    override fun onInitView(savedInstanceState: Bundle?) {
        with(viewBinding) {
            setToolbar(
                BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                    appbar.widgetAppbarV2,
                    getString(R.string.dev_skzi_settings)
                )
            )

            // The handler names do not match the buttons, so follow the handler body. For example,
            // logoutButton goes to onToggleClick, which calls presenter.logout().
            deleteUserIdButton.setOnClickListener(::onPrimaryClick)
            clearCacheButton.setOnClickListener(::onSecondaryClick)
            logoutButton.setOnClickListener(::onToggleClick)
            rngExceptionSwitch.setOnCheckedChangeListener(::onFirstSwitchChanged)
            checkEsiaAuthUrlSwitch.setOnCheckedChangeListener(::onSecondSwitchChanged)
            crlLoadErrorSwitch.setOnCheckedChangeListener(::onThirdSwitchChanged)
            crlCheckExpiredSwitch.setOnCheckedChangeListener(::onFourthSwitchChanged)
            integrityErrorButton.setOnClickListener(::onFirstActionClick)
            // This switch gets a click listener, not a checked-change listener. It reacts only to
            // taps, so initState can set its isChecked without triggering
            // causeSkziIntegrityErrorOnInit and needs no updatingState guard.
            integrityErrorOnInitSwitch.setOnClickListener(::onSecondActionClick)
            changeEnvChecksumButton.setOnClickListener(::onThirdActionClick)
            clearIntegrityErrorButton.setOnClickListener(::onRefreshClick)
        }
    }

    /**
     * Setting isChecked fires OnCheckedChangeListener when the value changes. Example: the switch
     * is off and state.rngThrowCheckException is true, so onFirstSwitchChanged receives true.
     * Because updatingState is true, runUnlessUpdating skips setRngBioFalseResult(true), and the
     * state is not echoed back to the presenter.
     */
    override fun initState(state: SkziState) {
        updatingState = true

        with(viewBinding) {
            rngExceptionSwitch.isChecked = state.rngThrowCheckException
            checkEsiaAuthUrlSwitch.isChecked = state.isCheckEsiaAuthUrlEnabled
            crlLoadErrorSwitch.isChecked = state.crlThrowLoadException
            crlCheckExpiredSwitch.isChecked = state.crlIsCheckExpired

            instanceIdText.text = state.instanceId

            integrityErrorOnInitSwitch.isChecked = state.skziIntegrityErrorOnInit
        }

        updatingState = false
    }

    /**
     * context is null once the fragment is detached. In that case the message is dropped and
     * nothing crashes.
     */
    override fun showMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Wraps only the four switch handlers. Button clicks always reach the presenter.
     */
    private fun runUnlessUpdating(runnable: () -> Unit) {
        if (!updatingState) runnable()
    }

    private fun onPrimaryClick(view: View) = presenter.deleteUserId()

    private fun onSecondaryClick(view: View) = presenter.clearAllSystemCache()

    private fun onRefreshClick(view: View) = presenter.clearIntegrityError()

    private fun onToggleClick(view: View) = presenter.logout()

    private fun onFirstSwitchChanged(button: CompoundButton, isChecked: Boolean) =
        runUnlessUpdating { presenter.setRngBioFalseResult(isChecked) }

    private fun onSecondSwitchChanged(button: CompoundButton, isChecked: Boolean) =
        runUnlessUpdating { presenter.setIsCheckEsiaAuthUrl(isChecked) }

    private fun onThirdSwitchChanged(button: CompoundButton, isChecked: Boolean) =
        runUnlessUpdating { presenter.setCRLErrorLoadingState(isChecked) }

    private fun onFourthSwitchChanged(button: CompoundButton, isChecked: Boolean) =
        runUnlessUpdating { presenter.setCrlIsCheckExpired(isChecked) }

    private fun onFirstActionClick(view: View) = presenter.causeSkziIntegrityError()

    private fun onSecondActionClick(view: View) = presenter.causeSkziIntegrityErrorOnInit()

    private fun onThirdActionClick(view: View) = presenter.changeEnvCheckSum()

    companion object {

        // Creates the fragment with no arguments, because all of its state comes from the
        // presenter.
        fun newInstance() = DevSkziSettingsFragment()
    }
}
