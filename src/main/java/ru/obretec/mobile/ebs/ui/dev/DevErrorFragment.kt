/*
 * Provides a developer screen with a fixed list of prebuilt exceptions. Tapping a row hands that
 * row's throwable to the presenter's showError, so each error path can be triggered on demand. A
 * switch sets the registration mode in the presenter and changes the mode label to match. The list
 * is rebuilt on every onInitView, and title rows split it into an "All" group and a "Selfreg"
 * group.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.os.Bundle
import android.widget.CompoundButton
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.exception.EbsException
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.ebs.security.skzi.api.EmptyCAsSkziException
import ru.obretec.ebs.security.skzi.api.IntegrityCheckFailedSkziException
import ru.obretec.ebs.security.skzi.api.LoadCASkziException
import ru.obretec.ebs.security.skzi.api.LoadCRLSkziException
import ru.obretec.ebs.security.skzi.api.NotValidInitSkziParamSkziException
import ru.obretec.ebs.security.skzi.api.RegistrationFailedSkziException
import ru.obretec.ebs.security.skzi.api.SetupTlsSkziException
import ru.obretec.mobile.ebs.databinding.FragmentDevErrorBinding
import ru.obretec.mobile.ebs.domain.self_reg.exception.SelfRegBlockedException
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.dev.ErrorItem
import ru.obretec.mobile.ebs.model.entity.dev.ErrorItemType
import ru.obretec.mobile.ebs.presentation.dev.DevErrorPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevErrorView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.dev.adapter.ErrorItemAdapter

class DevErrorFragment : BaseFragment(), DevErrorView {

	override val layoutId: Int
		get() = R.layout.fragment_dev_error

	private val viewBinding by viewBinding(FragmentDevErrorBinding::bind)

	@InjectPresenter
	lateinit var presenter: DevErrorPresenter

	@ProvidePresenter
	fun createPresenter(): DevErrorPresenter {
		// Moxy calls this method to build the presenter from the dev component when it has none
		// retained.
		return appComponent().componentManager().devComponent().devErrorPresenter()
	}

	override fun onInitView(savedInstanceState: Bundle?) {
		toolbarType =
			BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
				// The include takes the id "toolbar", so the toolbar is looked up in its own container.
				toolbarContainer = viewBinding.toolbar.toolbarContainer.widgetToolbarV2,
				title = getString(R.string.dev_error_screen)
			)

		// This registers the fragment for options-menu callbacks from its host.
		setHasOptionsMenu(true)

		val recyclerView = viewBinding.vErrorRecyclerview

		// Fresh exception instances are created on each call, so no state carries over between
		// screen inits.
		val errorItems = buildErrorItems()
		// If the tapped item's throwable is null, a plain Throwable is passed instead, so
		// showError always receives a non-null value.
		recyclerView.adapter = ErrorItemAdapter(errorItems) { errorItem ->
			presenter.showError(errorItem.throwable ?: Throwable())
		}

		with(viewBinding) {
			vSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
				onModeChanged(
					buttonView,
					isChecked
				)
			}
		}
	}

	/**
	 * The mode label is set only here, so it shows the layout's default text until the switch is
	 * first toggled.
	 */
	private fun onModeChanged(
		buttonView: CompoundButton,
		isChecked: Boolean
	) {
		// The presenter is updated before the label. For example, checked gives the user-mode
		// string and unchecked gives the base-mode string.
		presenter.setRegistrationMode(isChecked)

		viewBinding.vTextViewMode.text = getString(
			when (isChecked) {
				true -> R.string.dev_error_screen_user_mode
				false -> R.string.dev_error_screen_base_mode
			}
		)
	}

	/**
	 * List order is display order. TITLE_ITEM rows carry only a heading. Every other row pairs a
	 * title resource with the exact exception that showError will receive. The EbsException rows
	 * differ only in the code string passed as the second argument, with null as the first
	 * argument and an empty third argument.
	 */
	private fun buildErrorItems(): List<ErrorItem> =
		listOf(

			// All
			ErrorItem(resTitle = R.string.dev_error_title_all, itemType = ErrorItemType.TITLE_ITEM),

			ErrorItem(
				resTitle = R.string.dev_error_critical_title,
				throwable = Exception()
			),

			ErrorItem(
				resTitle = R.string.dev_error_load_ca_skzi_title,
				throwable = LoadCASkziException()
			),

			ErrorItem(
				resTitle = R.string.dev_error_registration_failed_skzi_title,
				throwable = RegistrationFailedSkziException()
			),

			ErrorItem(
				resTitle = R.string.dev_error_registration_failed_not_valid_init_skzi_param_skzi_title,
				throwable = NotValidInitSkziParamSkziException()
			),

			ErrorItem(
				resTitle = R.string.dev_error_integrity_check_failed_skzi_title,
				throwable = IntegrityCheckFailedSkziException(2)
			),

			ErrorItem(
				resTitle = R.string.dev_error_verify_security_empty_ca_skzi_title,
				throwable = EmptyCAsSkziException()
			),

			ErrorItem(
				resTitle = R.string.dev_error_verify_security_setup_tsl_skzi_title,
				throwable = SetupTlsSkziException()
			),

			ErrorItem(
				resTitle = R.string.dev_error_incorrect_token_title,
				throwable = EbsException(null, "MOB-000300", "")
			),

			ErrorItem(
				resTitle = R.string.dev_error_cannot_be_authorized_title,
				throwable = EbsException(null, "MOB-000301", "")
			),

			ErrorItem(
				resTitle = R.string.dev_error_checking_request_validity_title,
				throwable = EbsException(null, "MOB-000302", "")
			),

			ErrorItem(
				resTitle = R.string.dev_error_double_registration_title,
				throwable = EbsException(null, "MOB-000200", "")
			),

			ErrorItem(
				resTitle = R.string.dev_error_load_crl_title,
				throwable = LoadCRLSkziException()
			),

			// Selfreg
			ErrorItem(resTitle = R.string.dev_error_title_selfreg, itemType = ErrorItemType.TITLE_ITEM),

			ErrorItem(
				resTitle = R.string.dev_error_title_selfreg_blocked,
				throwable = SelfRegBlockedException()
			),
		)

	companion object {
		// This is a plain factory with no arguments, so the screen needs no Bundle to start.
		fun newInstance(): DevErrorFragment {
			return DevErrorFragment()
		}
	}
}
