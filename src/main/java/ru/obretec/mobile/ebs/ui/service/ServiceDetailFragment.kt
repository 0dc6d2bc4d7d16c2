/*
 * Service detail screen driven by a ServiceDetailDto in the fragment arguments. Dagger injects its
 * presenter before the base onCreate uses it. The presenter then loads the service by id. When the
 * screen is shown, it sets its screen name and logs the opening for that same id.
 */
package ru.obretec.mobile.ebs.ui.service

import android.os.Bundle
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedFragmentScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.ui.presentation.base.getScreenDto
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.model.dto.ServiceDetailDto
import ru.obretec.mobile.ebs.presentation.service.ServiceDetailPresenter

class ServiceDetailFragment : BaseServiceFragment(), ILoggedFragmentScreen {

    @Inject
    @InjectPresenter
    override lateinit var presenter: ServiceDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate, because the base onCreate already calls methods on
        // the injected presenter.
        appComponent().componentManager().userPresentComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        // If the arguments or the DTO are missing, the id falls back to the default serviceId of a
        // freshly built ServiceDetailDto. The load below then always runs.
        serviceId = arguments.getScreenDto<ServiceDetailDto>()?.serviceId ?: ServiceDetailDto().serviceId
        presenter.loadService(serviceId)
    }

    @ProvidePresenter
    fun createPresenter() = presenter

    override fun onScreenShown() {
        val serviceDetailDto = arguments.getScreenDto<ServiceDetailDto>()
        // Without a DTO, neither the screen name nor the opening is recorded, even though a
        // fallback id was loaded.
        serviceDetailDto?.let { detailDto ->
            presenter.setScreenName("Services_screen_" + detailDto.serviceId)
            presenter.trackServiceOpened(detailDto.serviceId)
        }
    }

    override fun getScreenRecorder(): IScreenRecorder = presenter

    // Uses the default implementation from ILoggedFragmentScreen
    override fun isScreenLoggingEnabled(): Boolean = super<ILoggedFragmentScreen>.isScreenLoggingEnabled()

    companion object {
    }
}
