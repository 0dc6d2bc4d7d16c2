/*
 * Finds a captured network request by id, converts it to a log item and shows it. The item is kept
 * so that showCurrentItem can later copy it to the clipboard.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.InjectViewState
import ru.obretec.ebs.common.network.model.NetworkRequests
import ru.obretec.mobile.ebs.model.entity.dev.NetworkLogItem
import ru.obretec.mobile.ebs.model.entity.dev.toNetworkLogItem
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class DevNetworkLogDetailsPresenter(private val networkRequests: NetworkRequests) :
    BasePresenter<DevNetworkLogDetailsView>() {

    private var networkLogItem: NetworkLogItem? = null

    fun loadRequestDetails(id: Int) {
        // For an unknown id nothing happens, and any previously loaded item stays current.
        networkRequests.requests.firstOrNull { it.id == id }
            ?.toNetworkLogItem()
            ?.also {
                networkLogItem = it
                viewState.showLogItemDetails(it)
            }
    }

    fun showCurrentItem() {
        // This does nothing until loadRequestDetails has found an item.
        networkLogItem?.also { viewState.copyLogItemInfoToClipboard(it) }
    }
}
