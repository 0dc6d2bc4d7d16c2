/*
 * Drives the network-log list screen. It maps the requests recorded in NetworkRequests to list
 * items for display, and reloads them after a clear. It hands a fresh snapshot to the view for
 * writing a file and opens a details screen for a chosen item. The view does the file writing and
 * reports progress back through the three notify methods.
 */
package ru.obretec.mobile.ebs.presentation.dev

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import moxy.InjectViewState
import ru.obretec.ebs.common.network.model.NetworkRequests
import ru.obretec.mobile.ebs.DevScreens
import ru.obretec.mobile.ebs.model.dto.DevNetworkLogDetailsDto
import ru.obretec.mobile.ebs.model.entity.dev.NetworkLogItem
import ru.obretec.mobile.ebs.model.entity.dev.toNetworkLogItem
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class DevNetworkLogPresenter(
    private val router: AppRouter,
    private val networkRequests: NetworkRequests
) : BasePresenter<DevNetworkLogView>() {
    private fun loadLogItems() {
        val logItems = networkRequests.requests.map { it.toNetworkLogItem() }
        viewState.showLog(logItems)
    }
    private fun createLogFileName(): String {
        // The timestamp has seconds resolution in the default locale, so two exports made within
        // the same second get the same name.
        val formatter = SimpleDateFormat("dd.MM.yyyy_HH.mm.ss", Locale.getDefault())
        val fileName = formatter.format(Date())
        return "ebs_https_log_${fileName}.txt"
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadLogItems()
    }

    fun refresh() {
        // The clear runs first, so the reloaded list is whatever networkRequests still holds after
        // clearing.
        networkRequests.clear()
        loadLogItems()
    }

    fun createLogFile() {
        val fileName = createLogFileName()
        // The requests are read again here instead of reusing the last shown list, so anything
        // recorded since then is included in the file.
        val logItems = networkRequests.requests.map { it.toNetworkLogItem() }
        viewState.createLogFile(fileName, logItems)
    }

    fun openLogItemDetails(networkLogItem: NetworkLogItem) {
        // Only id, method and path are put into the dto; the item's other fields are not passed to
        // the details screen.
        router.navigateTo(DevScreens.DevNetworkLogDetailsScreen(
            DevNetworkLogDetailsDto(
                networkLogItem.id,
                networkLogItem.method,
                networkLogItem.path
            )
        ))
    }

    fun notifyCreatingFileStarted() {
        viewState.showCreatingFileStartedMessage()
    }

    fun notifyCreatingFileFinished() {
        viewState.showCreatingFileFinishedMessage()
    }

    fun notifyCreatingFileError() {
        viewState.showCreatingFileErrorMessage()
    }
}
