/*
 * Runs a developer settings screen with a single switch for showing passport scan debug info. The
 * presenter pushes stored state in through setState and text through showMessage. User toggles go
 * back through setIsShowPassportScanDebugInfo. The silent flag keeps these two directions apart:
 * while setState writes the switch, runUnlessSilent drops the listener's call, so only changes
 * made by the user reach the presenter.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.databinding.FragmentDevScanPassportSettingsBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.showMessageDialog
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.dev.PassportScanState
import ru.obretec.mobile.ebs.presentation.dev.DevScanPassportSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevScanPassportSettingsView
import ru.obretec.mobile.ebs.ui.base.BaseFragment

class DevScanPassportSettingsFragment : BaseFragment(), DevScanPassportSettingsView {

    /**
     * Set by DevScanPassportSettingsFragment$$PresentersBinder with the instance from
     * providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: DevScanPassportSettingsPresenter
    /**
     * True only between the two assignments in setState, and false at all other times.
     */
    private var silent = false

    override val layoutId: Int = R.layout.fragment_dev_scan_passport_settings

    private val viewBinding: FragmentDevScanPassportSettingsBinding by viewBinding(
        FragmentDevScanPassportSettingsBinding::bind
    )

    @ProvidePresenter
    fun providePresenter(): DevScanPassportSettingsPresenter {
        return appComponent().componentManager().devComponent().devScanPassportSettingsPresenter()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        with(viewBinding.toolbar) {
            setToolbar(
                BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                    // The include takes the id "toolbar", so the toolbar is looked up in its own container.
                    toolbarContainer = toolbarContainer.widgetToolbarV2,
                    title = getString(R.string.dev_scan_passport_settings_title)
                )
            )
        }

        with(viewBinding) {
            // A user tap that turns the switch on calls setIsShowPassportScanDebugInfo(true),
            // because silent is false at that moment.
            showDebugInfoSwitch.setOnCheckedChangeListener { _, isChecked ->
                runUnlessSilent { presenter.setIsShowPassportScanDebugInfo(isChecked) }
            }
        }
    }

    override fun setState(state: PassportScanState) {
        with(viewBinding) {
            // Assigning isChecked fires the listener set in onInitView; silent keeps the stored
            // value from being written back.
            silent = true
            showDebugInfoSwitch.isChecked = state.isShowDebugInfo
            silent = false
        }
    }

    override fun showMessage(message: String) {
        // Each message opens a dialog rather than a toast.
        showMessageDialog(message)
    }

    /**
     * If the presenter sends state with isShowDebugInfo true, setState sets silent, the listener's
     * block is skipped here, and silent is cleared again, so the presenter sees no call.
     */
    private fun runUnlessSilent(toDo: () -> Unit) {
        if (!silent) {
            toDo()
        }
    }

    companion object {
        fun newInstance(): DevScanPassportSettingsFragment {
            return DevScanPassportSettingsFragment()
        }
    }
}
