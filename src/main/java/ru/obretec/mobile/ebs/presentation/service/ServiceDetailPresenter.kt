/*
 * Loads a catalogue service by id and shows it as a detail page: loadService fetches it, toInfo
 * builds the header, an optional biometry chip and the block items, and the view gets progress,
 * then content or an error with retry. The id is remembered so reload, which the base presenter
 * calls after the bio-status sheet answers, repeats the request.
 */
package ru.obretec.mobile.ebs.presentation.service

import moxy.InjectViewState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.model.entity.default_service.ButtonMarketServiceItem
import ru.obretec.mobile.ebs.model.entity.default_service.RequiredBiometricsStatus
import ru.obretec.mobile.ebs.model.entity.default_service.ServiceDetailItem
import ru.obretec.mobile.ebs.model.entity.default_service.ServiceFullInfo
import ru.obretec.mobile.ebs.model.entity.service_list.Service
import ru.obretec.mobile.ebs.model.repository.service.IServiceRepository
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import timber.log.Timber

/**
 * A service of the app's list: its page is built from the service's blocks.
 */
@InjectViewState
class ServiceDetailPresenter(
    router: AppRouter,
    private val repository: IServiceRepository,
    registrationInteractor: IRegistrationInteractor,
    private val errorHandler: IErrorHandlerV2,
    private val schedulers: ISchedulersProvider,
    screenRecorder: IScreenRecorder
) : BaseServicePresenter(router, registrationInteractor, screenRecorder) {

    /**
     * Null until the first loadService, so reload does nothing before then.
     */
    private var serviceId: Int? = null

    fun loadService(serviceId: Int) {
        this.serviceId = serviceId
        // The subscription is registered under KEY_LOAD with the base presenter; toInfo runs in
        // map, before the switch to the ui scheduler.
        putDisposable(repository.getService(serviceId)
            .map(::toInfo)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showProgress() }
            .doFinally { viewState.hideProgress() }
            .subscribe({
                viewState.showContent()
                viewState.showServices(it)
            }, {
                Timber.e(it)
                // Retry repeats the same request with the same id.
                viewState.showErrorInfo(errorHandler.getErrorInfo(it), retryAction = { loadService(serviceId) })
            }), KEY_LOAD)
    }

    fun trackServiceOpened(serviceId: Int) {
        Timber.d("service opened %d", serviceId)
    }

    override fun reload() {
        serviceId?.let(::loadService)
    }

    private fun toInfo(service: Service): ServiceFullInfo {
        // No button status means no chip; a standard or confirmed type asks the base for a chip
        // marked by the user's successful biometries of that level.
        val chip = when (service.buttonStatus?.type) {
            Service.MainButtonType.STANDARD -> requiredStatus(RequiredBiometricsStatus.Level.STANDARD)
            Service.MainButtonType.CONFIRMED -> requiredStatus(RequiredBiometricsStatus.Level.CONFIRMED)
            null -> null
        }
        // The header always comes first and the chip, when present, second, ahead of the blocks in
        // their given order.
        return ServiceFullInfo(
            listOfNotNull(ServiceDetailItem.Header(service.serviceTitle, service.providerTitle), chip) +
                service.blocks.mapNotNull(::toItem)
        )
    }

    /**
     * A button block without a button entity yields null and is dropped by mapNotNull; a
     * description block without text becomes an empty description.
     */
    private fun toItem(block: Service.BlockEntity): ServiceDetailItem? = when (block.type) {
        Service.BlockType.DESCRIPTION -> ServiceDetailItem.Description(block.title, block.description.orEmpty())
        Service.BlockType.BENEFIT -> ServiceDetailItem.Benefits(block.benefits.map { it.text to it.included })
        Service.BlockType.BUTTON_BLOCK -> block.buttonEntity?.let {
            ButtonMarketServiceItem(
                name = it.text,
                type = when (it.type) {
                    Service.ButtonType.MAP -> ButtonMarketServiceItem.TypeButton.Map
                    Service.ButtonType.LINK -> ButtonMarketServiceItem.TypeButton.Link
                },
                link = it.url,
                description = block.description
            )
        }
    }

    companion object {
        private const val KEY_LOAD = "load"
    }
}
