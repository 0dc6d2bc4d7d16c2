/*
 * Service screen built from a CbsServiceDto passed in the fragment arguments. Dagger injects its
 * presenter before the base onCreate uses it. The presenter then loads the service from the whole
 * DTO, and the screen reports when its view is ready. When the screen is shown, it names itself
 * and logs the opening from the same DTO.
 */
package ru.obretec.mobile.ebs.ui.service

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.ui.presentation.base.getScreenDto
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.model.dto.CbsServiceDto
import ru.obretec.mobile.ebs.presentation.service.CbsServicePresenter

class CbsServiceFragment : BaseServiceFragment(), ILoggedFragmentScreen {

    /**
     * Filled by Dagger in onCreate. The same instance is handed to Moxy through createPresenter.
     */
    @Inject
    @InjectPresenter
    override lateinit var presenter: CbsServicePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate, because the base onCreate calls
        // presenter.setFeature on this lateinit field.
        appComponent().componentManager().userPresentComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // With no arguments or no DTO, serviceId stays -1 and nothing is loaded.
        arguments?.getScreenDto<CbsServiceDto>()?.let {
            serviceId = it.service.id
            presenter.loadService(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the base class has attached the recycler and the bio status listener.
        presenter.onViewReady()
    }

    @ProvidePresenter
    fun createPresenter() = presenter

    override fun onScreenShown() {
        // A service id of 42, for example, gives the screen name Services_screen_42, which is set
        // before the opening is tracked.
        arguments?.getScreenDto<CbsServiceDto>()?.let { cbsServiceDto ->
            presenter.setScreenName("Services_screen_" + cbsServiceDto.service.id)
            presenter.trackServiceOpened(cbsServiceDto)
        }
    }

    override fun getScreenRecorder(): IScreenRecorder = presenter

    // Uses the default implementation from ILoggedFragmentScreen
    override fun isScreenLoggingEnabled(): Boolean = super<ILoggedFragmentScreen>.isScreenLoggingEnabled()
}
