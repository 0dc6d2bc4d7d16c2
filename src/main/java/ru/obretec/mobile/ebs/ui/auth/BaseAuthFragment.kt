/*
 * Base for auth screens that share the fragment_auth_user layout and sign in through one
 * identity-provider button. The presenter reports a provider through showIdentityProvider, which
 * reveals and binds the button and then calls the onProviderParams hook. onViewCreated wires the
 * "other provider" button, and onInitView wires the sign-in button and tracks the screen. onStart
 * invalidates the options menu. Subclasses supply the presenter and may override onProviderParams,
 * trackScreen and onViewDestroyed.
 */
package ru.obretec.mobile.ebs.ui.auth

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.ebs.core.ui.ext.setVisible
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.mobile.ebs.databinding.FragmentAuthUserBinding
import ru.obretec.mobile.ebs.ext.bindIdp
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.auth.AuthView
import ru.obretec.mobile.ebs.presentation.auth.BaseAuthPresenter
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

abstract class BaseAuthFragment<V : AuthView> : BaseFragment(), AuthView, ILoggedFragmentScreen {

    abstract val presenter: BaseAuthPresenter<V>

    override val layoutId: Int = R.layout.fragment_auth_user

    protected val viewBinding: FragmentAuthUserBinding by viewBinding<FragmentAuthUserBinding>()

    private fun loadContent() {
        updateMenu()
    }

    private fun updateMenu() {
        // When the fragment is detached, activity is null and this does nothing.
        activity?.invalidateOptionsMenu()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        viewBinding.authButtonLayout.sendSmsUserButton.setOnClickListener {
            // The auth method is saved first, then the sign request is made, and only then is the
            // attempt tracked under this screen's feature.
            presenter.saveSelectedAuthMethod(true)
            presenter.requestSign()
            presenter.trackSignAuth(feature)
        }
        presenter.track()
    }

    override fun onStart() {
        super.onStart()
        loadContent()
    }

    override fun showIdentityProvider(params: AuthIdentityProviderModel) {
        viewBinding.authButtonLayout.sendSmsUserButton.show()
        // The button is shown before it is bound, so subclasses see a visible, bound button in
        // onProviderParams.
        viewBinding.authButtonLayout.sendSmsUserButton.bindIdp(params)
        onProviderParams(params)
    }

    /**
     * Called once the provider's button is set up.
     */
    open fun onProviderParams(params: AuthIdentityProviderModel) {}

    override fun setIdpChoiceVisible(visible: Boolean) {
        // Both the view and the button may be absent; in either case this call does nothing.
        view?.findViewById<View>(R.id.other_idp_button)?.setVisible(visible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wired here rather than in onInitView because it uses the view handed to onViewCreated.
        view.findViewById<View>(R.id.other_idp_button)?.setOnClickListener { presenter.openIdpList() }
    }

    override fun getScreenRecorder(): IScreenRecorder = presenter

    /** Records the screen's showing, for screens that do it themselves. */
    open fun trackScreen() {}

    /** Runs as the view goes, before the base's teardown. */
    open fun onViewDestroyed() {}

    override fun onDestroyView() {
        // The subclass hook runs before the base teardown, so it still has the view and binding to
        // work with.
        onViewDestroyed()
        super.onDestroyView()
    }

    /**
     * This is the feature passed to trackSignAuth when the sign-in button is tapped.
     */
    override val feature: FragmentFeature? = FragmentFeature.AUTHORIZATION
}
