/*
 * Shows a loading screen for the authorization feature. When its arguments carry a LoadingDto, it
 * asks the presenter to load the identity provider list as soon as content is created, and it can
 * show a message on the progress bar. The progress bar is hidden while an error is shown and comes
 * back when the error is hidden. The presenter also serves as this screen's recorder. The
 * IdpListView callbacks showIdpList and initViews do nothing here.
 */
package ru.obretec.mobile.ebs.ui.loading

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.ui.ext.hide
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.ebs.core.ui.presentation.base.getScreenDto
import ru.obretec.mobile.ebs.databinding.FragmentLoadingBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.loading.IdpListPresenter
import ru.obretec.mobile.ebs.presentation.loading.IdpListView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

class IdpListFragment : BaseFragment(), IdpListView, ILoggedFragmentScreen {

    @Inject @InjectPresenter
    lateinit var presenter: IdpListPresenter

    override val layoutRes: Int = R.layout.fragment_loading

    private val viewBinding by viewBinding(FragmentLoadingBinding::bind)

    fun getPresenterForBinder(): IdpListPresenter = presenter

    override fun getFeature(): FragmentFeature {
        return FragmentFeature.AUTHORIZATION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so the presenter field is set before base class
        // setup runs.
        appComponent().authComponent().fragmentComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)

        // Without a LoadingDto, no load is requested and no message is shown.
        arguments.getScreenDto<LoadingDto>()?.also { dto ->
            presenter.loadIdpList()
            // A null messageRes leaves the progress bar's message as it is.
            dto.messageRes?.also { viewBinding.progressBar.setMessage(getString(it)) }
        }
    }

    override fun showIdpList() {}

    override fun initViews() {}

    /**
     * The superclass handles the error first, and then the progress indicator comes back.
     */
    override fun onErrorHidden() {
        super.onErrorHidden()
        viewBinding.progressBar.show()
    }

    override fun onErrorShown() {
        super.onErrorShown()
        viewBinding.progressBar.hide()
    }

    /**
     * The same presenter instance records this screen's events.
     */
    override fun getScreenRecorder(): IScreenRecorder = presenter
}
