package ru.obretec.mobile.ebs.presentation.mainOffers

import android.view.View
import moxy.InjectViewState
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.model.dto.ServiceDetailDto
import ru.obretec.mobile.ebs.model.interactor.offers.IMainOffersInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter
import ru.obretec.mobile.ebs.ui.service_list.model.ServiceItem

/**
 * The main screen's first offers: the list, or the empty or error placeholder; "all offers" is
 * offered while the server has more than are shown.
 */
@InjectViewState
class MainOffersPresenter(
    private val router: AppRouter,
    private val interactor: IMainOffersInteractor
) : BasePresenter<MainOffersView>() {

    private var items: List<ServiceItem> = emptyList()

    override fun onFirstViewAttach() {
        loadOffers()
    }

    fun loadOffers() {
        addDisposable(interactor.getOffers(OFFERS_LIMIT)
            .doOnSubscribe { viewState.showLoading() }
            .doFinally { viewState.hideLoading() }
            .subscribe({ page ->
                items = page.items
                if (items.isEmpty()) viewState.showEmptyServices() else viewState.setItems(items)
                viewState.setOpenAllOffersVisible(page.total > items.size)
            }, {
                viewState.showErrorPlaceholder()
                viewState.setOpenAllOffersVisible(false)
            }))
    }

    fun onItemClicked(item: ServiceItem, sourceView: View) {
        router.navigateTo(Screens.ServiceDetail(ServiceDetailDto(item.id)))
    }

    /**
     * fromAll says whether the change came from the full offers list rather than this widget.
     */
    fun onFavoriteStateChanged(fromAll: Boolean, item: ServiceItem, state: Boolean) {
        items = items.map { if (it.id == item.id) it.copy(isFavorite = state) else it }
        if (items.isNotEmpty()) viewState.setItems(items)
    }

    companion object {
        const val OFFERS_LIMIT = 4
    }
}
