/*
 * Bottom sheet that lists identity providers as buttons and passes the chosen one to its
 * presenter. Once the view exists, onViewCreated asks the presenter to load providers; setItems
 * then adds one inflated button per provider to the root layout, and a click sends that provider's
 * idp to onIdpSelected. showErrorInfo fills the sheet's error view instead, and navigateBack
 * dismisses the sheet.
 */
package ru.obretec.mobile.ebs.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.button.MaterialButton

import javax.inject.Inject

import moxy.MvpBottomSheetDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.mobile.ebs.databinding.FragmentAuthBottomSheetBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.applyErrorInfo
import ru.obretec.mobile.ebs.ext.bindIdp
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.presentation.auth.AuthBottomSheetPresenter
import ru.obretec.mobile.ebs.presentation.auth.AuthBottomSheetView
import ru.obretec.mobile.ebs.ui.widget.ErrorView

class AuthBottomSheetFragment : MvpBottomSheetDialogFragment(), AuthBottomSheetView {

    private val viewBinding by viewBinding(FragmentAuthBottomSheetBinding::bind)

    @Inject
    @InjectPresenter
    lateinit var presenter: AuthBottomSheetPresenter

    @ProvidePresenter
    fun providePresenter(): AuthBottomSheetPresenter = presenter

    /**
     * super.onCreate lets Moxy obtain the presenter through providePresenter, which reads this
     * field, so injection must come first or the lateinit access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        appComponent()
            .authComponent()
            .bottomSheetComponent()
            .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_auth_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setItems writes into viewBinding.root, so the list can only be filled once the view
        // exists.
        presenter.loadIdentityProviders()
    }

    /**
     * Buttons are appended after whatever the root already holds; a second call adds a second set.
     */
    override fun setItems(items: List<AuthIdentityProviderModel>) {
        // Inflating with the root as parent but unattached gives each button layout params of the
        // root's type, which the margin cast in setupButton relies on.
        items.forEach { providerModel ->
            val button: MaterialButton = LayoutInflater
                .from(context)
                .inflate(R.layout.idp_button, viewBinding.root, false) as MaterialButton
            setupButton(button, providerModel)
            viewBinding.root.addView(button)
        }
    }

    private fun setupButton(button: MaterialButton, providerModel: AuthIdentityProviderModel) {
        button.show()
        button.bindIdp(providerModel)
        button.setOnClickListener {
            // Only the provider's type reaches the presenter.
            presenter.onIdpSelected(providerModel.idp)
        }

        // Отступы кнопки внутри списка провайдеров
        (button.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Each button gets 8-kit margins at both sides, 12-kit above and none below, so
            // neighbours are spaced by the top margin alone.
            val horizontalMargin = button.resources.getDimensionPixelOffset(R.dimen.space_8_kit)
            setMargins(
                horizontalMargin,
                button.resources.getDimensionPixelOffset(R.dimen.space_12_kit),
                horizontalMargin,
                0
            )
            // Assigning the params back requests layout with the new margins; editing them in
            // place would not.
            button.layoutParams = this
        }
    }

    override fun navigateBack() {
        dismiss()
    }

    /** The sheet is no BaseFragment: a failed load shows in its own error view. */
    override fun showErrorInfo(
        errorInfo: ErrorInfo,
        exceptionLog: ExceptionLog?,
        retryAction: (() -> Unit)?,
        exitAction: (() -> Unit)?,
        homeAction: (() -> Unit)?,
        redirectAction: (() -> Unit)?,
        keepOnExit: Boolean,
        fallBackMessageId: Int,
        closeAction: (() -> Unit)?
    ) = requireView().findViewById<ErrorView>(R.id.error_view)!!.run {
        // requireView and the !! throw if the sheet has no view or no error_view, so this may run
        // only while the view exists. applyErrorInfo takes two more arguments than this method: an
        // empty lambda goes before retryAction and null before closeAction.
        applyErrorInfo(errorInfo, exceptionLog, {}, retryAction, exitAction, homeAction, redirectAction, keepOnExit, fallBackMessageId, null, closeAction)
        show()
    }
}
