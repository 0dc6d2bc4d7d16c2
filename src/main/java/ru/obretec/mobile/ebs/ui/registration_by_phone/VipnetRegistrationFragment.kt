/*
 * Starts registration as soon as the fragment is created and shows a progress bar while the
 * presenter works. The presenter is taken from the user component of the component manager rather
 * than injected into the field. onCreate passes it the next screen read from a RegistrationDto
 * argument.
 */
package ru.obretec.mobile.ebs.ui.registration_by_phone

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.ext.hide
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.ebs.core.ui.presentation.base.getScreenDto
import ru.obretec.mobile.ebs.databinding.FragmentVipnetRegistrationBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.NextSetupSkziScreen
import ru.obretec.mobile.ebs.presentation.registration_by_phone.RegistrationByPhoneView
import ru.obretec.mobile.ebs.presentation.registration_by_phone.VipnetRegistrationPresenter
import ru.obretec.mobile.ebs.ui.base.BaseFragment

class VipnetRegistrationFragment : BaseFragment(), RegistrationByPhoneView {

    companion object

    @InjectPresenter
    lateinit var presenter: VipnetRegistrationPresenter

    override val layoutId = R.layout.fragment_vipnet_registration

    override fun hasNavigation() = true

    private val viewBinding by viewBinding(FragmentVipnetRegistrationBinding::bind)

    override fun showLoader() {
        viewBinding.progressBar.show()
    }

    /**
     * Retry does not repeat registration; it only asks the presenter to exit.
     */
    fun onRetryClicked() {
        presenter.exit()
    }

    @ProvidePresenter
    fun createPresenter(): VipnetRegistrationPresenter {
        return appComponent().componentManager().userPresentComponent().vipnetRegistrationPresenter()
    }

    override fun hideLoader() {
        viewBinding.progressBar.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws when the fragment has no arguments; a missing RegistrationDto or
        // a null nextScreen falls back to NextSetupSkziScreen.EsiaAuth.
        val screen = requireArguments().getScreenDto<RegistrationDto>()?.nextScreen ?: NextSetupSkziScreen.EsiaAuth
        // This runs on each onCreate, so a recreated fragment calls register again.
        presenter.register(screen)
    }

}
