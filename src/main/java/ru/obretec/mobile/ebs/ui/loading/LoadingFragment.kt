/*
 * Shows a progress screen and asks the presenter to run the operation carried in its LoadingDto
 * argument. The presenter is injected in onCreate and handed to Moxy through providePresenter. The
 * presenter then switches the progress bar on and off through showLoading and hideLoading, and
 * both also keep the base class behaviour.
 */
package ru.obretec.mobile.ebs.ui.loading

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.ext.hide
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.ebs.core.ui.presentation.base.getScreenDto
import ru.obretec.mobile.ebs.databinding.FragmentLoadingBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.LoadingDto
import ru.obretec.mobile.ebs.presentation.loading.LoadingPresenter
import ru.obretec.mobile.ebs.presentation.loading.LoadingView
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature

class LoadingFragment : BaseFragment(), LoadingView {

    companion object {

        fun newInstance(): LoadingFragment {
            return LoadingFragment()
        }
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: LoadingPresenter

    @ProvidePresenter
    fun providePresenter(): LoadingPresenter = presenter

    override val layoutId: Int = R.layout.fragment_loading

    private val viewBinding by viewBinding(FragmentLoadingBinding::bind)

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // If the arguments hold no LoadingDto, no operation is started and the progress bar keeps
        // its default message; a null messageRes likewise leaves the message unchanged.
        arguments.getScreenDto<LoadingDto>()?.let { dto ->
            presenter.handleLoadingRequest(dto.operation)
            dto.messageRes?.let { resId -> viewBinding.progressBar.setMessage(getString(resId)) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit presenter is already set if the
        // base setup asks providePresenter for it.
        appComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override val feature: FragmentFeature? = FragmentFeature.AUTHORIZATION

    override fun showLoading() {
        super.showLoading()
        viewBinding.progressBar.show()
    }

    override fun hideLoading() {
        super.hideLoading()
        viewBinding.progressBar.hide()
    }

    /**
     * The empty-state callback does nothing on this screen.
     */
    override fun onEmpty() { }
}
