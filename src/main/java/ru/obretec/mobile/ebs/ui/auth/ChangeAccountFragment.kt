/*
 * Auth screen for switching to another account. It reuses the base layout and sets its own title
 * and info text. Dagger injects the presenter before the base's creation runs, and Moxy's binder
 * then gets that same instance. The presenter is cleared when the view is destroyed.
 */
package ru.obretec.mobile.ebs.ui.auth

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.obretec.mobile.ebs.ext.componentHolder
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.auth.AuthView
import ru.obretec.mobile.ebs.presentation.auth.ChangeAccountPresenter

class ChangeAccountFragment : BaseAuthFragment<AuthView>() {

    companion object {
        fun newInstance() = ChangeAccountFragment()
    }

    @Inject
    @InjectPresenter
    override lateinit var presenter: ChangeAccountPresenter

    override fun trackScreen() {}

    // Hands the injected presenter over to Moxy
    fun getPresenterForBinder(): ChangeAccountPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate so the presenter exists when the base's
        // creation code runs.
        componentHolder().appComponent().authComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after super.onViewCreated, so the base's wiring runs first.
        viewBinding.title.setText(R.string.change_account_title)
        viewBinding.infoText.setText(R.string.change_account_info_text)
    }

    override fun onViewDestroyed() {
        // The presenter is cleared before the base hook and the fragment's own view teardown run.
        presenter.clear()
        super.onViewDestroyed()
    }
}
