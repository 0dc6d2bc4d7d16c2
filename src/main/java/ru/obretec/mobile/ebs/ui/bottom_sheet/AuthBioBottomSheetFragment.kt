/*
 * Shows a bottom sheet with a title, a description and one identity-provider button, driven by an
 * injected Moxy presenter. In onViewCreated the parsed AuthBioBottomSheetDto params go to
 * presenter.initialize, and the AuthBioBottomSheetView methods below fill the sheet. The button
 * comes from inflating a view stub, so showIdpButton has to run before setAuthClickListener, which
 * reads the button it stores. The sheet dismisses itself on pause and before it runs the auth
 * listener.
 */
package ru.obretec.mobile.ebs.ui.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.ebs.core.ui.presentation.base.parseScreenArguments
import ru.obretec.mobile.ebs.databinding.AuthBioBottomSheetBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.bindIdp
import ru.obretec.mobile.ebs.ext.bindText
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.main.Description
import ru.obretec.mobile.ebs.presentation.bottom_sheet.AuthBioBottomSheetPresenter
import ru.obretec.mobile.ebs.presentation.bottom_sheet.AuthBioBottomSheetView
import ru.obretec.mobile.ebs.ui.base.BaseBottomSheetFragment

class AuthBioBottomSheetFragment : BaseBottomSheetFragment(), AuthBioBottomSheetView {

    /**
     * The same instance is filled by Dagger and handed to Moxy through getPresenterForBinder.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: AuthBioBottomSheetPresenter

    private lateinit var authButton: MaterialButton

    private val binding by viewBinding(AuthBioBottomSheetBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that presenter is already set if the base
        // creation asks getPresenterForBinder for it.
        appComponent().componentManager().userPresentComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.auth_bio_bottom_sheet, container, false)

    /**
     * The sheet does not outlive its host going to the background; it is closed rather than
     * restored.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments hold no parseable DTO, initialize is never called and the sheet stays
        // as inflated.
        requireArguments().parseScreenArguments<AuthBioBottomSheetDto>()?.let {
            presenter.initialize(it.params)
        }
    }

    override fun setTitle(@StringRes resId: Int) {
        binding.title.setText(resId)
    }

    override fun showDescription(description: Description) {
        binding.description.bindText(description)
    }

    override fun showIdpButton(params: AuthIdentityProviderModel) {
        // A ViewStub can be inflated only once, because it leaves the hierarchy, so a second
        // showIdpButton call would fail here.
        binding.buttonStub.apply {
            layoutResource = R.layout.idp_button
        }.inflate().also {
            authButton = (it as MaterialButton).apply {
                bindIdp(params)
                resources.getDimensionPixelOffset(R.dimen.space_8_kit).let { margin ->
                    (layoutParams as ViewGroup.MarginLayoutParams)
                        .apply {
                            // Side margins use space_8_kit, the top uses space_32_kit and the
                            // bottom is 0.
                            setMargins(margin, resources.getDimensionPixelOffset(R.dimen.space_32_kit), margin, 0)
                        }
                        .let {
                            // Reassigning layoutParams makes the button lay out again with the new
                            // margins.
                            layoutParams = it
                        }
                }
            }
        }
    }

    override fun setAuthClickListener(listener: () -> Unit) {
        // authButton is lateinit, so this throws if showIdpButton has not inflated it yet.
        authButton.setOnClickListener {
            // The sheet closes before the listener runs, so the listener acts with the sheet
            // already dismissed.
            dismiss()
            listener()
        }
    }

    override fun showErrorInfo(
        info: ErrorInfo,
        exceptionLog: ExceptionLog?,
        retry: (() -> Unit)?,
        clear: (() -> Unit)?,
        action: (() -> Unit)?,
        close: (() -> Unit)?,
        open: Boolean,
        view: Int,
        dissmiss: (() -> Unit)?

    ) {
        super.showErrorInfo(info, exceptionLog, retry, clear, action, close, open, view, dissmiss)
    }

    override fun resetView() {
        super.resetView()
    }

    @ProvidePresenter
    fun getPresenterForBinder(): AuthBioBottomSheetPresenter = presenter

    companion object {
        fun newInstance() = AuthBioBottomSheetFragment()

    }

}
