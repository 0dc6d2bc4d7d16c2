/*
 * Shows a bottom sheet describing a linked account, filled from a LinkedAccountBottomSheetDto in
 * the fragment arguments. Unless the DTO hides it, the sheet adds one identity provider button,
 * and a click on that button is routed to the presenter according to the provider type. Dagger
 * injects the presenter, and the moxy binder reads it back through getPresenterForBinder and may
 * replace it with its own instance. close() from the view contract dismisses the sheet.
 */
package ru.obretec.mobile.ebs.ui.linked_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.ebs.core.ui.presentation.base.getScreenDto
import ru.obretec.mobile.ebs.databinding.FragmentLinkedAccountBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.bindIdp
import ru.obretec.mobile.ebs.ext.leftButtonDefaultText
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.linked_account.LinkedAccountBottomSheetPresenter
import ru.obretec.mobile.ebs.presentation.linked_account.LinkedAccountBottomSheetView
import ru.obretec.mobile.ebs.ui.base.BaseBottomSheetFragment

class LinkedAccountBottomSheetFragment : BaseBottomSheetFragment(), LinkedAccountBottomSheetView {

    /**
     * Dagger sets this field first, and the binder's bind can later overwrite it with the instance
     * moxy keeps.
     */
    @Inject @InjectPresenter
    lateinit var presenter: LinkedAccountBottomSheetPresenter

    private val viewBinding by viewBinding(FragmentLinkedAccountBinding::bind)

    /**
     * The binder's providePresenter returns this, so moxy starts from the injected instance.
     */
    fun getPresenterForBinder(): LinkedAccountBottomSheetPresenter = presenter

    override fun close() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the presenter exists before the superclass's
        // creation logic runs.
        appComponent().authComponent().authFragmentComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_linked_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no DTO in the arguments, no text is set and no button is added.
        arguments.getScreenDto<LinkedAccountBottomSheetDto>()?.also { dto ->
            viewBinding.run {
                tvHeader.text = dto.header
                tvSubheader.text = dto.subheader
                tvWarning.text = dto.warning

                // A null buttonText falls back to the default text resource for the DTO's provider
                // type.
                leftButtonPrimary.text = dto.buttonText ?: getString(dto.idpType.leftButtonDefaultText())
                ivLogo.setImageResource(dto.logoRes)

                // When hideIdpButton is true, the stub stays uninflated and the sheet has no
                // provider button.
                if (!dto.hideIdpButton) {
                    launchIdpAction(dto.idpType, dto.idpModel)
                }
            }
        }
    }

    private fun launchIdpAction(type: IdpType, idp: AuthIdentityProviderModel) {
        addIdpButton(idp) {
            // The when covers both provider types, and each one maps to its own presenter
            // callback.
            when (type) {
                IdpType.ESIA -> presenter.onEsiaClick()
                IdpType.YANDEX -> presenter.onYandexClick()
            }
        }
    }

    // Inflates the identity provider button from the stub and binds it to the provider
    private fun addIdpButton(
        idp: AuthIdentityProviderModel,
        layoutRes: Int = R.layout.idp_button,
        onClick: () -> Unit
    ) {
        // The layout has to be set before inflate. A ViewStub can inflate only once, so a second
        // call here would throw IllegalStateException.
        viewBinding.stubIdpButton.layoutResource = layoutRes
        // The inflated layout's root must be a MaterialButton, or this cast throws
        // ClassCastException.
        val button = viewBinding.stubIdpButton.inflate() as MaterialButton
        button.bindIdp(idp)
        button.setOnClickListener { onClick() }
    }

    companion object
}
