/*
 * Developer settings screen that lets a tester switch the app flavor, toggle a root-availability
 * flag and clear several caches. The Moxy presenter pushes data into the view through
 * setAvailableFlavors, setCurrentFlavorPosition and initState. User input flows back through the
 * click, switch and spinner listeners wired in onInitView and setAvailableFlavors. The
 * ignoreCheckChanges flag is shared between initState and the switch listener, so state applied
 * from the presenter is not echoed back to it. The WebView cache is cleared here directly, and the
 * other caches are cleared through the presenter.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.webkit.WebView
import android.widget.Toast
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.api.dev.FlavorType
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.databinding.FragmentDevMpSettingsBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.dev.MpState
import ru.obretec.mobile.ebs.presentation.dev.DevMpSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevMpSettingsView
import ru.obretec.mobile.ebs.ui.base.BaseFragment

class DevMpSettingsFragment : 
    BaseFragment(), 
    DevMpSettingsView, 
    AdapterView.OnItemSelectedListener {

    companion object {
        fun newInstance(): DevMpSettingsFragment {
            return DevMpSettingsFragment()
        }
    }

    override val layoutId = R.layout.fragment_dev_mp_settings

    private val viewBinding: FragmentDevMpSettingsBinding by viewBinding(
        FragmentDevMpSettingsBinding::bind
    )

    // Suppresses switch callbacks while the state is applied programmatically
    private var ignoreCheckChanges = false

    @InjectPresenter
    lateinit var presenter: DevMpSettingsPresenter

    @ProvidePresenter
    fun createPresenter(): DevMpSettingsPresenter {
        // Moxy calls this to build the presenter, which is taken from the dev component.
        return appComponent().componentManager().devComponent().devMpSettingsPresenter()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        val currentFlavorTitle = R.string.dev_mp_settings

        setToolbar(
            BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                toolbarContainer = viewBinding.toolbarContainer.widgetAppbarV2,
                title = getString(currentFlavorTitle)
            )
        )

        // The switch listener is attached once here, and later initState calls rely on
        // ignoreCheckChanges to keep their assignments from reaching the presenter.
        viewBinding.run {
            cacheClearButton.setOnClickListener(::onCacheClearClick)
            secondActionButton.setOnClickListener(::onSecondActionClick)
            thirdActionButton.setOnClickListener(::onThirdActionClick)
            fourthActionButton.setOnClickListener(::onFourthActionClick)
            mpSwitch.setOnCheckedChangeListener(::onMpCheckedChanged)
        }
    }

    override fun setAvailableFlavors(flavors: List<FlavorType>) {
        viewBinding.flavorSpinner.apply {
            // ArrayAdapter displays each FlavorType by its toString, which is also the text
            // onItemSelected later sends to the presenter.
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, flavors).also {
                it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            onItemSelectedListener = this@DevMpSettingsFragment
        }
    }

    override fun setCurrentFlavorPosition(position: Int) {
        viewBinding.flavorSpinner.setSelection(position)
    }

    override fun initState(code: MpState) {
        // Assigning isChecked calls the checked-change listener synchronously when the state
        // changes. The flag must therefore be raised before the assignment and lowered after it,
        // or presenter.setRootAvailable would receive the value it just supplied.
        ignoreCheckChanges = true

        viewBinding.run {
            mpSwitch.isChecked = code.enabled
        }

        ignoreCheckChanges = false
    }

    override fun showMessage(message: String) {
        // context is null once the fragment is detached, and then no toast is shown.
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun onRetryRequested() {
        presenter.goBack()
    }

    private fun runIfNotSuppressed(function: (() -> Unit)) {
        if (!ignoreCheckChanges) {
            function()
        }
    }

    private fun onCacheClearClick(view: View) {
        // A temporary WebView is enough because the WebView cache is shared by the whole
        // application, and passing true also removes the disk files.
        WebView(requireContext()).clearCache(true)
        val message = this.getString(R.string.dev_mp_message_webview_cache_cleared)
        showMessage(message)
    }

    private fun onSecondActionClick(view: View) {
        presenter.clearStoriesCache()
    }

    private fun onThirdActionClick(view: View) {
        presenter.clearMapCache()
    }

    private fun onFourthActionClick(view: View) {
        presenter.clearUserCache()
    }

    private fun onMpCheckedChanged(view: CompoundButton, checked: Boolean) {
        runIfNotSuppressed {
            presenter.setRootAvailable(checked)
        }
    }
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The flavor is sent as its display string, and a null parent or item sends nothing.
        parent?.getItemAtPosition(position)?.toString()?.let { presenter.setFlavor(it) }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
