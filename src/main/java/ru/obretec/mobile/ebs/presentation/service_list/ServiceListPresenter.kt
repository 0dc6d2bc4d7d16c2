/*
 * Loads the service catalogue and the banks' services together, filters the catalogue by the
 * chosen level, and hands the view filter chips, placeholder rows and the resulting items. Bank
 * models are cached in cbsServices: loads reuse them unless forced, and a tap on a bank item looks
 * its model up there to open the bank page; any other tap opens the catalogue detail page by id.
 */
package ru.obretec.mobile.ebs.presentation.service_list

import io.reactivex.Single
import moxy.InjectViewState
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.core.api.registration.entity.BioRegStatus
import ru.obretec.ebs.core.api.registration.entity.BioType
import ru.obretec.ebs.core.api.registration.interactor.IRegistrationInteractor
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.model.dto.CbsServiceDto
import ru.obretec.mobile.ebs.model.dto.ServiceDetailDto
import ru.obretec.mobile.ebs.model.entity.service_list.CbsServiceModel
import ru.obretec.mobile.ebs.model.entity.service_list.Service
import ru.obretec.mobile.ebs.model.repository.service.IServiceRepository
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.presentation.filters.Filter
import ru.obretec.mobile.ebs.ui.service_list.ServiceListDto.LevelServiceAvailability
import ru.obretec.mobile.ebs.ui.service_list.model.ServiceItem
import ru.obretec.mobile.ebs.ui.service_list.model.ServiceListItem
import timber.log.Timber

/**
 * The services list (bottom tab 1): the app's services and the banks' biometric services, the
 * chips that filter them, and the service a tap opens. A failed load reaches the list as its one
 * error item, so the chips keep it whatever they filter.
 */
