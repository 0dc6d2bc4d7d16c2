/*
 * Provides a developer screen with two buttons that reset stored agreements through a Moxy
 * presenter. The accept button calls resetPersonalAgreement and the reject button calls
 * resetSelfRegAgreement. The presenter reports each result through showMessage, which receives a
 * string resource id and shows it in a message dialog.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.databinding.FragmentDevConsentBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.showMessageDialog
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.dev.DevConsentPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevConsentView
import ru.obretec.mobile.ebs.ui.base.BaseFragment

class DevConsentFragment : BaseFragment(), DevConsentView {

	override val layoutId: Int
		get() = R.layout.fragment_dev_consent

	private val viewBinding by viewBinding(FragmentDevConsentBinding::bind)

	@InjectPresenter
	lateinit var presenter: DevConsentPresenter

	@ProvidePresenter
	fun createPresenter(): DevConsentPresenter {
		// Moxy uses this method to create the presenter from the dev component when none is
		// retained.
		return appComponent().componentManager().devComponent().devConsentPresenter()
	}

	override fun onInitView(savedInstanceState: Bundle?) {
		toolbarType =
			BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
				// The include takes the id "toolbar", so the toolbar is looked up in its own container.
				toolbarContainer = viewBinding.toolbar.toolbarContainer.widgetToolbarV2,
				title = getString(R.string.dev_consent_screen)
			)

		with(viewBinding) {
			// The clicked view is passed on to the handler, but neither handler reads it.
			vButtonAccept.setOnClickListener { onAcceptClick(it) }
			vButtonReject.setOnClickListener { onRejectClick(it) }
		}
	}

	private fun onAcceptClick(view: View) {
		presenter.resetPersonalAgreement()
	}

	private fun onRejectClick(view: View) {
		presenter.resetSelfRegAgreement()
	}

	/**
	 * The presenter passes a resource id rather than text, so the wording is resolved from the
	 * app's string resources.
	 */
	override fun showMessage(stringResId: Int) {
		showMessageDialog(stringResId)
	}

	companion object {
		fun newInstance(): DevConsentFragment {
			return DevConsentFragment()
		}
	}
}
