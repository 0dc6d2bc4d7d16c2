/*
 * Sign-in screen fragment built on BaseAuthFragment with a Dagger-injected AuthPresenter. The
 * presenter is initialized in onCreate, reloaded on resume when shouldReload says so, and, if the
 * fragment was created with showIdpList true, asked to open the provider list when ESIA provider
 * parameters arrive.
 */
package ru.obretec.mobile.ebs.ui.auth

import android.os.Bundle

import androidx.core.os.bundleOf

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.ebs.core.ui.base.IBackPressedListener
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.presentation.auth.AuthPresenter
import ru.obretec.mobile.ebs.presentation.auth.AuthView

class AuthFragment : BaseAuthFragment<AuthView>(), IBackPressedListener {

    companion object {
        private const val ARG_NEED_OPEN_IDP_LIST = "ARG_NEED_OPEN_IDP_LIST"

        fun newInstance(showIdpList: Boolean): AuthFragment {
            val fragment = AuthFragment()
            // The flag is read back in onProviderParams; without it the list is not opened.
            fragment.arguments = bundleOf(Pair(ARG_NEED_OPEN_IDP_LIST, showIdpList))
            return fragment
        }
    }

    @Inject
    @InjectPresenter
    override lateinit var presenter: AuthPresenter

    @ProvidePresenter
    fun providePresenter(): AuthPresenter = presenter

    /**
     * Injection precedes super.onCreate because Moxy reads the presenter through providePresenter
     * there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        appComponent()
            .authComponent()
            .authFragmentComponent()
            .inject(this)

        super.onCreate(savedInstanceState)
        presenter.initialize(true)
    }

    override fun onResume() {
        super.onResume()
        if (presenter.shouldReload()) {
            presenter.reload()
        }
    }

    override fun onProviderParams(params: AuthIdentityProviderModel) {
        super.onProviderParams(params)
        // Missing arguments compare as not true, so a fragment built without newInstance never
        // opens the list.
        if (params.idp == IdpType.ESIA && arguments?.getBoolean(ARG_NEED_OPEN_IDP_LIST) == true) {
            presenter.openIdpList()
        }
    }

    /** Back on the sign-in screen closes it. */
    override fun onBackPressed() = presenter.onBackPressed()

    /**
     * New intents are ignored by this screen.
     */
    override fun onNewIntent() = Unit
}