@InjectViewState
class ServiceListPresenter(
    private val router: AppRouter,
    private val repository: IServiceRepository,
    private val registrationInteractor: IRegistrationInteractor,
    private val errorHandler: IErrorHandlerV2,
    private val schedulers: ISchedulersProvider,
    screenRecorder: IScreenRecorder
) : BasePresenter<ServiceListView>(), IScreenRecorder by screenRecorder {

    /**
     * Applied to catalogue services at load time only; bank services are not filtered by it.
     */
    private var level = LevelServiceAvailability.ALL
    /**
     * Empty until a bank load returns models; an empty result leaves it empty, so the next load
     * asks again.
     */
    private var cbsServices: List<CbsServiceModel> = emptyList()

    override fun onFirstViewAttach() {
        // The six filters, in chip order: all items, items needing no biometry or one the user
        // holds, then confirmed, standard and simplified levels, then bank items. Each uses its
        // own level, not the level field.
        viewState.setFilters(
            Filter { true },
            Filter { it.keeps { item -> item.bioTypes.isEmpty() || item.bioTypes.any(::userHas) } },
            Filter { it.keeps { item -> isOfLevel(item.bioTypes, LevelServiceAvailability.CONFIRMED) } },
            Filter { it.keeps { item -> isOfLevel(item.bioTypes, LevelServiceAvailability.STANDARD) } },
            Filter { it.keeps { item -> isOfLevel(item.bioTypes, LevelServiceAvailability.SIMPLIFIED) } },
            Filter { it.keeps { item -> item.isCbs } }
        )
        loadServices(false)
    }

    /**
     * Only the services of this biometry level are listed; ALL lists every one.
     */
    fun setLevelServiceAvailability(level: LevelServiceAvailability) {
        // Only stored: it takes effect at the next loadServices, and the first load runs in
        // onFirstViewAttach.
        this.level = level
    }

    /**
     * As many placeholder rows as fit the screen while the list loads.
     */
    fun onScreenMeasured(height: Int, itemHeight: Int) {
        if (itemHeight <= 0) return
        // One extra row covers a partly visible one: a height of 1000 with rows of 120 gives 1000
        // / 120 + 1 = 9 rows. The guard above keeps a zero row height from dividing by zero.
        viewState.showLoadingItems(List(height / itemHeight + 1) { SHIMMER_ROW })
    }

    /**
     * force: a reload asked by the user (pull to refresh, retry), which also reloads the banks'
     * services.
     */
    fun loadServices(force: Boolean) {
        // Banks' services are requested when forced or when none are cached; first(emptyList())
        // yields an empty list if the source ends without a value, and doOnSuccess caches the
        // result.
        val cbs = if (force || cbsServices.isEmpty()) {
            repository.observeServiceModel(SESSION_ID, active = true, loading = force)
                .first(emptyList())
                .doOnSuccess { cbsServices = it }
        } else {
            // Otherwise the cache is reused. Below, catalogue services are filtered by level and
            // bank items appended unfiltered: three catalogue services of which two match, plus
            // four bank models, give six items.
            Single.just(cbsServices)
        }
        // The banks' services join a catalogue that lists services; an empty catalogue stays empty.
        putDisposable(Single.zip(repository.loadNext(), cbs) { services, models ->
            if (services.isEmpty()) emptyList() else services.filter(::isOfLevel).map(::toItem) + models.map(::toItem)
        }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                viewState.disableRefresh()
                viewState.showLoading()
            }
            .doFinally { viewState.hideLoading() }
            .subscribe({ items ->
                viewState.setItems(items.map { ServiceListItem.Success(it) })
                viewState.enableRefresh()
            }, {
                Timber.e(it)
                // On failure the whole list becomes one error item, which every filter keeps.
                viewState.setItems(listOf(ServiceListItem.Error(errorHandler.getErrorInfo(it))))
            }), KEY_LOAD)
    }

    fun onServiceClick(item: ServiceItem) {
        // A bank item whose id is no longer in the cache falls back to the catalogue detail page
        // with that id.
        val cbsService = cbsServices.takeIf { item.isCbs }?.firstOrNull { it.id == item.id }
        router.navigateTo(
            if (cbsService != null) Screens.CbsService(CbsServiceDto(cbsService))
            else Screens.ServiceDetail(ServiceDetailDto(item.id))
        )
    }

    private fun ServiceListItem.keeps(rule: (ServiceItem) -> Boolean) = when (this) {
        is ServiceListItem.Success -> rule(item)
        is ServiceListItem.Error -> true
    }

    /**
     * Reads the registration status afresh on each call, that is, per item each time the filter
     * runs.
     */
    private fun userHas(type: BioType) = registrationInteractor.getStatus().biometries
        .any { it.type == type && it.regStatus == BioRegStatus.SUCCESS }

    private fun isOfLevel(service: Service) = isOfLevel(service.onOffBioTypes, level)

    /**
     * An empty type list passes only ALL; STANDARD and SIMPLIFIED need at least one type from
     * their group, CONFIRMED the confirmed type itself.
     */
    private fun isOfLevel(bioTypes: List<BioType>, level: LevelServiceAvailability) = when (level) {
        LevelServiceAvailability.ALL -> true
        LevelServiceAvailability.CONFIRMED -> BioType.CONFIRMED in bioTypes
        LevelServiceAvailability.STANDARD -> bioTypes.any(BioType.standardTypes()::contains)
        LevelServiceAvailability.SIMPLIFIED -> bioTypes.any(BioType.simplifiedTypes()::contains)
    }

    /**
     * The item's id is the service's categoryId, an empty image path becomes null, and the
     * conditions collect the benefits of all blocks in order.
     */
    private fun toItem(service: Service) = ServiceItem(
        id = service.categoryId,
        title = service.serviceTitle,
        provider = service.providerTitle,
        imagePath = service.shareImagePath.ifEmpty { null },
        bioTypes = service.onOffBioTypes,
        conditions = service.blocks.flatMap { it.benefits }.map { it.text to it.included }
    )

    /**
     * Bank items carry their model id and the isCbs flag, which onServiceClick and the bank filter
     * rely on.
     */
    private fun toItem(model: CbsServiceModel) = ServiceItem(
        id = model.id,
        title = model.titleService,
        provider = model.title,
        isCbs = true
    )

    companion object {
        private const val KEY_LOAD = "load"
        private const val SHIMMER_ROW = "                              "
        // The banks' services are asked for outside any web session.
        private const val SESSION_ID = ""
    }
}
