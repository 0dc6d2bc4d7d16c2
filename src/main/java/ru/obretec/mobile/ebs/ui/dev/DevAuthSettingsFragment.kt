/*
 * Provides a developer screen with one switch that shows and changes a dev-auth flag held by a
 * Moxy presenter. During onInitView the fragment asks the presenter to load the current state,
 * sets up the toolbar, and then attaches the switch listener. The presenter answers through
 * initState, which sets the switch, and through showMessage, which shows a toast. Every toggle by
 * the user is passed to setDevAuth.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Toast
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.databinding.FragmentDevAuthSettingsBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.dev.AuthState
import ru.obretec.mobile.ebs.presentation.dev.DevAuthSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevAuthSettingsView
import ru.obretec.mobile.ebs.ui.base.BaseFragment

class DevAuthSettingsFragment : BaseFragment(), DevAuthSettingsView {

	override val layoutId: Int
		get() = R.layout.fragment_dev_auth_settings

	private val viewBinding by viewBinding(FragmentDevAuthSettingsBinding::bind)

	@InjectPresenter
	lateinit var presenter: DevAuthSettingsPresenter

	@ProvidePresenter
	fun createPresenter(): DevAuthSettingsPresenter {
		// Moxy calls this @ProvidePresenter method when it needs a presenter instance, so the
		// presenter comes from the dev component's graph instead of a default constructor.
		return appComponent().componentManager().devComponent().devAuthSettingsPresenter()
	}

	override fun onInitView(savedInstanceState: Bundle?) {
		super.onInitView(savedInstanceState)
		// The state arrives later through initState, which sets the switch.
		presenter.loadAuthState()

		toolbarType =
			BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
				// The include takes the id "toolbar", so the toolbar is looked up in its own container.
				toolbarContainer = viewBinding.toolbar.toolbarContainer.widgetToolbarV2,
				title = getString(R.string.dev_auth_settings)
			)

		with(viewBinding) {
			// The listener also fires when initState changes isChecked from code and the listener
			// is already attached, so a loaded value can be passed back to setDevAuth.
			vSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
				onSwitchChanged(
					buttonView,
					isChecked
				)
			}
		}
	}

	private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
		presenter.setDevAuth(isChecked)
	}

	override fun showMessage(message: String) {
		// If the fragment is detached, context is null and the message is dropped without an
		// error.
		context?.let {
			Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
		}
	}

	override fun initState(state: AuthState) = with(viewBinding) {
		vSwitch.isChecked = state.isDevAuth
	}

	companion object {
		fun newInstance(): DevAuthSettingsFragment {
			return DevAuthSettingsFragment()
		}
	}
}
