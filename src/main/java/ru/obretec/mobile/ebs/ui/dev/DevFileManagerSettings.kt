/*
 * Developer settings screen with two switches: toggling either one passes the new checked state to
 * the presenter, and the presenter pushes stored values back through the two view setters, which
 * only move the switches. Moxy creates the presenter from the dev component supplied in
 * providePresenter.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.databinding.FragmentDevFileManagerSettingsBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.dev.DevFileManagerSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevFileManagerSettingsView
import ru.obretec.mobile.ebs.ui.base.BaseFragment

class DevFileManagerSettings : BaseFragment(), DevFileManagerSettingsView {

    override val layoutId: Int = R.layout.fragment_dev_file_manager_settings

    private val viewBinding: FragmentDevFileManagerSettingsBinding by viewBinding(FragmentDevFileManagerSettingsBinding::bind)

    override fun onInitView(savedInstanceState: Bundle?) {
        setToolbar(BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(viewBinding.appbar.widgetAppbarV2, getString(R.string.dev_file_manager_settings_screen)))

        // Listeners are attached before observeSettings is called, so values the presenter pushes
        // afterwards reach switches that already report their changes.
        viewBinding.run {
            saveFileInExternalStorageSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.setSaveFileInExternalStorage(isChecked)
            }

            bioSampleFileCopyingSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.setIsBioSampleFileCopyingEnabled(isChecked)
            }
        }

        presenter.observeSettings()
    }

    @InjectPresenter
    lateinit var presenter: DevFileManagerSettingsPresenter

    /**
     * Assigning isChecked fires the listener set in onInitView whenever the state actually
     * changes, so a pushed value is also passed back to the presenter; assigning the value the
     * switch already has fires nothing.
     */
    override fun setSaveFileInExternalStorage(isChecked: Boolean) {
        viewBinding.saveFileInExternalStorageSwitch.isChecked = isChecked
    }

    override fun setIsBioSampleFileCopyingEnabled(isChecked: Boolean) {
        viewBinding.bioSampleFileCopyingSwitch.isChecked = isChecked
    }

    /**
     * Moxy calls this to build the presenter instead of creating the instance itself.
     */
    @ProvidePresenter
    fun providePresenter(): DevFileManagerSettingsPresenter =
            appComponent().componentManager().devComponent().devFileManagerSettingsPresenter()

    companion object {
        fun newInstance(): DevFileManagerSettings = DevFileManagerSettings()
    }
}
