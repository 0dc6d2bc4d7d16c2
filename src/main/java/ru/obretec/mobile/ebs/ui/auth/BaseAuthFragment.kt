package ru.obretec.mobile.ebs.ui.auth

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.oldcore.api.registration.model.AuthIdentityProviderModel
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.mobile.ebs.databinding.FragmentAuthUserBinding
import ru.obretec.mobile.ebs.ext.applyIdentityProvider
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.auth.AuthView
import ru.obretec.mobile.ebs.presentation.auth.BaseAuthPresenter
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

abstract class BaseAuthFragment<V : AuthView> : BaseFragment(), AuthView, ILoggedFragmentScreen {

    /**
     * Each subclass supplies this. The base uses it for clicks, tracking and screen recording.
     */
    abstract val presenter: BaseAuthPresenter

    override val layoutId: Int = R.layout.fragment_auth_user

    protected val viewBinding: FragmentAuthUserBinding by viewBinding<FragmentAuthUserBinding>()

    private fun loadContent() {
        updateMenu()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        viewBinding.authButtonLayout.sendSmsUserButton.setOnClickListener {
            // The chosen method is saved before signing is requested. Tracking runs last, tagged
            // with this fragment's feature.
            presenter.saveSelectedAuthMethod(true)
            presenter.requestSign()
            presenter.trackSignAuth(getFeature())
        }
        // Runs on each view setup, so it fires again whenever the view is recreated.
        presenter.track()
    }

    override fun onStart() {
        super.onStart()
        loadContent()
    }

    override fun showIdentityProvider(params: AuthIdentityProviderModel) {
        // The button is shown only once an identity provider is known, then styled from it.
        viewBinding.authButtonLayout.sendSmsUserButton.show()
        viewBinding.authButtonLayout.sendSmsUserButton.applyIdentityProvider(params)
    }

    override fun screenRecorder(): IScreenRecorder = presenter

    override fun getFeature() = FragmentFeature.AUTHORIZATION
}
