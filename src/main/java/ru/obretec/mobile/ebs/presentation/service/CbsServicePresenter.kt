/*
 * Builds a bank service's detail page from the model passed in by the list: loadService stores it,
 * onViewReady turns it into page items and shows them, and reload repeats that from the stored
 * model. The order loadService then onViewReady is required, as nothing is shown before a model is
 * stored.
 */
package ru.obretec.mobile.ebs.presentation.service

import java.util.Locale
import moxy.InjectViewState
import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.CbsServiceDto
import ru.obretec.mobile.ebs.model.entity.default_service.ButtonMarketServiceItem
import ru.obretec.mobile.ebs.model.entity.default_service.ServiceDetailItem
import ru.obretec.mobile.ebs.model.entity.default_service.ServiceFullInfo
import ru.obretec.mobile.ebs.model.entity.service_list.CbsServiceModel
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import timber.log.Timber

/**
 * A bank's biometric service: its page is built from the service the list handed over, with no
 * further request.
 */
@InjectViewState
class CbsServicePresenter(
    router: AppRouter,
    registrationInteractor: IRegistrationInteractor,
    private val resourceManager: IResourceManager,
    screenRecorder: IScreenRecorder
) : BaseServicePresenter(router, registrationInteractor, screenRecorder) {

    /**
     * Null until loadService; kept so a reload can rebuild the page without a request.
     */
    private var service: CbsServiceModel? = null

    fun loadService(dto: CbsServiceDto) {
        service = dto.service
    }

    /**
     * Returns silently when no model was stored, leaving the view as it was.
     */
    fun onViewReady() {
        val service = service ?: return
        viewState.showContent()
        viewState.showServices(toInfo(service))
    }

    fun trackServiceOpened(dto: CbsServiceDto) {
        Timber.d("bank service opened %d %s", dto.service.id, dto.service.symbolCode)
    }

    override fun reload() = onViewReady()

    private fun toInfo(service: CbsServiceModel): ServiceFullInfo {
        // The steps come in the app's language when it is Russian, in English otherwise.
        val steps = if (Locale.getDefault().language == "ru") service.howToListRu else service.howToListEn
        // listOfNotNull keeps the page order and drops absent blocks: a blank description, more
        // info, site or store address, or an empty step list leaves its item out, while the map
        // button is always added. For example, a service with a blank url and a non-blank
        // urlStores gets the map button and only the store link.
        val items = listOfNotNull(
            ServiceDetailItem.Header(service.titleService, service.title),
            service.descriptionService.takeIf { it.isNotBlank() }?.let { ServiceDetailItem.Description(null, it) },
            steps.takeIf { it.isNotEmpty() }?.let { ServiceDetailItem.Steps(service.descriptionHowToSub, it) },
            service.moreInfo.takeIf { it.isNotBlank() }?.let { ServiceDetailItem.Description(null, it) },
            ButtonMarketServiceItem(resourceManager.getString(R.string.service_detail_map_button), ButtonMarketServiceItem.TypeButton.Map),
            service.url.takeIf { it.isNotBlank() }?.let {
                ButtonMarketServiceItem(resourceManager.getString(R.string.service_detail_site_button), ButtonMarketServiceItem.TypeButton.Link, it)
            },
            service.urlStores.takeIf { it.isNotBlank() }?.let {
                ButtonMarketServiceItem(resourceManager.getString(R.string.service_detail_store_button), ButtonMarketServiceItem.TypeButton.Link, it)
            }
        )
        return ServiceFullInfo(items)
    }
}
